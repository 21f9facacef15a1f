/*
 * Wraps an Eclipse workspace IFile and stores it by its workspace-relative full path in portable
 * form. valueOf checks the node's tag and class attribute, then asks the workspace root, through
 * ResourcesPlugin, for the file at that path, so reading needs a running workspace.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class IFileXmlObject extends AbstractXmlObject {
	private static final String ID = "org.eclipse.core.resources.IFile";
	private final IFile value;

	public IFileXmlObject(IFile value) {
		super(ID);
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

	public static HierarchicalParameter toHierarchicalParameter(IFile value) {
		// getFullPath is relative to the workspace root, such as /project/folder/a.txt, which is
		// why valueOf resolves it against the root rather than against a project.
		return ObjectSerializer
				.createSkeletonHierarchicalParameter(ID,
						value.getFullPath().toPortableString());

	}

	/**
	 * The root's getFile only builds a handle, so the returned IFile may name a file that does not
	 * exist in the workspace.
	 */
	public static IFile valueOf(HierarchicalParameter hierarchicalParameter) {
		if (!hierarchicalParameter.getKey().equals(
				ObjectSerializer.OBJECT_TAG)) {
			throw new IllegalArgumentException("not an xml serializable object");
		}
		if (!hierarchicalParameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue()
				.equals(ID)) {
			throw new IllegalArgumentException(
			"not an xml serializable ifile");
		}
		// The path was written in portable form, so it is read back from that form.
		return ResourcesPlugin.getWorkspace().getRoot().getFile(
				Path.fromPortableString(hierarchicalParameter.getValue()));
	}

}
