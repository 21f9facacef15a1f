/*
 * Checks GenericTree's pre-order and post-order lists and GenericTreeNode's depth-first and
 * breadth-first match searches on the tree A(B(D), C), where each search includes the node it
 * starts from.
 */
package com.ibm.arcs.basic;

import static org.junit.Assert.assertEquals;

import com.ibm.arcs.basic.types.GenericMatcher;
import com.ibm.arcs.basic.types.GenericTree;
import com.ibm.arcs.basic.types.GenericTreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GenericTreeTest {

	private static List<String> data(List<GenericTreeNode<String>> nodes) {
		List<String> data = new ArrayList<String>();
		for (GenericTreeNode<String> node : nodes) {
			data.add(node.getData());
		}
		return data;
	}

	@Test
	public void traversalsAndSearchesVisitInTheirOrder() {
		GenericTreeNode<String> a = new GenericTreeNode<String>("A");
		// The expected orders show that addChild returns the new child, so this chain puts D under
		// B rather than under A.
		a.addChild("B").addChild("D");
		a.addChild("C");
		GenericTree<String> tree = new GenericTree<String>();
		tree.setRoot(a);

		assertEquals(Arrays.asList("A", "B", "D", "C"), data(tree.toPreOrderVector()));
		assertEquals(Arrays.asList("D", "B", "C", "A"), data(tree.toPostOrderVector()));
		// A tree with no root set yields empty lists from both traversals.
		assertEquals(0, new GenericTree<String>().toPreOrderVector().size() + new GenericTree<String>().toPostOrderVector().size());

		GenericMatcher<String> all = s -> true;
		assertEquals(Arrays.asList("A", "B", "D", "C"), data(a.findMatchesDepthFirst(all)));
		// Breadth-first reaches C before D because C sits one level higher.
		assertEquals(Arrays.asList("A", "B", "C", "D"), data(a.findMatchesBreadthFirst(all)));
		assertEquals(Arrays.asList("D"), data(a.findMatchesBreadthFirst(s -> s.equals("D"))));
	}
}
