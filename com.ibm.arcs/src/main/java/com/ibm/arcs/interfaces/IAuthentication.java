package com.ibm.arcs.interfaces;

/**
 * A contract exposing only a name as a String.
 */
public interface IAuthentication {

	public String getName();

}
