package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class IFileXmlObject extends AbstractXmlObject {
	private static final String POINT_ID = "org.eclipse.core.resources.IFile";
	private final IFile value;

	public IFileXmlObject(IFile value) {
		super(POINT_ID);
		this.value = value;

	}

	public IFile getValue() {
		return value;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() {
		return toHierarchicalParameter(value);

	}

	@Override
	public IFile toObject() {
		return value;
	}

	/**
	 * Stores the workspace-relative full path in portable form, so it reads back the same on any
	 * platform.
	 */
	public static HierarchicalParameter toHierarchicalParameter(IFile value) {
		HierarchicalParameter result = ObjectSerializer
				.createSkeletonHierarchicalParameter(POINT_ID,
						value.getFullPath().toPortableString());
		return result;

	}

	/**
	 * The result is a workspace handle built from the stored path; the file need not exist, and
	 * this requires a running workspace.
	 */
	public static IFile valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				"object")) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute("class").getValue()
				.equals(POINT_ID)) {
			throw new IllegalArgumentException(
			"not an xml serializable ifile");
		}
		String value = hierarchicalParameter.getValue();
		// The path was written in portable form, so it is read back from that form.
		return ResourcesPlugin.getWorkspace().getRoot().getFile(
				Path.fromPortableString(value));
	}

}
