/*
 * Declares how a transport server is built from a session factory and configuration parameters,
 * and how the servers built are listed.
 */
package com.ibm.arcs.transport.socket;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.session.ISessionFactory;
import com.ibm.arcs.transport.ITransportServer;

import java.util.Collection;

public interface ITransportServerFactory {

	ITransportServer getTransportServer(ISessionFactory sessionFactory,
			HierarchicalParameter configurationParameters);

	/**
	 * The socket implementation returns a new copy made under a read lock, so servers registered
	 * later do not appear in a collection already returned.
	 */
	Collection<ITransportServer> getTransportServers();
}
