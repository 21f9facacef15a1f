package com.ibm.arcs.basic.node;

import com.ibm.arcs.basic.node.iterator.compact.NodeLevelOrderIteratorFactory;
import com.ibm.arcs.basic.node.matcher.NodeMatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Searches below a root node. The root itself is not tested; its direct children are at depth 1.
 */
public final class NodeSearches {

	private NodeSearches() {
	}

	/**
	 * @return the matching nodes from depth 1 to the given depth, in level order.
	 */
	public static <T extends Node<T>> List<T> getAllMatching(T root, NodeMatcher<T> matcher, int depth) {
		List<T> matches = new ArrayList<T>();
		// Starting from the children skips the root. A depth of 0 or less gives an empty list.
		List<T> level = root.getChildren();
		// The loop ends early once a level is empty, so a depth beyond the tree's height costs
		// nothing more.
		for (int d = 1; d <= depth && !level.isEmpty(); d++) {
			List<T> nextLevel = new ArrayList<T>();
			for (T node : level) {
				if (matcher.matches(node)) {
					matches.add(node);
				}
				// Children of non-matching nodes are queued too, so a match can lie below a node
				// that fails.
				nextLevel.addAll(node.getChildren());
			}
			level = nextLevel;
		}
		return matches;
	}

	/**
	 * @return the first matching node below the root in level order, at any depth, or null.
	 */
	public static <T extends Node<T>> T getFirstMatching(T root, NodeMatcher<T> matcher) {
		// The iterator always yields its start node first, so the next call below cannot throw.
		Iterator<T> nodes = new NodeLevelOrderIteratorFactory<T>().createIterator(root);
		// The root itself is not tested; the search stops at the first match.
		nodes.next();
		while (nodes.hasNext()) {
			T node = nodes.next();
			if (matcher.matches(node)) {
				return node;
			}
		}
		return null;
	}
}
