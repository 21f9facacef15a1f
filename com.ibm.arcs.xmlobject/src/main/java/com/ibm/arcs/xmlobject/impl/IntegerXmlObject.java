/*
 * Wraps an Integer and stores it as decimal text. The static writer uses toString, and valueOf,
 * after checking the node's tag and class attribute, parses the text back with Integer.parseInt.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

public class IntegerXmlObject extends AbstractXmlObject {
	private static final String ID = "java.lang.Integer";
	private final Integer value;

	public IntegerXmlObject(Integer value) {
		super(ID);
		this.value = value;

	}

	public Integer getValue() {
		return value;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() {
		return toHierarchicalParameter(value);

	}

	@Override
	public Integer toObject() {
		return value;
	}

	public static HierarchicalParameter toHierarchicalParameter(Integer value) {
		// The sign is kept, so -7 is written as "-7" and parses back to -7; a null value throws
		// NullPointerException.
		return ObjectSerializer
				.createSkeletonHierarchicalParameter(ID, value
						.toString());

	}

	public static Integer valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				ObjectSerializer.OBJECT_TAG)) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue()
				.equals(ID)) {
			throw new IllegalArgumentException(
					"not an xml serializable integer");
		}
		// Text that is not a plain decimal int, such as "4.5" or "2147483648", throws
		// NumberFormatException, and so does null text.
		return Integer.parseInt(hierarchicalParameter.getValue());
	}

}
