package com.ibm.arcs.basic.uniqueid;

/**
 * A class to generate a sequence of integers that represents a unique ids
 * 
 * 
 *
 */
public class LinearUniqueIdGenerator implements IUniqueIdGenerator {

	/**
	 * Tracks the current/next value
	 */
	private int currentValue;
	
	/** 
	 * Default starting value of the id generator
	 */
	private static final int DEFAULT_START_VALUE = 0;
	
	/**
	 * Creates a generator with the default current value
	 */
	public LinearUniqueIdGenerator() {
		this.currentValue = DEFAULT_START_VALUE;
	}

	/**
	 * Creates a generator with the given current/start value
	 * 
	 * @param startValue
	 */
	public LinearUniqueIdGenerator(int startValue) {
		currentValue = startValue;
	}

	/**
	 * Returns the next sequential identifier
	 * @return id
	 */
	@Override
	public int next() {
		int nextValue;

		synchronized (this) {
			// The guard keeps the pre-increment from wrapping to Integer.MIN_VALUE, so the last id
			// ever returned is Integer.MAX_VALUE.
			if (currentValue < Integer.MAX_VALUE) {
				// The pre-increment means the first id is one above the start value, e.g. 1 for
				// the default start of 0.
				nextValue = ++currentValue;
			} else {
				throw new AssertionError("Maximum value reached/exceeded");
			}
		}

		return nextValue;
	}

}
