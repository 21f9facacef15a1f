/*
 * Connection parameters whose getConnection draws from a pool instead of opening connections,
 * taking their other settings from the pool's parameters at construction.
 */
package com.ibm.arcs.database.connection.pool;

import com.ibm.arcs.database.connection.ConnectionParametersWrapper;
import com.ibm.arcs.database.connection.ConnectionPool;

import java.sql.Connection;
import java.sql.SQLException;

public class PoolingConnectionParameters extends ConnectionParametersWrapper {
	private final ConnectionPool connectionPool;
	
	public PoolingConnectionParameters(ConnectionPool connectionPool) {
		super(connectionPool.getConnectionParameters());
		this.connectionPool = connectionPool;
	}

	@Override
	public Connection getConnection() throws SQLException {
		return connectionPool.getConnection();
	}
	
	@Override
	public void dispose() {
		// Closes the wrapped pool itself, so any other user of the same pool is affected too.
		connectionPool.close();
	}
	
	@Override
	public void finalize() {
		// attempt to clean up any remaining resources in connection pool
		connectionPool.closeNow();
	}
}
