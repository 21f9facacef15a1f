/*
 * Checks that removing a child from its parent empties the parent's children and clears the
 * child's link back to the parent.
 */
package com.ibm.arcs.basic.types;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NodeTest {

	@Test
	public void aRemovedChildHasNoParent() {
		Node parent = new Node();
		Node child = new Node();
		parent.addChild(child);
		parent.removeChild(child);
		assertTrue(parent.getChildren().isEmpty());
		assertNull(child.getParent());
	}
}
