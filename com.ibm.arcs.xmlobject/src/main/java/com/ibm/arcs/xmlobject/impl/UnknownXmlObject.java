/*
 * Holds a node that no known type could read, keeping its key, text, children and attributes so
 * that it can be written back. Any attempt to turn it into a typed object, or to read its id or
 * type matcher, throws IllegalArgumentException naming the original key.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.Parameter;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.strings.IStringMatcher;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

import java.util.List;

public class UnknownXmlObject extends AbstractXmlObject {
	/**
	 * Passed to the superclass only; getId is overridden to throw, so this value is never returned
	 * through it.
	 */
	private static final String ID = "com.ibm.arcs.serialization.xml.UnknownXmlObject";
	private final String unreadableKey;
	private final String unreadableValue;
	private final List<HierarchicalParameter> unreadableChildren;
	private final List<Parameter> unreadableAttributes;

	public UnknownXmlObject(String unreadableKey, String unreadableValue,
			List<HierarchicalParameter> unreadableChildren,
			List<Parameter> unreadableAttributes) {
		super(ID);

		this.unreadableKey = unreadableKey;
		this.unreadableValue = unreadableValue;
		// Both lists are kept by reference, so later changes made to them by the caller show up in
		// what toHierarchicalParameter emits.
		this.unreadableAttributes = unreadableAttributes;
		this.unreadableChildren = unreadableChildren;
	}

	/**
	 * Rebuilds the node with its original key rather than ID, so the output matches the
	 * input minus the head entries.
	 */
	@Override
	public HierarchicalParameter toHierarchicalParameter() {
		HierarchicalParameter result = new HierarchicalParameter(unreadableKey,
				unreadableValue, null);
		// Children are added before attributes, each in stored order; a null list would throw
		// NullPointerException at these loops.
		for (HierarchicalParameter p : unreadableChildren) {
			result.addChild(p);
		}
		for (Parameter p : unreadableAttributes) {
			result.addAttribute(p);
		}
		return result;
	}

	@Override
	public Object toObject() {
		throw new IllegalArgumentException("Unkown XmlObject Type :"
				+ unreadableKey);
	}

	@Override
	public String getId() {
		throw new IllegalArgumentException("Unkown XmlObject Type :"
				+ unreadableKey);
	}

	@Override
	public IStringMatcher getTypeMatcher() {
		throw new IllegalArgumentException("Unkown XmlObject Type :"
				+ unreadableKey);
	}

}
