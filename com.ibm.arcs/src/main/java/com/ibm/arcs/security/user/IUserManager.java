package com.ibm.arcs.security.user;

import java.util.Set;

/**
 * A contract for creating users, removing them and listing them as a set.
 */
public interface IUserManager {
	
	public IUser createUser();
	
	public void removeUser(IUser user);
	
	public Set<IUser> getUsers();

}
