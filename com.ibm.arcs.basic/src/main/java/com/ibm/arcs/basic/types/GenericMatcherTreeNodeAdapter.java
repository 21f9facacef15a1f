/*
 * Lets a matcher written for node data be used on tree nodes, by testing each node's data with the
 * wrapped matcher.
 */
package com.ibm.arcs.basic.types;

public final class GenericMatcherTreeNodeAdapter<T extends Object> implements GenericMatcher<GenericTreeNode<T>> {

  private final GenericMatcher<T> genericMatcher;

  public GenericMatcherTreeNodeAdapter(GenericMatcher<T> genericMatcher) {
    this.genericMatcher = genericMatcher;
  }

  @Override
  public boolean matches(GenericTreeNode<T> objects) {
    return this.genericMatcher.matches( objects.getData() );
  }
}
