/*
 * Wraps a java.io.File and stores it in a node as its path string. The static writer uses
 * File.getPath. The static valueOf checks the tag and class attribute, then rebuilds a File from
 * that text.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

import java.io.File;

public class FileXmlObject extends AbstractXmlObject {
	private static final String ID = "java.io.File";
	private final File value;

	public FileXmlObject(File value) {
		super(ID);
		this.value = value;

	}

	public File getValue() {
		return value;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() {
		return toHierarchicalParameter(value);

	}

	@Override
	public File toObject() {
		return value;
	}

	public static HierarchicalParameter toHierarchicalParameter(File value) {
		// getPath keeps the path as given, so a relative file stays relative after reading and is
		// resolved against the reading process's working directory when used; a null value throws
		// NullPointerException.
		return ObjectSerializer
				.createSkeletonHierarchicalParameter(ID,
						value.getPath());

	}

	/**
	 * Key must be "object" and class must match ID, else IllegalArgumentException. The path
	 * is not checked for existence.
	 */
	public static File valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				ObjectSerializer.OBJECT_TAG)) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue()
				.equals(ID)) {
			throw new IllegalArgumentException(
			"not an xml serializable file");
		}
		// A null node value makes the File constructor throw NullPointerException.
		return new File(hierarchicalParameter.getValue());
	}

}
