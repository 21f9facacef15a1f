package com.ibm.arcs.basic.node;

import java.util.List;

/**
 * A search of the tree below a start node.
 */
public interface NodeSearch<T> {

	/**
	 * @return the matching nodes, the start node included, in the order the search visits them.
	 */
	public List<T> search(T start);
}
