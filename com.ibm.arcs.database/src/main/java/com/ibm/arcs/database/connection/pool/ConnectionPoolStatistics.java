/*
 * Read-only view of pool figures: current active and idle counts, lifetime totals of connections
 * created and reused, and connection allocation times.
 */
package com.ibm.arcs.database.connection.pool;

public interface ConnectionPoolStatistics {
	public long getTotalConnectionsAllocated();
	public long getTotalNewConnectionsCreated();
	public long getTotalIdleConnectionsReused();
	public long getCurrentConnectionCount();
	public long getCurrentActiveConnectionCount();
	public long getCurrentIdleConnectionCount();
	public long getLastNewConnectionAllocationTime();
	public long getAverageNewConnectionAllocationTime();
}
