package com.ibm.arcs.basic.node;

/**
 * Changes to a node's place in a tree; both links, the parent and its children, change together.
 */
public interface NodeManipulation<T> {

	public void setParent(T parent);

	public void unsetParent();

	/**
	 * This call also sets the child's parent link, so callers never set it separately.
	 */
	public void addChild(T child);

	public void removeChild(T child);
}
