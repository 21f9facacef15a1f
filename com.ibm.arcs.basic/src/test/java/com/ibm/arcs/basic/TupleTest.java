/*
 * Checks that pairs and triples compare by their values, and that a list of key-value pairs can be
 * looked up from either side.
 */
package com.ibm.arcs.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.arcs.basic.tuple.ImmutablePair;
import com.ibm.arcs.basic.tuple.MutablePair;
import com.ibm.arcs.basic.tuple.Pairs;
import com.ibm.arcs.basic.tuple.Triple;
import com.ibm.arcs.basic.tuple.list.PairArrayList;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class TupleTest {

	@Test
	public void pairsAndTriplesCompareByValue() {
		MutablePair<String, Integer> mutable = new MutablePair<String, Integer>("a", 1);
		// A finalized copy equals an immutable pair holding the same values, so equality here does
		// not depend on mutability.
		assertEquals(new ImmutablePair<String, Integer>("a", 1), mutable.getFinalizedPair());
		assertEquals(new MutablePair<String, Integer>("a", 1), mutable);
		mutable.setSecond(2);
		// Equality follows the current values: once the second value is 2, the pair no longer
		// equals a fresh ("a", 1).
		assertFalse(new MutablePair<String, Integer>("a", 1).equals(mutable));
		// The type list in toString comes from the runtime classes of the values, and a null value
		// shows as a question mark.
		assertEquals("ImmutablePair<java.lang.String,?> [first=a, second=null]",
				new ImmutablePair<String, Object>("a", null).toString());
		assertEquals(new Triple<String, Integer, Object>("a", 1, null), new Triple<String, Integer, Object>("a", 1, null));
		assertEquals("Triple<java.lang.String,java.lang.Integer,?>(a,1,null)",
				new Triple<String, Integer, Object>("a", 1, null).toString());

		List<MutablePair<?, ?>> mutables = Arrays.<MutablePair<?, ?>>asList(mutable, new MutablePair<String, String>("b", "c"));
		// The copy carries the mutated second value, 2, not the value the pair was created with.
		assertEquals(Arrays.asList(new ImmutablePair<String, Integer>("a", 2), new ImmutablePair<String, String>("b", "c")),
				Pairs.copyToFinalizedList(mutables));
	}

	@Test
	public void pairArrayListMapsBothWays() {
		PairArrayList<String, String> list = new PairArrayList<String, String>();
		list.add("k", "v1");
		list.add("k", "v2");
		list.add("j", "v1");
		assertEquals(new HashSet<String>(Arrays.asList("v1", "v2")), list.getValues("k"));
		assertEquals(new HashSet<String>(Arrays.asList("k", "j")), list.getKeys("v1"));
		// subList(1, 3) takes the second and third entries, (k, v2) and (j, v1), so the keys come
		// out as k then j.
		assertEquals(Arrays.asList("k", "j"), list.subList(1, 3).getKeys());
		// Removing k drops both of its entries, which leaves only (j, v1).
		list.removeKey("k");
		assertFalse(list.containsKey("k"));
		assertTrue(list.containsKey("j"));
		assertEquals(1, list.size());
	}
}
