package com.ibm.arcs.basic.uniqueid;

/**
 * represents a generator that is capable of creating a unique id
 * 
 * 
 *
 */
public interface IUniqueIdGenerator {
	/**
	 * Returns the next unique identifier of the generator
	 * @return identifier
	 */
	public int next();
}
