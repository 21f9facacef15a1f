/*
 * Wraps a pair of XmlObjects as a node with two wrapper children keyed "first" and "second". Each
 * wrapper holds the node its element produces through its own toHierarchicalParameter. Nesting is
 * therefore recursive, and a CoreException from either element surfaces from this class's writer.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.tuple.Pair;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;
import com.ibm.arcs.xmlobject.XmlObject;

import org.eclipse.core.runtime.CoreException;

public class PairXmlObject extends AbstractXmlObject {
	private static final String ID = "com.ibm.arcs.basic.tuple.Pair";
	private final Pair<XmlObject, XmlObject> value;

	public PairXmlObject(Pair<XmlObject, XmlObject> value) {
		super(ID);
		this.value = value;

	}

	public Pair<XmlObject, XmlObject> getValue() {
		return value;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() throws CoreException {
		return toHierarchicalParameter(value);

	}

	@Override
	public Pair<XmlObject, XmlObject> toObject() {
		return value;
	}

	/**
	 * "first" is added before "second", so a reader can rely on that order as well as on the
	 * wrapper keys; a null element throws NullPointerException when its toHierarchicalParameter is
	 * called.
	 */
	public static HierarchicalParameter toHierarchicalParameter(Pair<XmlObject, XmlObject> value) throws CoreException {
		HierarchicalParameter result = ObjectSerializer.createSkeletonHierarchicalParameter(
				ID, null);
		// The wrapper is created with just a key, and the element's node sits one level below it,
		// so reaching an element means descending two levels from the outer node.
		HierarchicalParameter firstParam = new HierarchicalParameter("first");
		firstParam.addChild(value.getFirst().toHierarchicalParameter());
		result.addChild(firstParam);
		HierarchicalParameter secondParam = new HierarchicalParameter("second");
		secondParam.addChild(value.getSecond().toHierarchicalParameter());
		result.addChild(secondParam);
		return result;

	}

	/**
	 * Only checks that the node is an "object" of class ID; on success it always returns
	 * null and reads no children.
	 */
	public static Boolean valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				ObjectSerializer.OBJECT_TAG)) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue()
				.equals(ID)) {
			throw new IllegalArgumentException(
					"not an xml serializable pair");
		}
		return null;
	}

}
