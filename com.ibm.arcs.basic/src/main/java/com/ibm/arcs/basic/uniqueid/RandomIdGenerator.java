/*
 * Produces ids by drawing ints from one Random, with each draw made under the generator's lock.
 */
package com.ibm.arcs.basic.uniqueid;

import java.util.Random;

public class RandomIdGenerator implements IUniqueIdGenerator {

	private Random random;

	public RandomIdGenerator() {
		random = new Random(System.currentTimeMillis());
	}

	/**
	 * Reusing a seed repeats the same id sequence.
	 */
	public RandomIdGenerator(long seed) {
		random = new Random(seed);
	}

	@Override
	public int next() {
		synchronized (this) {
			return random.nextInt();
		}
	}

}
