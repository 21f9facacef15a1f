/*
 * Closes the given connection pool through its close method, logging an info line before the call
 * and another after it returns.
 */
package com.ibm.arcs.database.connection.pool;

import com.ibm.arcs.database.connection.ConnectionPool;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ConnectionPoolShutdownThread {
	private final ConnectionPool connectionPoolManager;
	
	public ConnectionPoolShutdownThread(ConnectionPool connectionPoolManager) {
		this.connectionPoolManager = connectionPoolManager;
	}
	
	public void run() {
		Logger logger = LoggerFactory.getLogger(ConnectionPoolShutdownThread.class);
		logger.info("Shutting down the connnection pool manager");
		connectionPoolManager.close();
		logger.info("Connection pool manager successfully shutdown");
	}
	
}
