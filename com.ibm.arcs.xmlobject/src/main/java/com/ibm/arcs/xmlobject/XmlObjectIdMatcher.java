/*
 * Adapts a string matcher to nodes by testing it against each node's id, so searches can select
 * nodes by type id.
 */
package com.ibm.arcs.xmlobject;

import com.ibm.arcs.basic.strings.IStringMatcher;

public class XmlObjectIdMatcher implements XmlObjectMatcher {

	private final IStringMatcher idMatcher;

	public XmlObjectIdMatcher(IStringMatcher idMatcher) {
		this.idMatcher = idMatcher;
	}

	@Override
	public boolean matches(XmlObject object) {
		return idMatcher.matches(object.getId());
	}

}
