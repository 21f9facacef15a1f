package com.ibm.arcs.transport.socket;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.strings.StringUtils;
import com.ibm.arcs.session.ISessionFactory;
import com.ibm.arcs.transport.ITransportServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SocketTransportServerFactory implements ITransportServerFactory {

	// Shared state for a set of all Socket Transport Servers
	private static ArrayList<SocketTransportServer> socketTransportServers = new ArrayList<SocketTransportServer>();
	
	// Read write lock over all the shared state
	private final static ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock();
	private final static Lock rlock = rwlock.readLock();
	private final static Lock wlock = rwlock.writeLock();

	/**
	 * Register a new SocketTransportServer.
	 * 
	 * @param socketTransportServer
	 * 		the SocketTransportServer to be registered.
	 */
	private static void registerSocketTransportServer(
			final SocketTransportServer socketTransportServer) {
		wlock.lock();
		try {
			socketTransportServers.add(socketTransportServer);
		} finally {
			wlock.unlock();
		}
	}
	
	/**
	 * Return over all the known SocketTransportServers as ITransportServers.
	 * 
	 * @return a collection of ITransportServers
	 */
	@SuppressWarnings("unchecked")
	private static Collection<ITransportServer> getSocketTransportServersAsITransportServers() {
		rlock.lock();
		try {
			// Copied under the read lock so the result stays stable while registrations continue.
			final Vector<ITransportServer> servers = new Vector<ITransportServer>();
			for (final SocketTransportServer server : socketTransportServers) {
				servers.add(server);
			}
			return servers;
		} finally {
			rlock.unlock();
		}
	}
	
	
	/**
	 * Create a new SocketTransportServer.
	 * 
	 * @param sessionFactory
	 * 		the session factory that will be asked to create a new session for each new connection.
	 * @param port
	 * 		the port that the server should listen on.
	 * @param backlog
	 * 		the number of connect requests that should be queued on connection.
	 * @param maxThreads
	 * 		the maximum number of threads each server instantiates to handle a session.
	 * @return the created SocketTransportServer instance.
	 */
	public SocketTransportServer createSocketTransportServer (final ISessionFactory sessionFactory, final int port, final int backlog, final int maxThreads) {
		// Returns null, after printing the cause, when the server socket cannot be created, for
		// example when the port is already bound; callers must check for null.
		SocketTransportServer socketTransportServer = null;
		try {
			socketTransportServer = new SocketTransportServer(sessionFactory, port, backlog, maxThreads);
			// Only servers built here are registered, so only they appear in getTransportServers.
			SocketTransportServerFactory.registerSocketTransportServer(socketTransportServer);
		} catch (IOException ioe) {
			// TODO log exception
			// socketTransportServer will remain null.
			ioe.printStackTrace();
		}
		return socketTransportServer;
	}
	
	@Override
	public ITransportServer getTransportServer(
			ISessionFactory sessionFactory, HierarchicalParameter configurationParameters) {
		// Port, backlog and thread count are the children of the transportServer parameters that
		// ConfigurationManager builds; the server is registered like those created directly.
		return createSocketTransportServer(sessionFactory,
				getIntParameter(configurationParameters, "port"),
				getIntParameter(configurationParameters, "backlog"),
				getIntParameter(configurationParameters, "maxThreads"));
	}

	private static int getIntParameter(HierarchicalParameter parameters, String key) {
		for (HierarchicalParameter child : parameters.getChildren()) {
			if (child.getKey().equals(key)) {
				return Integer.parseInt(StringUtils.removeLeadingTrailingSpaces(child.getValue()));
			}
		}
		throw new IllegalArgumentException("Missing " + key + " parameter");
	}

	@Override
	public Collection<ITransportServer> getTransportServers() {
		return getSocketTransportServersAsITransportServers();
	}

}
