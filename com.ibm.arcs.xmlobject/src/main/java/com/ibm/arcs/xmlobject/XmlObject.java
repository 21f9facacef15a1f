/*
 * Contract for nodes in a tree of XML objects. Each node has an id and a type matcher and can
 * convert itself or its whole subtree to a HierarchicalParameter. Its unchecked child-list edits
 * are what the checked parent-setting methods rely on.
 */
package com.ibm.arcs.xmlobject;

import com.ibm.arcs.basic.node.Node;
import com.ibm.arcs.basic.node.NodeManipulation;
import com.ibm.arcs.basic.node.NodeValidation;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.strings.IStringMatcher;

import org.eclipse.core.runtime.CoreException;

public interface XmlObject extends Node<XmlObject>, NodeManipulation<XmlObject>, NodeValidation<XmlObject> {

	/**
	 * Extension point id that XmlObjectCatalog reads and that XmlObjectPlugin splits at the plugin
	 * id.
	 */
	public static final String POINT_ID = "com.ibm.arcs.serialization.xml.xmlObjects";
	public static final String elementName = "object";
	public static final String idAttribute = "id";
	public static final String nameAttribute = "name";
	public static final String classAttribute = "class";

	public String getId();

	public IStringMatcher getTypeMatcher();

	public HierarchicalParameter toHierarchicalParameter() throws CoreException;

	public HierarchicalParameter toHierarchicalParameterRecursive() throws CoreException;

	public Object toObject();

	public void addChildUnchecked(XmlObject newChild);

	public void removeChildUnchecked(XmlObject child);
}
