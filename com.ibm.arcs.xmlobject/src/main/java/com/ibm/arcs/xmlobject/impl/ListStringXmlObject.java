/*
 * Wraps a list of strings as one node with no text of its own and one StringXmlObject child for
 * each element. valueOf checks the outer tag and class attribute, then reads each child back
 * through StringXmlObject.valueOf, which repeats the same checks on that child.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListStringXmlObject extends AbstractXmlObject {
	private static final String ID = "java.util.List";
	public static final String ENTRY_TAG = "entry";
	private final List<String> strings;

	public ListStringXmlObject(List<String> strings) {
		super(ID);
		this.strings = strings;

	}

	public List<String> getValue() {
		return strings;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() {
		return toHierarchicalParameter(strings);

	}

	@Override
	public List<String> toObject() {
		return strings;
	}

	public static HierarchicalParameter toHierarchicalParameter(List<String> value) {
		HierarchicalParameter result = ObjectSerializer.createSkeletonHierarchicalParameter(
				ID, null);
		// Children follow list order, so ["a","b"] gives two children, a then b, which valueOf
		// reads back in the same order; a null list throws NullPointerException here.
		Iterator<String> i = value.iterator();
		while (i.hasNext()) {
			String string = i.next();
			result.addChild(StringXmlObject.toHierarchicalParameter(string));
		}
		return result;

	}

	public static List<String> valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				ObjectSerializer.OBJECT_TAG)) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue()
				.equals(ID)) {
			throw new IllegalArgumentException(
					"not an xml serializable list");
		}
		// Sized to the child count. Any child that is not a string object node makes the whole
		// read fail with IllegalArgumentException from StringXmlObject.valueOf.
		List<String> result = new ArrayList<String>(hierarchicalParameter
				.getNumberOfChildren());
		Iterator<HierarchicalParameter> i = hierarchicalParameter
				.getChildren().iterator();
		while (i.hasNext()) {
			HierarchicalParameter child = i.next();
			result.add(StringXmlObject.valueOf(child));
		}
		return result;
	}

}
