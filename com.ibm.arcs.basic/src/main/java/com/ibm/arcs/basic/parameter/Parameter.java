package com.ibm.arcs.basic.parameter;

/**
 * A key and its value. Two parameters are equal when both their keys and their values are equal.
 */
public interface Parameter {

	/**
	 * Both implementations accept null here, and null compares equal only to null.
	 */
	public String getKey();

	public String getValue();
}
