/*
 * A tree node that keeps parent and child links consistent. Each attach first detaches the node
 * from its old parent, so the node sits in at most one child list and its parent field names that
 * list's owner.
 */
package com.ibm.arcs.basic.types;

import java.util.ArrayList;
import java.util.Collection;

class Node {
  private Node parent;
  private Collection<Node> children = new ArrayList<Node>();

  public Node getParent() {
    return this.parent;
  }

  public Collection<Node> getChildren() {
    return this.children;
  }

  public void setParent(Node parent) {
    this.detachFromParent();
    this.attachToParent(parent);
  }

  public void unsetParent() {
    this.detachFromParent();
  }

  public void addChild(Node child) {
    child.detachFromParent();
    child.attachToParent(this);
  }

  public void removeChild(Node child) {
    // A child that leaves the list no longer points to this node.
    if (this.children.remove(child)) {
      child.parent = null;
    }
  }

  private void attachToParent(Node parent) {
    this.parent = parent;
    this.parent.children.add(this);
  }

  private void detachFromParent() {
    if (this.parent != null) {
      parent.children.remove(this);
      parent = null;
    }
  }
}
