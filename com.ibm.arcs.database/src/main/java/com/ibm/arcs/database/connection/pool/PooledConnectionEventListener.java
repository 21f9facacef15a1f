/*
 * Forwards pooled connection events to a pool: a closed logical connection returns its pooled
 * connection to the pool, while a connection error disposes of it.
 */
package com.ibm.arcs.database.connection.pool;

import com.ibm.arcs.database.connection.ConnectionPool;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

public class PooledConnectionEventListener implements ConnectionEventListener {

	private final ConnectionPool connectionPoolManager;

	public PooledConnectionEventListener(ConnectionPool connectionPoolManager) {
		this.connectionPoolManager = connectionPoolManager;
	}

	@Override
	public void connectionClosed(ConnectionEvent event) {
		PooledConnection pooledConnection = (PooledConnection) event.getSource();
		// Detaching first keeps a single registration, since getConnectionInternal attaches the
		// listener again on every checkout.
		pooledConnection.removeConnectionEventListener(this);
		connectionPoolManager.returnConnection(pooledConnection);
	}

	@Override
	public void connectionErrorOccurred(ConnectionEvent event) {
		PooledConnection pooledConnection = (PooledConnection) event.getSource();
		pooledConnection.removeConnectionEventListener(this);
		connectionPoolManager.disposeConnection(pooledConnection);
	}
}
