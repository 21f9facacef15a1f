package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

public class StringXmlObject extends AbstractXmlObject {
	private static final String POINT_ID = "java.lang.String";
	private final String value;

	public StringXmlObject(String value) {
		super(POINT_ID);
		this.value = value;

	}

	public String getValue() {
		return value;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() {
		return toHierarchicalParameter(value);

	}

	@Override
	public String toObject() {
		return value;
	}

	/**
	 * Always reports valid, whatever the value, including null.
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	/**
	 * The string is stored as the node text unchanged, so valueOf returns the same text.
	 */
	public static HierarchicalParameter toHierarchicalParameter(String value) {
		HierarchicalParameter result = ObjectSerializer
				.createSkeletonHierarchicalParameter(POINT_ID, value);
		return result;

	}

	/**
	 * Returns the node text as is, with no parsing, so it can be null if the node has none.
	 */
	public static String valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				"object")) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute("class").getValue()
				.equals(POINT_ID)) {
			throw new IllegalArgumentException(
					"not an xml serializable string");
		}
		String value = hierarchicalParameter.getValue();
		return value;
	}
}
