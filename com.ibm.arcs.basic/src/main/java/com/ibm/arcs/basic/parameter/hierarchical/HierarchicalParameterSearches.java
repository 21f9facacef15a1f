package com.ibm.arcs.basic.parameter.hierarchical;

import com.ibm.arcs.basic.node.NodeSearches;
import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterKeyMatcher;
import com.ibm.arcs.basic.strings.IStringMatcher;

import java.util.List;

/**
 * Searches of parameter trees.
 */
public final class HierarchicalParameterSearches {

	private HierarchicalParameterSearches() {
	}

	/**
	 * @return the nodes below the root, down to the given depth, whose key matches, in level order.
	 */
	public static List<HierarchicalParameter> getAllMatchingKeys(HierarchicalParameter root, IStringMatcher matcher, int depth) {
		// The root is never tested. Depth 1 searches only the root's direct children, and depth 0
		// returns nothing.
		return NodeSearches.getAllMatching(root, new HierarchicalParameterKeyMatcher(matcher), depth);
	}
}
