/*
 * Wraps a String and stores it directly as the node's text. valueOf checks the node's tag and
 * class attribute and returns that text unchanged. ListStringXmlObject uses both static methods
 * for each list entry.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

public class StringXmlObject extends AbstractXmlObject {
	private static final String ID = "java.lang.String";
	private final String value;

	public StringXmlObject(String value) {
		super(ID);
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
	 * Returns true unconditionally, so every instance counts as valid whatever its value, null
	 * included.
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	public static HierarchicalParameter toHierarchicalParameter(String value) {
		// The string is passed as is, with no conversion, unlike the numeric wrappers that call
		// toString.
		return ObjectSerializer
				.createSkeletonHierarchicalParameter(ID, value);

	}

	public static String valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				ObjectSerializer.OBJECT_TAG)) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue()
				.equals(ID)) {
			throw new IllegalArgumentException(
					"not an xml serializable string");
		}
		return hierarchicalParameter.getValue();
	}
}
