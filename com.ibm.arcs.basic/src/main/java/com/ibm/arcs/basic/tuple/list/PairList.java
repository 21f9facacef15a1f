package com.ibm.arcs.basic.tuple.list;

import com.ibm.arcs.basic.tuple.Pair;

import java.util.List;
import java.util.Set;

/**
 * Extended interface which allows a List and a Map to be 
 * used together.
 *
 * @param <K> the type of the keys of the pairs
 * @param <V> the type of the values of the pairs
 */
public interface PairList<K,V> extends List<Pair<K,V>> {
	/**
	 * Appends a new pair, even if the key is already present.
	 */
	public boolean add(K key, V value);
	public void removeKey(K key);
	public void removeValue(V value);
	/**
	 * Collects every value stored under the key; an absent key gives an empty set.
	 */
	public Set<V> getValues(K key);
	public Set<K> getKeys(V value);
	public boolean containsKey(K key);
	public boolean containsValue(V value);
	public List<K> getKeys();
	public List<V> getValues();
	/**
	 * Returns the position of the first pair with this key, or -1 if there is none.
	 */
	public int indexOfKey(K key);
	public int indexOfValue(V value);
	public PairList<K,V> subList(int fromIndex, int toIndex);
}
