/*
 * Creates a session bound to the given transport.
 */
package com.ibm.arcs.session;

import com.ibm.arcs.transport.ITransport;

public interface ISessionFactory {
	public ISession newSession(ITransport transport);
}
