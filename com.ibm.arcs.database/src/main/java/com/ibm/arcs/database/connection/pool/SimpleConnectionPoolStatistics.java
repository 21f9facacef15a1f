/*
 * Immutable snapshot of connection pool counters: the constructor fixes all five values and each
 * getter returns one of them. The current total and the allocation total are not stored but
 * computed by adding two stored counts. Because every field is final, each new reading of the pool
 * needs a new instance.
 */
package com.ibm.arcs.database.connection.pool;

public class SimpleConnectionPoolStatistics implements ConnectionPoolStatistics
{
    private final long currentActiveConnectionCount;
    private final long currentIdleConnectionCount;
    private final long totalNewConnectionsCreated;
    private final long totalIdleConnectionsReused;
    /**
     * Holds whatever time units the constructor caller passes; nothing here converts or checks the
     * value.
     */
    private final long lastNewConnectionAllocationTime;

    public SimpleConnectionPoolStatistics(final long currentActiveConnectionCount, final long currentIdleConnectionCount, final long totalNewConnectionsCreated, final long totalIdleConnectionsReused, final long lastNewConnectionAllocationTime)
    {
        this.currentActiveConnectionCount = currentActiveConnectionCount;
        this.currentIdleConnectionCount = currentIdleConnectionCount;
        this.totalNewConnectionsCreated = totalNewConnectionsCreated;
        this.totalIdleConnectionsReused = totalIdleConnectionsReused;
        this.lastNewConnectionAllocationTime = lastNewConnectionAllocationTime;
    }

    @Override
    public long getCurrentActiveConnectionCount()
    {
        return currentActiveConnectionCount;
    }

    @Override
    public long getCurrentIdleConnectionCount()
    {
        return currentIdleConnectionCount;
    }

    @Override
    public long getCurrentConnectionCount()
    {
        // Current connections are active plus idle, so 3 active and 5 idle give 8. The long
        // addition wraps on overflow without raising an error.
        return currentActiveConnectionCount + currentIdleConnectionCount;
    }

    @Override
    public long getTotalConnectionsAllocated()
    {
        // Allocations count both newly created connections and reused idle ones, so 10 created and
        // 25 reused give 35.
        return totalNewConnectionsCreated + totalIdleConnectionsReused;
    }

    @Override
    public long getTotalIdleConnectionsReused()
    {
        return totalIdleConnectionsReused;
    }

    @Override
    public long getTotalNewConnectionsCreated()
    {
        return totalNewConnectionsCreated;
    }

    @Override
    public long getAverageNewConnectionAllocationTime()
    {
        return 0L;
    }

    @Override
    public long getLastNewConnectionAllocationTime()
    {
        return lastNewConnectionAllocationTime;
    }
}
