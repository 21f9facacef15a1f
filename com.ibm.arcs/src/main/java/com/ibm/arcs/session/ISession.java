/*
 * Contract for a runnable user session that can send text, report its user and environment, and be
 * closed.
 */
package com.ibm.arcs.session;

import com.ibm.arcs.environment.Env;
import com.ibm.arcs.security.user.IUser;

public interface ISession extends Runnable {
	public void send(String message) throws Exception;

	public IUser getUser();

	public void close() throws Exception;

	public Env getEnvironment();
}
