package com.ibm.arcs.database.connection;

import com.ibm.arcs.database.connection.pool.ConnectionPoolStatistics;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.sql.PooledConnection;

/**
 * A pool of connections that all come from one ConnectionParameters instance.
 */
public interface ConnectionPool
{
    /**
     * Returns the ConnectionParameters instance this connection pool is based on. All connections
     * in the pool have been created with these parameters.
     *
     * @return A ConnectionParameters instance
     */
    public ConnectionParameters getConnectionParameters();

    /**
     * Returns a Connection instance from this connection pool. Clients should use returnConnection
     * to return the connection <em>if possible</em>.
     */
    public Connection getConnection() throws SQLException;

    /**
     * close and closeNow both end the pool, and their names suggest closeNow skips waiting for
     * connections in use.
     */
    public void close();
    public void closeNow();

    /**
     * returnConnection hands a connection back for reuse, while disposeConnection discards it.
     */
    public void returnConnection(PooledConnection connection);
    public void disposeConnection(PooledConnection connection);

    /**
     * Each interval is read in the unit given with it. For example, (30, TimeUnit.SECONDS) means
     * 30 seconds.
     */
    public void setSemaphoreTimeout(long interval, TimeUnit intervalUnits);
    public void setIdleConnectionTimeout(long interval, TimeUnit intervalUnits);

    /**
     * Unlike the other setters, this one declares a checked Exception.
     */
    public void setMinimumPoolSize(int minPoolSize) throws Exception;
    public void setMaximumPoolSize(int maxPoolSize);
    public void setMaximumConnections(int maxConnections);

    /**
     * Returns an instance of ConnectionPoolStatistics as a kind of snapshot of the
     * pool's internal state.
     */
    public ConnectionPoolStatistics getConnectionPoolStatistics();

    /**
     * The type map methods may throw an SQLException, unlike the builder's versions.
     */
    public Class<?> addToTypeMap(String sqlTypeName, Class<?> classInstance) throws SQLException;
    public void addToTypeMap(Map<String, Class<?>> newTypeMap) throws SQLException;
    public Class<?> removeFromTypeMap(String sqlTypeName) throws SQLException;
    public Map<String, Class<?>> getTypeMap() ;
}
