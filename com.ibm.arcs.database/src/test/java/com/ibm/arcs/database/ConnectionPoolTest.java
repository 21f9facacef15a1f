/*
 * Exercises the connection pools against in-memory Derby databases. It covers lending, returning
 * and reusing connections, resizing the pool, disposal and closing, giving back the slot of a
 * failed connection, and the idle harvesting thread of the advanced pool. The pool statistics are
 * read after each step to check the active and idle counts.
 */
package com.ibm.arcs.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.arcs.database.connection.ConnectionParameters;
import com.ibm.arcs.database.connection.ConnectionPool;
import com.ibm.arcs.database.connection.ConnectionParametersBuilder;
import com.ibm.arcs.database.connection.pool.AdvancedConnectionPool;
import com.ibm.arcs.database.connection.pool.ConnectionPoolStatistics;
import com.ibm.arcs.database.connection.pool.SimpleConnectionPool;
import com.ibm.arcs.database.derby.DerbyProtocol;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.sql.PooledConnection;

import org.junit.Test;

public class ConnectionPoolTest {

	private static void assertCounts(ConnectionPool pool, long active, long idle) {
		ConnectionPoolStatistics statistics = pool.getConnectionPoolStatistics();
		assertEquals("active", active, statistics.getCurrentActiveConnectionCount());
		assertEquals("idle", idle, statistics.getCurrentIdleConnectionCount());
	}

	/** Shows its idle connections, to see which ones it closes. */
	private static class InspectablePool extends SimpleConnectionPool {
		InspectablePool(ConnectionParameters parameters, int size) throws Exception {
			super(parameters, size);
		}

		@SuppressWarnings("unchecked")
		List<PooledConnection> idle() {
			return new ArrayList<PooledConnection>(idleConnections.keySet());
		}
	}

	/**
	 * A SQLException from getConnection or close is taken to mean the pooled connection is closed.
	 */
	private static boolean isClosed(PooledConnection pooledConnection) {
		try {
			pooledConnection.getConnection().close();
			return false;
		} catch (SQLException closed) {
			return true;
		}
	}

	@Test
	public void connectionsAreLentReturnedAndReused() throws Exception {
		InspectablePool pool = new InspectablePool(ConnectionTest.derby("pool"), 2);
		assertCounts(pool, 0, 2);
		Connection first = pool.getConnection();
		Connection second = pool.getConnection();
		Connection third = pool.getConnection();
		// The first two connections are taken from the two idle ones, which counts as two reuses.
		// The third finds nothing idle.
		assertCounts(pool, 3, 0);
		assertEquals(2, pool.getConnectionPoolStatistics().getTotalIdleConnectionsReused());
		first.close();
		second.close();
		// Returned connections go back to idle, while the third stays lent.
		assertCounts(pool, 1, 2);
		// A type map change leaves the lent connection open.
		pool.addToTypeMap(new HashMap<String, Class<?>>());
		assertFalse(third.isClosed());

		pool.setMinimumPoolSize(4);
		// Raising the minimum to 4 adds idle connections up to 4. Lowering it to 1 afterwards
		// closes none.
		assertCounts(pool, 1, 4);
		pool.setMinimumPoolSize(1);
		assertCounts(pool, 1, 4);
		List<PooledConnection> idle = pool.idle();
		pool.setMaximumPoolSize(2);
		assertCounts(pool, 1, 2);
		// A maximum of 2 drops two idle connections. Taking the survivors away from the earlier
		// copy leaves exactly the two that were dropped, and both must be closed.
		idle.removeAll(pool.idle());
		assertTrue(isClosed(idle.get(0)) && isClosed(idle.get(1)));
		PooledConnection disposed = pool.idle().get(0);
		pool.disposeConnection(disposed);
		assertTrue(isClosed(disposed));
		assertCounts(pool, 1, 1);

		pool.close();
		// Closing the pool closes its idle connections, but the lent one counts as active until it
		// is returned. After that, getConnection fails.
		assertCounts(pool, 1, 0);
		third.close();
		assertCounts(pool, 0, 0);
		try {
			pool.getConnection();
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void failedConnectionsGiveTheirSlotBack() throws Exception {
		ConnectionParametersBuilder builder = new DerbyProtocol().getConnectionParametersBuilder();
		builder.setDatabaseName("memory:missing");
		ConnectionParameters missing = builder.getConnectionParameters();
		SimpleConnectionPool pool = new SimpleConnectionPool(missing);
		pool.setMaximumConnections(1);
		pool.setSemaphoreTimeout(1, TimeUnit.SECONDS);
		// Each attempt fails to reach the missing database. With a maximum of one connection and a
		// one-second wait for a slot, the later attempts depend on the earlier ones having given
		// their slot back.
		for (int i = 0; i < 3; i++) {
			try {
				pool.getConnection();
				fail();
			} catch (SQLException expected) {
			}
		}
		pool.close();
	}

	@Test
	public void advancedPoolHarvestsIdleConnectionsAndLetsTheJvmExit() throws Exception {
		AdvancedConnectionPool pool = new AdvancedConnectionPool(ConnectionTest.derby("harvest"), 0);
		// A zero timeout makes the returned connection due for harvesting at once. The loop waits
		// up to 20 seconds (200 × 100 ms) for it to be closed.
		pool.setIdleConnectionTimeout(0, TimeUnit.MILLISECONDS);
		pool.getConnection().close();
		for (int i = 0; i < 200 && pool.getConnectionPoolStatistics().getCurrentIdleConnectionCount() > 0; i++) {
			Thread.sleep(100);
		}
		assertCounts(pool, 0, 0);

		pool.close();
		// Closing the pool ends the harvester thread, and the loop gives it up to 5 seconds (100 ×
		// 50 ms) to do so.
		for (int i = 0; i < 100 && harvesterAlive(); i++) {
			Thread.sleep(50);
		}
		assertFalse(harvesterAlive());
		assertTrue(pool.getConnectionPoolStatistics().getTotalNewConnectionsCreated() >= 1);
	}

	private static boolean harvesterAlive() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("IdleConnectionHarvester") && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}
}
