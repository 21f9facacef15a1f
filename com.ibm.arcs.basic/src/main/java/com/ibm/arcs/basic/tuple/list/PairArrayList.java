/*
 * Keeps key-value pairs in an ArrayList, in insertion order and with duplicates allowed, and adds
 * lookups by key or value on top of the plain List operations. The List methods pass straight to
 * the backing list. The key and value methods scan it from the front and call equals on each
 * stored pair's first or second element, so every pair they reach needs a non-null element on that
 * side.
 */
package com.ibm.arcs.basic.tuple.list;

import com.ibm.arcs.basic.tuple.ImmutablePair;
import com.ibm.arcs.basic.tuple.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class PairArrayList<K, V> implements PairList<K, V> {
	/**
	 * Sole storage for the pairs; the iterators and list iterators handed out come straight from
	 * it, so removing through them changes this list.
	 */
	private final List<Pair<K, V>> pairs;

	public PairArrayList() {
		this.pairs = new ArrayList<Pair<K, V>>();
	}

	@Override
	public void clear() {
		this.pairs.clear();
	}

	@Override
	public boolean add(Pair<K, V> pair) {
		return this.pairs.add(pair);
	}

	@Override
	public boolean add(K key, V value) {
		// Stores the two values in a new ImmutablePair, so this path never shares a pair object
		// with the caller.
		return add(new ImmutablePair<K, V>(key, value));
	}

	@Override
	public void add(int index, Pair<K, V> pair) {
		this.pairs.add(index, pair);
	}

	@Override
	public boolean addAll(Collection<? extends Pair<K, V>> collection) {
		return this.pairs.addAll(collection);
	}

	@Override
	public boolean addAll(int index, Collection<? extends Pair<K, V>> collection) {
		return this.pairs.addAll(index, collection);
	}

	@Override
	public Pair<K, V> set(int index, Pair<K, V> pair) {
		return this.pairs.set(index, pair);
	}

	@Override
	public boolean remove(Object pair) {
		// ArrayList compares using the argument's equals, so an ImmutablePair argument matches
		// only stored ImmutablePair instances with equal elements, and only the first such pair is
		// removed.
		return this.pairs.remove(pair);
	}

	@Override
	public Pair<K, V> remove(int index) {
		return this.pairs.remove(index);
	}

	@Override
	public void removeKey(K key) {
		// Removing through the iterator, not the list, lets one pass delete every matching pair
		// without a ConcurrentModificationException; for example, keys a, b, a with key a leave
		// only b.
		for (Iterator<Pair<K, V>> i = this.pairs.iterator(); i.hasNext();) {
			Pair<K, V> pair = i.next();
			if (pair.getFirst().equals(key)) {
				i.remove();
			}
		}
	}

	@Override
	public void removeValue(V value) {
		for (Iterator<Pair<K, V>> i = this.pairs.iterator(); i.hasNext();) {
			Pair<K, V> pair = i.next();
			if (pair.getSecond().equals(value)) {
				i.remove();
			}
		}
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		return this.pairs.removeAll(collection);
	}

	@Override
	public Pair<K, V> get(int index) {
		return this.pairs.get(index);
	}

	@Override
	public Set<V> getValues(K key) {
		// The HashSet drops repeats and order: pairs (k,1), (k,1), (k,2) give {1,2}, and no match
		// gives an empty set, not null.
		Set<V> values = new HashSet<V>();
		for (Pair<K, V> pair : this.pairs) {
			if (pair.getFirst().equals(key)) {
				values.add(pair.getSecond());
			}
		}
		return values;
	}

	@Override
	public Set<K> getKeys(V value) {
		Set<K> keys = new HashSet<K>();
		for (Pair<K, V> pair : this.pairs) {
			if (pair.getSecond().equals(value)) {
				keys.add(pair.getFirst());
			}
		}
		return keys;
	}

	@Override
	public List<K> getKeys() {
		// Unlike getKeys(V), this keeps every key in list order, duplicates included, so its size
		// always equals size().
		List<K> keys = new ArrayList<K>();
		for (Pair<K, V> pair : this.pairs) {
			keys.add(pair.getFirst());
		}
		return keys;
	}

	@Override
	public List<V> getValues() {
		List<V> values = new ArrayList<V>();
		for (Pair<K, V> pair : this.pairs) {
			values.add(pair.getSecond());
		}
		return values;
	}

	@Override
	public int indexOf(Object object) {
		return this.pairs.indexOf(object);
	}

	@Override
	public int lastIndexOf(Object object) {
		return this.pairs.lastIndexOf(object);
	}

	@Override
	public int indexOfKey(K key) {
		// Returns the index of the first pair whose key equals the argument, or -1; pairs after
		// that match are not examined.
		for (int i = 0; i < this.pairs.size(); i++) {
			if (this.pairs.get(i).getFirst().equals(key)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int indexOfValue(V value) {
		for (int i = 0; i < this.pairs.size(); i++) {
			if (this.pairs.get(i).getSecond().equals(value)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Iterator<Pair<K, V>> iterator() {
		return this.pairs.iterator();
	}

	@Override
	public ListIterator<Pair<K, V>> listIterator() {
		return this.pairs.listIterator();
	}

	@Override
	public ListIterator<Pair<K, V>> listIterator(int index) {
		return this.pairs.listIterator(index);
	}

	/**
	 * Returns a new list holding the pairs of this range; later changes to either list do not show
	 * in the other.
	 */
	@Override
	public PairList<K, V> subList(int fromIndex, int toIndex) {
		PairList<K, V> range = new PairArrayList<K, V>();
		// The backing list's subList view checks the bounds, so fromIndex < 0, toIndex > size() or
		// fromIndex > toIndex throws before anything is copied; the pair objects themselves are
		// shared, not cloned.
		range.addAll(this.pairs.subList(fromIndex, toIndex));
		return range;
	}

	@Override
	public boolean containsKey(K key) {
		for (Pair<K, V> pair : this.pairs) {
			if (pair.getFirst().equals(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean containsValue(V value) {
		for (Pair<K, V> pair : this.pairs) {
			if (pair.getSecond().equals(value)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int size() {
		return this.pairs.size();
	}

	@Override
	public boolean isEmpty() {
		return this.pairs.isEmpty();
	}

	@Override
	public Object[] toArray() {
		return this.pairs.toArray();
	}

	@Override
	public <T> T[] toArray(T[] array) {
		return this.pairs.toArray(array);
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		return this.pairs.retainAll(collection);
	}

	@Override
	public boolean contains(Object object) {
		return this.pairs.contains(object);
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		return this.pairs.containsAll(collection);
	}
}
