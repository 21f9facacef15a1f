/*
 * Wraps a Boolean for the xml object layer. The instance and static toHierarchicalParameter both
 * write the value as the text "true" or "false" through the skeleton helper. The static valueOf
 * checks the node's tag and class attribute before parsing that text back.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

public class BooleanXmlObject extends AbstractXmlObject {
	/**
	 * Used both as the id handed to the superclass and as the class attribute value that valueOf
	 * requires, so nodes tagged with any other string are rejected.
	 */
	private static final String ID = "java.lang.Boolean";
	private final Boolean value;

	public BooleanXmlObject(Boolean value) {
		super(ID);
		this.value = value;

	}

	public Boolean getValue() {
		return value;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() {
		return toHierarchicalParameter(value);

	}

	@Override
	public Boolean toObject() {
		return value;
	}

	public static HierarchicalParameter toHierarchicalParameter(Boolean value) {
		// A null value throws NullPointerException here, because toString is called on it.
		return ObjectSerializer
				.createSkeletonHierarchicalParameter(ID, value
						.toString());

	}

	/**
	 * Rejects any node whose key is not "object" or whose class attribute differs from ID.
	 * Any text other than "true" (case ignored), including null, parses to false.
	 */
	public static Boolean valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				ObjectSerializer.OBJECT_TAG)) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue()
				.equals(ID)) {
			throw new IllegalArgumentException(
					"not an xml serializable boolean");
		}
		return Boolean.parseBoolean(hierarchicalParameter.getValue());
	}

}
