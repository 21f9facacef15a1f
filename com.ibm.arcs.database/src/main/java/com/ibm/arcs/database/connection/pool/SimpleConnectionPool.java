/*
 * Pool without background work or harvesting on return, so idle connections stay open until a
 * resize, disposal or close removes them.
 */
package com.ibm.arcs.database.connection.pool;

import com.ibm.arcs.database.connection.ConnectionParameters;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleConnectionPool extends AbstractConnectionPool {
	
	public SimpleConnectionPool(ConnectionParameters connectionParameters) throws Exception {
		super(connectionParameters);
	}

	public SimpleConnectionPool(ConnectionParameters connectionParameters, int poolSizeInitial) throws Exception {
		super(connectionParameters, poolSizeInitial);
	}
	
	@Override
	protected boolean harvestExpiredIdleConnectionsWhileReturning() {
		return false;
	}

	@Override
	protected Logger getLogger() {
		// Null while the superclass constructor asks for the logger, so one is created then; after
		// that, the stored logger is returned.
		if (logger == null) {
			return LoggerFactory.getLogger(SimpleConnectionPool.class);
		}
		return logger;
	}
}
