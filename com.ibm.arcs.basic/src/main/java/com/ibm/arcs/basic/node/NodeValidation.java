package com.ibm.arcs.basic.node;

/**
 * Checks on a node and on the changes to its place in a tree.
 */
public interface NodeValidation<T> {

	public boolean isValid();

	public boolean isValidRecursive();

	public boolean isAddableToNodeHierarchy(T parent);

	public boolean isRemovableFromNodeHierarchy();
}
