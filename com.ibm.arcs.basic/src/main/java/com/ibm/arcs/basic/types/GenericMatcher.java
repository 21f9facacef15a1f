/*
 * A single-method test that says whether one object is accepted.
 */
package com.ibm.arcs.basic.types;

public interface GenericMatcher<T extends Object> {
  public boolean matches(T object);
}
