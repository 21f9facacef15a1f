/*
 * Holds a given map from keys to sets of values, without copying it.
 */
package com.ibm.arcs.basic.types;

import java.util.Map;
import java.util.Set;

public class GenericMapSet<K, V, S extends Set<V>, M extends Map<K, S>> {
  Map<K, S> map;

  public GenericMapSet(Map<K,S> map) {
    this.map = map;
  }
}
