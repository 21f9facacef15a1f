package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

public class EnumXmlObject extends AbstractXmlObject {
	private static final String POINT_ID = "java.lang.Enum";
	private final Enum<?> value;

	public EnumXmlObject(Enum<?> value) {
		super(POINT_ID);
		this.value = value;

	}

	public Enum<?> getValue() {
		return value;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() {
		// Built directly rather than through the skeleton helper, so key is POINT_ID and the value
		// is the constant's toString().
		return new HierarchicalParameter(POINT_ID, value.toString(), null);

	}

	@Override
	public Enum<?> toObject() {
		return value;
	}

}
