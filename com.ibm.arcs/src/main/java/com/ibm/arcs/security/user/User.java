/*
 * Holds a user's numeric id, set once at construction and never changed.
 */
package com.ibm.arcs.security.user;

public class User implements IUser {

	private final Integer id;

	public User(Integer id) {
		this.id = id;
	}

	@Override
	public Integer getId() {
		return this.id;
	}
}
