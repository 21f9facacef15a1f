package com.ibm.arcs.basic.tuple;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Provides static methods related to pairs of objects.
 * 
 */
public class Pairs {
	// ////////////////////////////////////////////////////////////////////////
	// / Methods
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * Converts the list of {@link MutablePair}s to their finalized {@link ImmutablePair} forms.
	 * 
	 * @param inexactPairs
	 *            The list of {@link MutablePair} whose contents will be converted to a list of {@link ImmutablePair}s.
	 * @return List of {@link ImmutablePair}s having the same contents as the given list.
	 */
	public static List<ImmutablePair<?, ?>> copyToFinalizedList(List<MutablePair<?, ?>> inexactPairs) {
		// Keeps the input order; an empty input gives an empty list.
		List<ImmutablePair<?, ?>> exactPairs = new ArrayList<ImmutablePair<?, ?>>();
		for (MutablePair<?, ?> inexactPair : inexactPairs) {
			// Each element must be non-null, or this call throws.
			exactPairs.add(inexactPair.getFinalizedPair());
		}
		return exactPairs;
	}

	/**
	 * Converts the list of {@link MutablePair}s to an array of their finalized {@link ImmutablePair} forms.
	 * 
	 * @param inexactPairs
	 *            The list of {@link MutablePair} whose contents will be converted to an array of {@link ImmutablePair}s.
	 * @return Array of {@link ImmutablePair}s having the same contents as the given list.
	 */
	public static ImmutablePair<?, ?>[] copyToFinalizedArray(List<MutablePair<?, ?>> inexactPairs) {
		// The array has exactly one slot per input element, in the same order.
		ImmutablePair<?, ?>[] exactPairs = new ImmutablePair<?, ?>[inexactPairs.size()];
		for (int p = 0; p < inexactPairs.size(); p++) {
			exactPairs[p] = inexactPairs.get(p).getFinalizedPair();
		}
		return exactPairs;
	}

	/**
	 * This is the common implementation of the toString() method of pairs.
	 * 
	 * @param pair
	 *            The {@link Pair} to print.
	 * @param prefix
	 *            The specific prefix to use for the "pair" name.
	 * @return A printable representation of the {@link Pair}.
	 */
	public static final <T1, T2> String toString(Pair<T1, T2> pair, String prefix) {
		// Prints the runtime class of each part, or '?' for a null part, then both values.
		// Example: ("a", null) with prefix "P" gives P<java.lang.String,?> [first=a, second=null].
		T1 first = pair.getFirst();
		T2 second = pair.getSecond();

		StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		sb.append("<");
		if (first != null) {
			sb.append(first.getClass().getName());
		} else {
			sb.append('?');
		}
		sb.append(',');
		if (second != null) {
			sb.append(second.getClass().getName());
		} else {
			sb.append('?');
		}
		sb.append("> [first=");
		sb.append(first);
		sb.append(", second=");
		sb.append(second);
		sb.append("]");
		return sb.toString();
	}

}
