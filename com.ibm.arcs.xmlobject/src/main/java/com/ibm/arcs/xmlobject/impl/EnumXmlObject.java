package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

public class EnumXmlObject extends AbstractXmlObject {
	private static final String ID = "java.lang.Enum";
	private final Enum<?> value;

	public EnumXmlObject(Enum<?> value) {
		super(ID);
		this.value = value;

	}

	public Enum<?> getValue() {
		return value;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() {
		// Built directly rather than through the skeleton helper, so key is ID and the value
		// is the constant's toString().
		return new HierarchicalParameter(ID, value.toString(), null);

	}

	@Override
	public Enum<?> toObject() {
		return value;
	}

}
