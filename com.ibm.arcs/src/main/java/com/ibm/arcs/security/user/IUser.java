package com.ibm.arcs.security.user;

/**
 * User contract exposing an Integer identifier.
 */
public interface IUser {

	public Integer getId();

}
