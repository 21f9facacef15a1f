/*
 * Holds a user and a vector of sessions, and the constructor sets neither.
 */
package com.ibm.arcs;

import com.ibm.arcs.security.user.User;
import com.ibm.arcs.session.Session;

import java.util.Vector;

public class Connection {

	private User user;
	private Vector<Session> sessions;
	
	public Connection() {
		
	}
}
