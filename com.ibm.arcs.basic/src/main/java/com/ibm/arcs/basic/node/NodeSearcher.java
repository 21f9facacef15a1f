/*
 * Collects every node a matcher accepts, walking breadth-first from a start node that is itself
 * tested, unlike NodeSearches; the iterator factory and the matcher are fixed at construction.
 */
package com.ibm.arcs.basic.node;

import com.ibm.arcs.basic.node.iterator.compact.NodeLevelOrderIteratorFactory;
import com.ibm.arcs.basic.node.matcher.NodeMatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Visits the nodes in the order of the factory's iterator and keeps those the matcher accepts.
 */
public class NodeSearcher<T extends Node<T>> implements NodeSearch<T> {

	private final NodeLevelOrderIteratorFactory<T> iteratorFactory;
	private final NodeMatcher<T> matcher;

	public NodeSearcher(NodeLevelOrderIteratorFactory<T> iteratorFactory, NodeMatcher<T> matcher) {
		this.iteratorFactory = iteratorFactory;
		this.matcher = matcher;
	}

	@Override
	public List<T> search(T start) {
		List<T> matches = new ArrayList<T>();
		// Each call builds its own iterator, so one searcher can run many searches, one after
		// another.
		for (Iterator<T> it = this.iteratorFactory.createIterator(start); it.hasNext();) {
			T node = it.next();
			if (this.matcher.matches(node)) {
				matches.add(node);
			}
		}
		return matches;
	}
}
