package com.ibm.arcs.basic.node.matcher;

import com.ibm.arcs.basic.types.GenericMatcher;

/**
 * A test applied to one node.
 */
public interface NodeMatcher<T> extends GenericMatcher<T> {
	/**
	 * The searches call this once for each visited node, in visit order.
	 */
	public boolean matches(T node);
}
