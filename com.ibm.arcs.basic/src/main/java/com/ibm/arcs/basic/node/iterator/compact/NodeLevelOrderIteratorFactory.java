package com.ibm.arcs.basic.node.iterator.compact;

import com.ibm.arcs.basic.node.Node;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Makes breadth-first (level order) iterators: the start node first, then its children, then
 * their children, each level from left to right.
 */
public class NodeLevelOrderIteratorFactory<T extends Node<T>> {

	public NodeLevelOrderIteratorFactory() {
	}

	public Iterator<T> createIterator(final T start) {
		// Each iterator owns its queue, so iterators from one factory do not affect each other.
		final Deque<T> queue = new ArrayDeque<T>();
		// A fresh iterator always has at least one element, the start node.
		queue.add(start);
		// Only Iterator's default remove is available, and it throws
		// UnsupportedOperationException.
		return new Iterator<T>() {

			@Override
			public boolean hasNext() {
				return !queue.isEmpty();
			}

			@Override
			public T next() {
				if (queue.isEmpty()) {
					throw new NoSuchElementException();
				}
				T node = queue.remove();
				// Children are queued when their parent is returned, so changes to a node's
				// children before it is reached still show.
				queue.addAll(node.getChildren());
				return node;
			}
		};
	}
}
