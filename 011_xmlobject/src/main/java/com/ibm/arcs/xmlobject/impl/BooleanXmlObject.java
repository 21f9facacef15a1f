package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

public class BooleanXmlObject extends AbstractXmlObject {
	private static final String POINT_ID = "java.lang.Boolean";
	private final Boolean value;

	public BooleanXmlObject(Boolean value) {
		super(POINT_ID);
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

	/**
	 * Writes value.toString() as the node text, so "true" or "false"; a null value throws
	 * NullPointerException here.
	 */
	public static HierarchicalParameter toHierarchicalParameter(Boolean value) {
		HierarchicalParameter result = ObjectSerializer
				.createSkeletonHierarchicalParameter(POINT_ID, value
						.toString());
		return result;

	}

	/**
	 * Rejects any node whose key is not "object" or whose class attribute differs from POINT_ID.
	 * Any text other than "true" (case ignored), including null, parses to false.
	 */
	public static Boolean valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				"object")) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute("class").getValue()
				.equals(POINT_ID)) {
			throw new IllegalArgumentException(
					"not an xml serializable boolean");
		}
		String value = hierarchicalParameter.getValue();
		return Boolean.parseBoolean(value);
	}

}
