package com.ibm.arcs.basic.parameter.hierarchical;

import com.ibm.arcs.basic.node.Node;
import com.ibm.arcs.basic.node.NodeManipulation;
import com.ibm.arcs.basic.parameter.Parameter;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A tree of keyed parameters: each node has a key, an optional value, attributes with distinct
 * keys, and ordered children. A child is linked both ways, through its parent field and its
 * parent's children, and the two are always changed together.
 */
public class HierarchicalParameter implements Node<HierarchicalParameter>, NodeManipulation<HierarchicalParameter> {

	private final String key;
	private final String value;
	private final List<Parameter> attributes = new ArrayList<Parameter>();
	private final List<HierarchicalParameter> children = new ArrayList<HierarchicalParameter>();
	/**
	 * This is null only for a root. addChild and unsetParent keep it in step with the parent's
	 * children list.
	 */
	private HierarchicalParameter parent;

	public HierarchicalParameter(String key) {
		this(key, null, null);
	}

	public HierarchicalParameter(String key, String value) {
		this(key, value, null);
	}

	/**
	 * A non-null parent gets the new node appended as its last child.
	 */
	public HierarchicalParameter(String key, String value, HierarchicalParameter parent) {
		this.key = key;
		this.value = value;
		if (parent != null) {
			// Linking goes through addChild, so the parent's list and this field are set together.
			parent.addChild(this);
		}
	}

	public String getKey() {
		return this.key;
	}

	/**
	 * @return the value, or null when the node has none.
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Adds the attribute, replacing one with the same key in its place.
	 */
	public void addAttribute(Parameter attribute) {
		for (int i = 0; i < this.attributes.size(); i++) {
			// Replacing in place keeps a key at its first position, so print and XML output keep
			// their order.
			if (this.attributes.get(i).getKey().equals(attribute.getKey())) {
				this.attributes.set(i, attribute);
				return;
			}
		}
		this.attributes.add(attribute);
	}

	/**
	 * @return the attribute with this key, or null when there is none.
	 */
	public Parameter getAttribute(String key) {
		for (Parameter attribute : this.attributes) {
			// Keys compare case-sensitively. A key occurs at most once, so the first found is the
			// only one.
			if (attribute.getKey().equals(key)) {
				return attribute;
			}
		}
		return null;
	}

	public boolean hasAttribute(String key) {
		return getAttribute(key) != null;
	}

	/**
	 * @return a copy: changing it leaves this node as it is.
	 */
	public List<Parameter> getAttributes() {
		return new ArrayList<Parameter>(this.attributes);
	}

	@Override
	public HierarchicalParameter getParent() {
		return this.parent;
	}

	@Override
	public boolean hasParent() {
		return this.parent != null;
	}

	@Override
	public HierarchicalParameter getRoot() {
		HierarchicalParameter node = this;
		while (node.parent != null) {
			node = node.parent;
		}
		return node;
	}

	/**
	 * @return a copy: changing it, or re-parenting the children while iterating it, leaves this
	 *         node's list as it is.
	 */
	@Override
	public List<HierarchicalParameter> getChildren() {
		return new ArrayList<HierarchicalParameter>(this.children);
	}

	@Override
	public HierarchicalParameter getChild(int index) {
		// An index outside 0 to getNumberOfChildren() - 1 throws IndexOutOfBoundsException.
		return this.children.get(index);
	}

	@Override
	public int getNumberOfChildren() {
		return this.children.size();
	}

	@Override
	public boolean hasChildren() {
		return !this.children.isEmpty();
	}

	@Override
	public void setParent(HierarchicalParameter parent) {
		// Both links change through addChild. To detach, use unsetParent; a null argument throws
		// NullPointerException.
		parent.addChild(this);
	}

	@Override
	public void unsetParent() {
		if (this.parent != null) {
			// remove(Object) uses equals, which is identity here, so only this very node is taken
			// out.
			this.parent.children.remove(this);
			this.parent = null;
		}
	}

	/**
	 * Appends the child, taking it from its former parent first.
	 */
	@Override
	public void addChild(HierarchicalParameter child) {
		// Detaching first keeps a node in at most one children list. Adding a current child again
		// moves it to the end.
		child.unsetParent();
		child.parent = this;
		this.children.add(child);
	}

	@Override
	public void removeChild(HierarchicalParameter child) {
		// A node that is not a child of this one is left as it is.
		if (child.parent == this) {
			child.unsetParent();
		}
	}

	/**
	 * Prints this node and its subtree, one node a line, indented two spaces for each level.
	 */
	public void print(PrintWriter writer) {
		print(writer, 0);
	}

	/**
	 * Example: key a, value 1 and attribute x=y at depth 1 print as: two spaces, then a = 1 x="y".
	 */
	private void print(PrintWriter writer, int depth) {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < depth; i++) {
			line.append("  ");
		}
		line.append(this.key);
		if (this.value != null) {
			line.append(" = ").append(this.value);
		}
		for (Parameter attribute : this.attributes) {
			// Attribute values are printed unescaped, and a null value prints as null.
			line.append(' ').append(attribute.getKey()).append("=\"").append(attribute.getValue()).append('"');
		}
		writer.println(line);
		for (HierarchicalParameter child : this.children) {
			child.print(writer, depth + 1);
		}
	}
}
