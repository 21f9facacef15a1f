package com.ibm.arcs.basic.node;

import java.util.List;

/**
 * A node of a tree: it knows its parent and its ordered children.
 */
public interface Node<T> {

	public T getParent();

	public boolean hasParent();

	/**
	 * @return the topmost node above this one, or this node when it has no parent.
	 */
	public T getRoot();

	public List<T> getChildren();

	public T getChild(int index);

	public int getNumberOfChildren();

	public boolean hasChildren();
}
