/*
 * Base tree node that holds an id, a parent link and a child list, and keeps both sides of each
 * parent-child link in step. Public setParent, unsetParent, addChild and removeChild all route
 * through setParent or unsetParent. These set or clear this node's parent field first and only
 * then call the parent's unchecked add or remove, because those unchecked methods check that the
 * link is already made or already gone. The recursive validity check and the HierarchicalParameter
 * export walk children depth-first, and concrete subclasses supply each node's own conversion.
 */
package com.ibm.arcs.xmlobject;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.strings.IStringMatcher;
import com.ibm.arcs.basic.strings.StringMatcherExact;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

public abstract class AbstractXmlObject implements XmlObject {

	private final String id;
	private XmlObject parent;
	private final List<XmlObject> children;

	private final IStringMatcher typeMatcher;

	public AbstractXmlObject(String id) {
		children = new ArrayList<XmlObject>();
		this.id = id;
		parent = null;

		// Both constructors build the type matcher from the final id, so it matches exactly this
		// node's id.
		typeMatcher = new StringMatcherExact(this.id);
	}

	/**
	 * Only the id of xmlObject is taken, and the parent field is set directly without
	 * addChildUnchecked, so the new node is not put in parent's child list.
	 */
	public AbstractXmlObject(XmlObject parent, XmlObject xmlObject) {
		this.children = new ArrayList<XmlObject>();
		this.id = xmlObject.getId();
		this.parent = parent;

		typeMatcher = new StringMatcherExact(this.id);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public IStringMatcher getTypeMatcher() {
		return typeMatcher;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public boolean hasParent() {
		if (parent != null)
			return true;

		return false;
	}

	@Override
	public XmlObject getParent() {
		return parent;
	}

	@Override
	public boolean isAddableToNodeHierarchy(XmlObject parent) {
		return true;
	}

	@Override
	public boolean isRemovableFromNodeHierarchy() {
		return true;
	}

	@Override
	public void setParent(XmlObject parent) {
		// Check if even addable to desired parent.
		if (isAddableToNodeHierarchy(parent)) {

			// Remove from old parent.
			unsetParent();

			// Add to new parent.
			attachToParent(parent);
		} else {
			throw new IllegalArgumentException("cannot set parent");
		}
	}

	@Override
	public void unsetParent() {
		// Check if removable from parent
		if (isRemovableFromNodeHierarchy()) {
			if (hasParent()) {
				XmlObject oldParent = parent;
				// The field is cleared before the old parent is called, because
				// removeChildUnchecked throws unless the child reports no parent.
				parent = null;
				oldParent.removeChildUnchecked(this);
			}
		} else {
			throw new IllegalArgumentException("cannot unset parent");
		}
	}

	@Override
	public boolean hasChildren() {
		return !children.isEmpty();
	}

	@Override
	public int getNumberOfChildren() {
		return children.size();
	}

	@Override
	public List<XmlObject> getChildren() {
		// Returns the backing list itself, so adding to or removing from it skips the parent-link
		// updates done by setParent and unsetParent.
		return children;
	}

	@Override
	public XmlObject getChild(int index) {
		return children.get(index);
	}

	@Override
	public void addChild(XmlObject child) {
		// Delegates to the child, so the child's isAddableToNodeHierarchy decides, and the child
		// first leaves any previous parent.
		child.setParent(this);
	}

	@Override
	public void addChildUnchecked(XmlObject child) {
		if (child.getParent() == this) {
			children.add(child);
		} else {
			throw new IllegalArgumentException("child's parent is not set to be this");
		}
	}

	@Override
	public void removeChild(XmlObject child) {
		child.unsetParent();
	}

	@Override
	public void removeChildUnchecked(XmlObject child) {
		if (!child.hasParent()) {
			children.remove(child);
		} else {
			throw new IllegalArgumentException("attempt to remove child that still parent set");
		}
	}

	private void attachToParent(XmlObject parent) {
		// The field is set before addChildUnchecked because that method checks child.getParent()
		// == this.
		this.parent = parent;
		this.parent.addChildUnchecked(this);
	}

	@Override
	public XmlObject getRoot() {
		XmlObject node = this;
		// Climbs parent links until one is null; a node without a parent is its own root.
		while (node.getParent() != null) {
			node = node.getParent();
		}
		return node;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameterRecursive() throws CoreException {
		// Only this node's isValid is consulted; an invalid node yields null.
		if (!isValid())
			return null;

		return toHierarchicalParameterRecursiveInternal(this);
	}

	private static HierarchicalParameter toHierarchicalParameterRecursiveInternal(XmlObject root)
			throws CoreException {
		// Converts the node, then appends each child's converted subtree in child-list order, so
		// the parameter tree mirrors the node tree.
		HierarchicalParameter objectParam = root.toHierarchicalParameter();

		for (XmlObject xmlObject : root.getChildren()) {
			objectParam.addChild(toHierarchicalParameterRecursiveInternal(xmlObject));
		}

		return objectParam;
	}

	@Override
	public boolean isValidRecursive() {
		// Stops at the first invalid node, checking this node before its children and the children
		// in list order.
		if (!isValid())
			return false;

		if (hasChildren()) {
			for (XmlObject xmlObject : getChildren()) {
				if (!xmlObject.isValidRecursive())
					return false;
			}
		}

		return true;
	}

}
