/*
 * Node matcher type fixed to XmlObject nodes, used for id-based searches.
 */
package com.ibm.arcs.xmlobject;

import com.ibm.arcs.basic.node.matcher.NodeMatcher;

public interface XmlObjectMatcher extends NodeMatcher<XmlObject> {

	public boolean matches(XmlObject object);
}
