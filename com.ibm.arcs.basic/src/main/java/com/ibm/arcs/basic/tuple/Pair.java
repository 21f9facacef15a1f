package com.ibm.arcs.basic.tuple;

/**
 * 
 * A general interface to provide access to a pair of objects.
 * 
 */
public interface Pair<T1,T2> {

	/**
	 * 
	 * @return the first
	 */
	public T1 getFirst ();

	/**
	 * 
	 * @return the second
	 */
	public T2 getSecond ();

}
