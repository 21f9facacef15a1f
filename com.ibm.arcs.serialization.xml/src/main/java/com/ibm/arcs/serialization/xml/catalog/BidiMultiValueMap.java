package com.ibm.arcs.serialization.xml.catalog;

import java.util.Collection;
import java.util.Set;

import org.apache.commons.collections.map.MultiValueMap;

/**
 * This class implements a Bi-directional MultiValueMap implementation.
 *
 * @param <K>
 *            class into which keys of generic Java objects may be
 *            substituted
 * @param <V>
 *            class into which values associated with key-mappings may be
 *            substituted
 */
public class BidiMultiValueMap<K,V> {
	
	/**
	 * Commons MultiValueMap maps each key to a collection of values. This class also keeps every
	 * value under at most one key.
	 */
	private final MultiValueMap multiMap = new MultiValueMap();
	
	/**
	 * This method returns all keys contained in the Bi-directional
	 * MultiValueMap
	 *
	 * @return all keys contained in the Bi-directional MultiValueMap
	 *           implementation
	 */
	@SuppressWarnings("unchecked")
	public Set<K> keySet() {
		return this.multiMap.keySet();
	}
	
	/**
	 * This method returns all values currently in the collection backing
	 * this map
	 *
	 * @return all values currently in the collection backing this
	 *           map
	 */
	@SuppressWarnings("unchecked")
	public Collection<V> values() {
		// MultiValueMap.values() returns the values of all keys combined, not one collection per
		// key.
		return this.multiMap.values();
	}
	
	/**
	 * This method clears the backing Map instance of all keys and values
	 */
	public void clear() {
		this.multiMap.clear();
	}
	
	/**
	 * This method adds a key, value mapping to this bi-directional
	 * MultiValueMap.  Assumes <em>only</em> a single key can be mapped
	 * to a particular value.
	 *
	 * @param key key to be mapped to a value
	 * @param value value to be mapped to a key
	 */
	@SuppressWarnings("unchecked")
	public void put(K key, V value) {
		K currentKey;
		
		// This keeps the one-key-per-value rule by removing the value's old mapping first, so put
		// moves the value. For example, put(A, x) followed by put(B, x) leaves x only under B. The
		// containsValue check is needed because getKey throws when the value is absent.
		if (this.multiMap.containsValue(value)) {
			currentKey = this.getKey(value);
			this.multiMap.remove(currentKey, value);
		}
		
		this.multiMap.put(key, value);
	}
	
	/**
	 * This method returns the key to which the specified value is mapped
	 *
	 * @param value value for which to locate a key
	 *
	 * @return key to which the specified value is mapped
	 *
	 * @exception IllegalArgumentException
	 *               thrown if no key is found that maps to the specified
	 *               value.
	 */
	@SuppressWarnings("unchecked")
	public K getKey(V value) {
		// This is a linear scan over all keys, so its cost grows with the number of keys.
		for (K key : (Set<K>) this.multiMap.keySet()) {
			if (this.multiMap.containsValue(key,value)) {
				return key;
			}
		}

		throw new IllegalArgumentException("no key associated with specified value");
	}
	
	/**
	 * This method returns the collection of values mapped to the
	 * specified key
	 *
	 * @param key key used to locate mapped values
	 *
	 * @return collection of values to which the specified key is
	 *           mapped
	 */
	@SuppressWarnings("unchecked")
	public Collection<V> getValues(K key) {
		// MultiValueMap.getCollection returns null for a key that is not mapped, not an empty
		// collection.
		return (Collection<V>) this.multiMap.getCollection(key);
	}
	
	/**
	 * This method removes the specified key, and all values contained
	 * in the collection of values it is mapped to
	 *
	 * @param key key to remove
	 */
	@SuppressWarnings("unchecked")
	public void remove(K key) {
		this.multiMap.remove(key);
	}
	
	/**
	 * This method removes the single value from its associated mapped
	 * collection
	 *
	 * @param value value to remove
	 */
	@SuppressWarnings("unchecked")
	public void removeValue(V value) {
		K key;
		
		// This throws IllegalArgumentException through getKey if the value is not mapped.
		key = this.getKey(value);
		this.multiMap.remove(key, value);
		this.reapEmptyMappings();
	}
	
	/**
	 * This method removes all empty mappings from the backing MultiValueMap
	 */
	@SuppressWarnings("unchecked")
	private void reapEmptyMappings() {
		for (Object key : this.multiMap.keySet()) {
			if (this.multiMap.size(key) == 0) {
				this.multiMap.remove(key);
			}
		}
	}
}
