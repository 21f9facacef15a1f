/*
 * Read-only view of a node tree: queries and conversions go straight to the wrapped node, and each
 * call that returns another node wraps that node afresh, so navigating from the view yields
 * further wrappers. Because every call makes a new wrapper and equals is not overridden, two
 * results for the same node are different objects and compare unequal, even with equals.
 */
package com.ibm.arcs.xmlobject;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.strings.IStringMatcher;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * Wraps another node and returns wrappers for parent, root and children; mutating calls throw
 * UnsupportedOperationException and leave the wrapped node as it is.
 */
public class ImmutableXmlObjectWrapper implements XmlObject {

	private final XmlObject wrappedInstance;

	public ImmutableXmlObjectWrapper(XmlObject wrappedInstance) {
		this.wrappedInstance = wrappedInstance;
	}

	@Override
	public XmlObject getRoot() {
		// The wrapped node finds the root; a new wrapper is made on each call.
		return new ImmutableXmlObjectWrapper(wrappedInstance.getRoot());
	}

	@Override
	public boolean isValidRecursive() {
		return wrappedInstance.isValidRecursive();
	}

	@Override
	public boolean isValid() {
		return wrappedInstance.isValid();
	}

	@Override
	public boolean isAddableToNodeHierarchy(XmlObject instance) {
		return wrappedInstance.isAddableToNodeHierarchy(instance);
	}

	@Override
	public boolean isRemovableFromNodeHierarchy() {
		return wrappedInstance.isRemovableFromNodeHierarchy();
	}

	@Override
	public boolean hasParent() {
		return wrappedInstance.hasParent();
	}

	@Override
	public XmlObject getParent() {
		// A node without a parent has no parent wrapper either.
		return wrappedInstance.hasParent() ? new ImmutableXmlObjectWrapper(wrappedInstance.getParent()) : null;
	}

	@Override
	public void setParent(XmlObject newParent) {
		throw new UnsupportedOperationException();

	}

	@Override
	public void unsetParent() {
		throw new UnsupportedOperationException();

	}

	@Override
	public boolean hasChildren() {
		return wrappedInstance.hasChildren();
	}

	@Override
	public int getNumberOfChildren() {
		return wrappedInstance.getNumberOfChildren();
	}

	@Override
	public List<XmlObject> getChildren() {
		List<XmlObject> realChildren = wrappedInstance.getChildren();

		// Copies into a new list sized to the child count, so changes to the returned list do not
		// reach the wrapped node's list.
		List<XmlObject> wrappedChildren = new ArrayList<XmlObject>(realChildren.size());
		for (XmlObject child : realChildren) {
			wrappedChildren.add(new ImmutableXmlObjectWrapper(child));
		}
		return wrappedChildren;
	}

	@Override
	public XmlObject getChild(int index) {
		// Index checks are left to the wrapped node; only the found child is wrapped.
		return new ImmutableXmlObjectWrapper(wrappedInstance.getChild(index));
	}

	@Override
	public void addChild(XmlObject newChild) {
		throw new UnsupportedOperationException();

	}

	@Override
	public void addChildUnchecked(XmlObject newChild) {
		throw new UnsupportedOperationException();

	}

	@Override
	public void removeChild(XmlObject child) {
		throw new UnsupportedOperationException();

	}

	@Override
	public void removeChildUnchecked(XmlObject child) {

	}

	@Override
	public String getId() {
		return wrappedInstance.getId();
	}

	@Override
	public IStringMatcher getTypeMatcher() {
		return wrappedInstance.getTypeMatcher();
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() throws CoreException {
		// The conversion results are passed through just as the wrapped node returns them.
		return wrappedInstance.toHierarchicalParameter();
	}

	@Override
	public HierarchicalParameter toHierarchicalParameterRecursive() throws CoreException {
		return wrappedInstance.toHierarchicalParameterRecursive();
	}

	@Override
	public Object toObject() {
		return wrappedInstance.toObject();
	}

}
