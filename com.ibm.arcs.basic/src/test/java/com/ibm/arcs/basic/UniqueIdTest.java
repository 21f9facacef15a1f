/*
 * Checks the sequences of the linear and seeded random generators, and checks that the manager
 * keeps a separate generator for each name.
 */
package com.ibm.arcs.basic;

import static org.junit.Assert.assertEquals;

import com.ibm.arcs.basic.uniqueid.LinearUniqueIdGenerator;
import com.ibm.arcs.basic.uniqueid.RandomIdGenerator;
import com.ibm.arcs.basic.uniqueid.UniqueIdManager;

import org.junit.Test;

public class UniqueIdTest {

	@Test
	public void generatorsGiveTheirSequences() {
		LinearUniqueIdGenerator linear = new LinearUniqueIdGenerator();
		assertEquals(1, linear.next());
		assertEquals(2, linear.next());

		UniqueIdManager manager = UniqueIdManager.getInstance();
		manager.addGenerator("uniqueIdTest.a", new LinearUniqueIdGenerator());
		manager.addGenerator("uniqueIdTest.b", new LinearUniqueIdGenerator(10));
		assertEquals(1, manager.next("uniqueIdTest.a"));
		// A generator started at 10 gives 11 first, and each name keeps its own count: a continues
		// at 2.
		assertEquals(11, manager.next("uniqueIdTest.b"));
		assertEquals(2, manager.next("uniqueIdTest.a"));

		RandomIdGenerator first = new RandomIdGenerator(42L);
		RandomIdGenerator second = new RandomIdGenerator(42L);
		// Two generators with the same seed give the same sequence.
		assertEquals(first.next(), second.next());
		assertEquals(first.next(), second.next());
	}
}
