package com.ibm.arcs.basic.types;

import java.util.Iterator;
import java.util.Vector;

/**
 * The GenericTree class represents a multi-way (not binary) tree.
 *
 */
public class GenericTree<T extends Object> {
	private GenericTreeNode<T> root;

	public GenericTree(){
		root=null;
	}
	
	public GenericTreeNode<T> getRoot(){
		return this.root;
	}
	
	public void setRoot(GenericTreeNode<T> root){
		this.root=root;
	}
	
	/*
	 * Returns a Vector with the nodes in the tree in preorder order. 
	 */
	public Vector<GenericTreeNode<T>> toPreOrderVector(){
		Vector<GenericTreeNode<T>> preorderVector = new Vector<GenericTreeNode<T>>();
		// An empty tree has a null root and gives an empty vector.
		if (root != null) {
			traversePreOrder(root,preorderVector);
		}

		return preorderVector;
	}
	
	/**
	 * Returns a Vector with the nodes in the tree in postorder order.
	 */
	public Vector<GenericTreeNode<T>> toPostOrderVector(){
		Vector<GenericTreeNode<T>> postOrderVector = new Vector<GenericTreeNode<T>>();
		if (root != null) {
			traversePostOrder(root,postOrderVector);
		}

		return postOrderVector;
	}
		
	/**
	 * Helper method for toPreOrderVector(). Performs a preorder traversal on the
	 * current node and its subtree.
	 */
	private void traversePreOrder( GenericTreeNode<T> current,
			Vector<GenericTreeNode<T>> vector){
		// A node is added before its children; children are visited in vector order.
		vector.add(current);
		Iterator<GenericTreeNode<T>> childIt = current.getChildren().iterator();
		while(childIt.hasNext()){
			traversePreOrder(childIt.next(),vector);
		}
	}
	
	/**
	 * Performs a postorder traversal on the current node and its subtree.
	 */
	private void traversePostOrder( GenericTreeNode<T> current,
			Vector<GenericTreeNode<T>> vector){
		// Children are added before their parent, so the root comes last.
		Iterator<GenericTreeNode<T>> childIt = current.getChildren().iterator();
		while(childIt.hasNext()){
			traversePostOrder(childIt.next(),vector);
		}
		vector.add(current);
	}
}
