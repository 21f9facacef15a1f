/*
 * A tree node holding one data value and an ordered Vector of child nodes, with searches that
 * collect every node in its subtree whose data a matcher accepts. The accessors lock on the node,
 * but getChildren returns the live Vector itself, so adding to it changes this node. Both searches
 * wrap the data matcher in GenericMatcherTreeNodeAdapter so they can test whole nodes.
 */
package com.ibm.arcs.basic.types;

import java.util.Vector;

public class GenericTreeNode<T extends Object> {

  private T data;
  private Vector<GenericTreeNode<T>> children;

  public GenericTreeNode() {
    super();
    // Both constructors start with an empty child list, so hasChildren and the searches work on a
    // fresh node.
    this.children = new Vector<GenericTreeNode<T>>();
  }

  public GenericTreeNode(T data) {
    this();
    this.data = data;
  }

  public synchronized T getData() {
    return this.data;
  }

  public synchronized void setData(T data) {
    this.data = data;
  }

  public synchronized boolean hasChildren() {
    if (this.children.size() > 0) {
      return true;
    }
    return false;
  }

  public synchronized Vector<GenericTreeNode<T>> getChildren() {
    return this.children;
  }

  public synchronized GenericTreeNode<T> addChild(T data) {
    GenericTreeNode<T> child = new GenericTreeNode<T>(data);

    this.children.add(child);

    return child;
  }

  public synchronized void addChild(GenericTreeNode<T> child) {
    this.children.add(child);
  }

  public synchronized void removeChild(GenericTreeNode<T> child) {
    this.children.remove(child);
  }

  public synchronized void setChildren(Vector<GenericTreeNode<T>> children) {
    // Keeps the given Vector itself, so later changes the caller makes to it show up as this
    // node's children.
    this.children = children;
  }

  public synchronized void clearChildren() {
    this.children.clear();
  }

  public Vector<GenericTreeNode<T>> findMatchesDepthFirst(
      GenericMatcher<T> matcher) {
    Vector<GenericTreeNode<T>> matches = new Vector<GenericTreeNode<T>>();
    // The search starts at this node, so the node itself is tested first and can be the first
    // match; matches are collected in preorder.
    this.findMatchesDepthFirst(new GenericMatcherTreeNodeAdapter<T>(matcher),
        this, matches);
    return matches;
  }

  private void findMatchesDepthFirst(
      GenericMatcher<GenericTreeNode<T>> matcher, GenericTreeNode<T> node,
      Vector<GenericTreeNode<T>> matches) {
    if (matcher.matches(node)) {
      matches.add(node);
    }
    if (node.hasChildren()) {
      // Walks a copy of the children, so a child added meanwhile does not break the walk.
      for (GenericTreeNode<T> child : new Vector<GenericTreeNode<T>>(node.getChildren())) {
        this.findMatchesDepthFirst(matcher, child, matches);
      }
    }
  }

  /**
   * Collects matching nodes level by level, starting with this node itself.
   */
  public Vector<GenericTreeNode<T>> findMatchesBreadthFirst(GenericMatcher<T> matcher) {
    Vector<GenericTreeNode<T>> matches = new Vector<GenericTreeNode<T>>();
    this.findMatchesBreadthFirst(new GenericMatcherTreeNodeAdapter<T>(matcher),
        this, matches);

    return matches;
  }

  private void findMatchesBreadthFirst(
      GenericMatcher<GenericTreeNode<T>> matcher, GenericTreeNode<T> node,
      Vector<GenericTreeNode<T>> matches) {
    // Walks one level at a time: for a root A with children B and C, and D under B, the order
    // tested is A, then B and C, then D.
    Vector<GenericTreeNode<T>> level = new Vector<GenericTreeNode<T>>();
    level.add(node);
    while (!level.isEmpty()) {
      Vector<GenericTreeNode<T>> nextLevel = new Vector<GenericTreeNode<T>>();
      for (GenericTreeNode<T> current : level) {
        if (matcher.matches(current)) {
          matches.add(current);
        }
        // Children are queued whether or not the current node matched, so a non-matching node does
        // not hide matching descendants.
        nextLevel.addAll(current.getChildren());
      }
      level = nextLevel;
    }
  }

}
