/*
 * Hands out JDBC connections from a ConnectionPoolDataSource, reusing idle pooled connections and
 * capping concurrent checkouts with a fair semaphore. getConnection takes a permit, then
 * getConnectionInternal moves an idle or newly opened pooled connection into the active set and
 * attaches the event listener. When the client closes its logical connection, the listener calls
 * returnConnection, which frees the permit and either parks the pooled connection as idle or
 * closes it. The instance monitor guards all pool state, but the semaphore wait happens outside
 * it. Subclasses supply the logger and decide whether expired idle connections are reaped on each
 * return.
 */
package com.ibm.arcs.database.connection.pool;

import com.ibm.arcs.database.connection.ConnectionParameters;
import com.ibm.arcs.database.connection.ConnectionParametersBuilder;
import com.ibm.arcs.database.connection.ConnectionPool;
import com.ibm.arcs.database.connection.JdbcObjectClosers;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import org.apache.commons.collections.MapIterator;
import org.apache.commons.collections.map.HashedMap;
import org.slf4j.Logger;

public abstract class AbstractConnectionPool implements ConnectionPool {
	protected ConnectionParameters connectionParameters;
	protected final ConnectionPoolDataSource connectionPoolDataSource;
	/**
	 * Pooled connections whose logical connection is currently checked out; each holds one
	 * semaphore permit until it is returned or disposed.
	 */
	protected final HashSet<PooledConnection> activeConnections = new HashSet<PooledConnection>();
	/**
	 * The logical connection handed out for each active pooled connection.
	 */
	private final HashMap<PooledConnection, Connection> handedOutConnections = new HashMap<PooledConnection, Connection>();
	/**
	 * Idle pooled connections mapped to the Long millisecond time they became idle, which
	 * harvesting compares against idleConnectionTimeoutMillis; iteration follows hash order, so
	 * reuse and shrinking pick no particular connection.
	 */
	protected final HashedMap idleConnections = new HashedMap();
	protected final PooledConnectionEventListener pooledConnectionEventListener;
	
	protected static final long semaphoreTimeoutDefault = 30;
	protected static final TimeUnit semaphoreTimeoutTimeUnitDefault = TimeUnit.SECONDS;
	protected long semaphoreTimeout;
	protected TimeUnit semaphoreTimeoutTimeUnit;
	/**
	 * Bounds the number of checked-out connections; setMaximumConnections replaces it with one
	 * holding maximumConnections minus the active count, so it stays null until configureDefaults
	 * runs.
	 */
	protected Semaphore semaphore;
	
	protected static final long idleConnectionTimeoutDefault = 120;
	protected static final TimeUnit idleConnectionTimeoutTimeUnitDefault = TimeUnit.SECONDS;
	protected long idleConnectionTimeout = idleConnectionTimeoutDefault;
	protected TimeUnit idleConnectionTimeoutTimeUnit = idleConnectionTimeoutTimeUnitDefault;
	/**
	 * Millisecond form of the idle timeout, recomputed by setIdleConnectionTimeout; the default of
	 * 120 seconds gives 120000.
	 */
	protected long idleConnectionTimeoutMillis;
	
	protected static final int maximumConnectionsDefault = 50;
	protected int maximumConnections;
	
	protected static final int poolSizeInitialDefault = 0;
	protected int poolSizeInitial = poolSizeInitialDefault;
	
	protected static final int minimumPoolSizeDefault = 0;
	/**
	 * Starts at the Java default of 0 until setMinimumPoolSize runs; harvesting and idle disposal
	 * never take the idle pool below it.
	 */
	protected int minimumPoolSize;
	
	protected static final int maximumPoolSizeDefault = 50;
	/**
	 * Cap on connections kept idle; a return that finds the idle pool full closes the pooled
	 * connection instead.
	 */
	protected int maximumPoolSize;
	
	protected boolean isClosed = false;
	
	/**
	 * Counters for getConnectionPoolStatistics; the new-connection count includes openings by
	 * expandIdlePool, but the allocation time is only measured for openings in
	 * getConnectionInternal.
	 */
	private long totalNewConnectionsCreated = 0L;
	private long totalIdleConnectionsReused = 0L;
	private long lastNewConnectionAllocationTime = 0L;
	
	protected final Logger logger;
	
	protected abstract Logger getLogger();
	
	/**
	 * True makes every successful return of an active connection also reap expired idle
	 * connections under the same lock.
	 */
	protected abstract boolean harvestExpiredIdleConnectionsWhileReturning();
	
	public AbstractConnectionPool(ConnectionParameters connectionParameters) throws Exception {
		this(connectionParameters, poolSizeInitialDefault);
	}

	/**
	 * Order matters: the data source must exist and configureDefaults must set the maximum
	 * connections before setInitialPoolSize opens the idle connections from the data source.
	 */
	public AbstractConnectionPool(ConnectionParameters connectionParameters, int poolSizeInitial) throws Exception {
		this.connectionParameters = connectionParameters;
		connectionPoolDataSource = connectionParameters.getDatabaseProtocol().createConnectionPoolDataSource(connectionParameters);
		pooledConnectionEventListener = new PooledConnectionEventListener(this);
		// Runs while the logger field is still unassigned, so the subclass getLogger sees null
		// here and must create a logger.
		logger = getLogger();
		configureDefaults();
		setInitialPoolSize(poolSizeInitial);
	}

	@Override
	public synchronized ConnectionParameters getConnectionParameters() {
		return connectionParameters;
	}
	
	@Override
	public Connection getConnection() throws SQLException {
		// Only the closed check holds the monitor; the semaphore wait below runs outside it, so
		// returnConnection, which is synchronized and releases permits, can proceed while this
		// thread waits.
		synchronized (this) {
			if (isClosed) {
				throw new IllegalStateException("Connection pool manager is disposed");
			}
		}
		try {
			// Waits up to semaphoreTimeout, 30 seconds by default; false means the wait ran out
			// with no permit free.
			if (semaphore.tryAcquire(semaphoreTimeout, semaphoreTimeoutTimeUnit)) {
				try {
					return getConnectionInternal();
				}
				catch (SQLException | RuntimeException e) {
					// A connection that could not be opened gives its permit back.
					semaphore.release();
					throw e;
				}
			}
			throw new RuntimeException("Unable to acquire lock before semaphore timeout");
		}
		catch (InterruptedException e) {
			// The interrupt is rethrown as unchecked, and the thread's interrupt flag, cleared by
			// tryAcquire, is not set again.
			throw new RuntimeException("Interrupted while trying to acquire a connection", e);
		}
	}
	
	protected synchronized Connection getConnectionInternal() throws SQLException {
		PooledConnection pooledConnection = null;
		// With no idle connection, a physical one is opened and the time it took is recorded in
		// milliseconds; otherwise the first idle entry in iteration order is taken out of the map.
		if (idleConnections.isEmpty()) {
			logger.debug("Allocating new pooled connection to service request");
			long allocationTime = System.currentTimeMillis();
			pooledConnection = connectionPoolDataSource.getPooledConnection();
			totalNewConnectionsCreated++;
			lastNewConnectionAllocationTime = System.currentTimeMillis() - allocationTime;
		} else {
			logger.debug("Reusing idle pooled connection to service request");
			MapIterator iterator = idleConnections.mapIterator();
			iterator.next();
			pooledConnection = (PooledConnection) iterator.getKey();
			iterator.remove();
			totalIdleConnectionsReused++;
		}
		Connection connection;
		try {
			// A fresh logical connection is taken from the pooled one and given the global type
			// map before the pooled connection is tracked anywhere.
			connection = pooledConnection.getConnection();
			addTypeMapToConnection(connection);
		}
		catch (SQLException | RuntimeException e) {
			// A connection that fails here is in neither pool, so it is closed.
			JdbcObjectClosers.closeWithoutException(pooledConnection);
			throw e;
		}
		// The listener is attached last, after the connection is in activeConnections, so the
		// close event it relays finds it there; the listener removes itself on each event, which
		// keeps one registration per checkout.
		activeConnections.add(pooledConnection);
		handedOutConnections.put(pooledConnection, connection);
		pooledConnection.addConnectionEventListener(pooledConnectionEventListener);
		
		logger.debug("activeConnections.size() = " + activeConnections.size());
		logger.debug("idleConnections.size() = " + idleConnections.size());
		
		return connection;
	}
	
	/**
	 * Copies every global type map addition into the connection's own map, overwriting a
	 * same-named entry; for example, additions {A=X} over a connection map {B=Y} give {A=X, B=Y},
	 * and with no additions nothing is set back.
	 */
	private void addTypeMapToConnection(Connection connection) throws SQLException {
		Map<String, Class<?>> connectionDefinedTypeMap = connection.getTypeMap();
		Map<String, Class<?>> globallyDefinedTypeMap = connectionParameters.getTypeMapAdditions();
		for (String typeName : globallyDefinedTypeMap.keySet()) {
			connectionDefinedTypeMap.put(typeName, globallyDefinedTypeMap.get(typeName));
		}
		// Set back, as a driver may hand out a copy of its map.
		if (!globallyDefinedTypeMap.isEmpty()) {
			connection.setTypeMap(connectionDefinedTypeMap);
		}
	}

	@Override
	public synchronized void returnConnection(PooledConnection pooledConnection) {
		logger.debug("returning pooled connection " + pooledConnection.toString() + " to idle pool");
		if (isClosed) {
			disposeConnection(pooledConnection);
			return;
		}
		if (returnActiveConnection(pooledConnection)) {
			return;
		}
		if (returnIdleConnection(pooledConnection)) {
			return;
		}
		throw new IllegalArgumentException("Connection " + pooledConnection.toString() + " is not managed by this connection pool manager");
	}
	
	private synchronized boolean returnActiveConnection(PooledConnection pooledConnection) {
		boolean result = activeConnections.remove(pooledConnection);
		if (result) {
			handedOutConnections.remove(pooledConnection);
			// The permit is freed whether the connection is kept idle or closed, since either way
			// it is no longer checked out.
			semaphore.release();
			// With the default maximumPoolSize of 50 and 50 connections already idle, the returned
			// one is closed rather than kept.
			if (idleConnections.size() < maximumPoolSize) {
				idleConnections.put(pooledConnection, Long.valueOf(System.currentTimeMillis()));
				
				logger.debug("activeConnections.size() = " + activeConnections.size());
				logger.debug("idleConnections.size() = " + idleConnections.size());

			}
			else {
				logger.debug("returned connection was disposed of because maximum idle pool size has been reached");
				JdbcObjectClosers.closeWithoutException(pooledConnection);
			}
			if (harvestExpiredIdleConnectionsWhileReturning()) {
				harvestExpiredIdleConnections();
			}
		}
		return result;
	}

	/**
	 * Returns false for a connection that is neither active nor idle, so returnConnection goes on
	 * to raise IllegalArgumentException.
	 */
	private synchronized boolean returnIdleConnection(PooledConnection pooledConnection) {
		boolean result = idleConnections.containsKey(pooledConnection);
		if (result) {
			// This should never happen
			throw new RuntimeException("Attempt to return a pooled connection that is already in the idle connections pool");
		}
		return result;
	}

	
	@Override
	public synchronized void disposeConnection(PooledConnection pooledConnection) {
		logger.debug("disposing of pooled connection " + pooledConnection.toString());
		if (disposeActiveConnection(pooledConnection)) {
			return;
		}
		if (disposeIdleConnection(pooledConnection)) {
			return;
		}
		throw new IllegalArgumentException("Connection " + pooledConnection.toString() + " is not managed by this connection pool manager");
	}

	private synchronized boolean disposeActiveConnection(PooledConnection pooledConnection) {
		boolean result = activeConnections.remove(pooledConnection);
		if (result) {
			handedOutConnections.remove(pooledConnection);
			semaphore.release();
			JdbcObjectClosers.closeWithoutException(pooledConnection);
		}
		return result;
	}

	private synchronized boolean disposeIdleConnection(PooledConnection pooledConnection) {
		// Idle disposal is refused with RuntimeException once the idle pool is at minimumPoolSize;
		// for example, with a minimum of 2 and 2 idle connections, nothing is closed.
		if (idleConnections.size() > minimumPoolSize) {
			boolean result = idleConnections.remove(pooledConnection) != null;
			if (result) {
				JdbcObjectClosers.closeWithoutException(pooledConnection);
				expandIdlePool(minimumPoolSize);
			}
			return result;
		}
		throw new RuntimeException("Attempt to violate minimum pool size specification");
	}
	
	@Override
	public synchronized void close() {
		if (!isClosed) {
			isClosed = true;
			shrinkIdlePool(0);
		}
	}

	@Override
	public synchronized void closeNow() {
		if (!isClosed) {
			isClosed = true;
			shrinkIdlePool(0);
			closeActivePool();
		}
	}

	@Override
	public synchronized Class<?> addToTypeMap(String sqlType, Class<?> javaClass) throws SQLException {
		ConnectionParametersBuilder connectionParametersBuilder = connectionParameters.getConnectionParametersBuilder();
		Class<?> previousClass = connectionParametersBuilder.addToTypeMap(sqlType, javaClass);
		connectionParameters = connectionParametersBuilder.getConnectionParameters();
		updateConnectionTypeMaps();
		return previousClass;
	}

	@Override
	public synchronized void addToTypeMap(Map<String, Class<?>> typeMap) throws SQLException {
		ConnectionParametersBuilder connectionParametersBuilder = connectionParameters.getConnectionParametersBuilder();
		connectionParametersBuilder.addToTypeMap(typeMap);
		connectionParameters = connectionParametersBuilder.getConnectionParameters();
		updateConnectionTypeMaps();
	}

	@Override
	public synchronized Class<?> removeFromTypeMap(String sqlType) throws SQLException {
		ConnectionParametersBuilder connectionParametersBuilder = connectionParameters.getConnectionParametersBuilder();
		Class<?> previousClass = connectionParametersBuilder.removeFromTypeMap(sqlType);
		connectionParameters = connectionParametersBuilder.getConnectionParameters();
		updateConnectionTypeMaps();
		return previousClass;
	}

	@Override
	public synchronized Map<String, Class<?>> getTypeMap() {
		return connectionParameters.getTypeMapAdditions();
	}

	private final void updateConnectionTypeMaps() throws SQLException {
		updateActiveConnectionTypeMaps();
		updateIdleConnectionTypeMaps();
	}
	
	private final void updateActiveConnectionTypeMaps() throws SQLException {
		// Through the connections handed out, so the clients' connections stay open.
		for (Connection connection : handedOutConnections.values()) {
			addTypeMapToConnection(connection);
		}
	}
	
	private final void updateIdleConnectionTypeMaps() throws SQLException {
		MapIterator mapIterator = idleConnections.mapIterator();
		while (mapIterator.hasNext()) {
			mapIterator.next();
			PooledConnection pooledConnection = (PooledConnection) mapIterator.getKey();
			updatePooledConnectionTypeMap(pooledConnection);
		}
	}

	/**
	 * Calls getConnection on the idle pooled connection to reach its type map.
	 */
	private final void updatePooledConnectionTypeMap(PooledConnection pooledConnection) throws SQLException {
		/*
		 * Existing entries in the connection's TypeMap are overwritten with
		 * the current global entries; entries are never removed.
		 */
		addTypeMapToConnection(pooledConnection.getConnection());
	}

	/**
	 * setMaximumConnections creates the semaphore, so getConnection cannot work before this runs;
	 * setMaximumPoolSize passes its check because minimumPoolSize is still 0.
	 */
	private void configureDefaults() {
		setSemaphoreTimeout(semaphoreTimeoutDefault, semaphoreTimeoutTimeUnitDefault);
		setIdleConnectionTimeout(idleConnectionTimeoutDefault, idleConnectionTimeoutTimeUnitDefault);
		setMaximumConnections(maximumConnectionsDefault);
		setMaximumPoolSize(maximumPoolSizeDefault);
	}

	@Override
	public synchronized void setSemaphoreTimeout(long semaphoreTimeout, TimeUnit semaphoreTimeoutTimeUnit) {
		this.semaphoreTimeout = semaphoreTimeout;
		this.semaphoreTimeoutTimeUnit = semaphoreTimeoutTimeUnit;
	}

	@Override
	public synchronized void setIdleConnectionTimeout(long idleConnectionTimeout, TimeUnit idleConnectionTimeoutTimeUnit) {
		this.idleConnectionTimeout = idleConnectionTimeout;
		this.idleConnectionTimeoutTimeUnit = idleConnectionTimeoutTimeUnit;
		idleConnectionTimeoutMillis = this.idleConnectionTimeoutTimeUnit.toMillis(this.idleConnectionTimeout);
	}

	@Override
	public synchronized void setMinimumPoolSize(int minimumPoolSize) throws Exception {
		if (minimumPoolSize < 0) {
			throw new IllegalArgumentException("minimumPoolSize must be equal to or greater than zero");
		}
		if (minimumPoolSize >= maximumPoolSize) {
			throw new IllegalArgumentException("minimumPoolSize must be less than maximumPoolSize");
		}
		expandIdlePool(minimumPoolSize);
		this.minimumPoolSize = minimumPoolSize;
	}

	@Override
	public synchronized void setMaximumPoolSize(int maximumPoolSize) {
		if (maximumPoolSize < 0) {
			throw new IllegalArgumentException("maximumPoolSize must be equal to or greater than zero");
		}
		if (minimumPoolSize >= maximumPoolSize) {
			throw new IllegalArgumentException("minimumPoolSize must be less than maximumPoolSize");
		}
		MapIterator iterator = idleConnections.mapIterator();
		// Closes the surplus idle connections and drops them from the map.
		while (idleConnections.size() > maximumPoolSize) {
			if (iterator.hasNext()) {
				iterator.next();
				JdbcObjectClosers.closeWithoutException((PooledConnection) iterator.getKey());
				iterator.remove();
			} else {
				throw new IllegalArgumentException("Unable to resize");
			}
		}
		this.maximumPoolSize = maximumPoolSize;
	}

	@Override
	public synchronized void setMaximumConnections(int maximumConnections) {
		if (maximumConnections <= 0) {
			throw new IllegalArgumentException("maximumConnections must be greater than zero");
		}
		if (activeConnections.size() > maximumConnections) {
			throw new IllegalArgumentException("More connections are currently active than the requeted maximum number of connections");
		}
		int openConnections = activeConnections.size() + idleConnections.size();
		int availablePermits = maximumConnections - activeConnections.size();
		if (openConnections > maximumConnections) {
			shrinkIdlePool(availablePermits);
		}
		// Fairness makes the semaphore grant permits to waiting threads in arrival order.
		semaphore = new Semaphore(availablePermits, true);
		this.maximumConnections = maximumConnections;
	}

	@Override
	public ConnectionPoolStatistics getConnectionPoolStatistics() {
		return new SimpleConnectionPoolStatistics(
			activeConnections.size(),
			idleConnections.size(),
			totalNewConnectionsCreated,
			totalIdleConnectionsReused,
			lastNewConnectionAllocationTime
		);
	}
	
	/**
	 * Walks the idle map once, closing connections idle longer than the timeout and stopping as
	 * soon as only minimumPoolSize remain; for example, with a minimum of 2 and 5 expired
	 * connections, 3 are closed.
	 */
	protected final synchronized void harvestExpiredIdleConnections() {
		logger.trace("harvesting expired idle connections started");
		MapIterator iterator = idleConnections.mapIterator();
		long runTime = System.currentTimeMillis();
		while (iterator.hasNext() && idleConnections.size() > minimumPoolSize) {
			iterator.next();
			// Each idle time is measured from one start time for the whole pass, against the
			// timestamp stored when the connection became idle.
			long connectionIdleTime = runTime - (Long) iterator.getValue();
			if (isGreaterThanIdleConnectionTimeout(connectionIdleTime)) {
				PooledConnection pooledConnection = (PooledConnection) iterator.getKey();
				logger.trace(
					new StringBuilder()
					.append("reaping idle pooled connection")
					.append(", connectionIdleTime = ")
					.append(connectionIdleTime)
					.append(" ms, idleConnectionTimeout = ")
					.append(idleConnectionTimeoutMillis)
					.append(" ms")
					.toString()
				);
				JdbcObjectClosers.closeWithoutException(pooledConnection);
				iterator.remove();
			}
		}
		logger.trace("harvesting expired idle connections completed");
	}
	
	/**
	 * The comparison is strictly greater, so with the 120000 ms default a connection idle for
	 * exactly 120000 ms is kept.
	 */
	protected final boolean isGreaterThanIdleConnectionTimeout(long idleConnectionTime) {
		if (idleConnectionTime <= idleConnectionTimeoutMillis) {
			return false;
		}
		return true;
	}
	
	/**
	 * Called only from the constructor, after configureDefaults has set maximumConnections; the
	 * initial size must be strictly below it, so 50 is rejected under the default of 50.
	 */
	private final synchronized void setInitialPoolSize(int poolSizeInitial) throws SQLException {
		if (maximumConnections > poolSizeInitial) {
			this.poolSizeInitial = poolSizeInitial;
			expandIdlePool(poolSizeInitial);
			assert(activeConnections.size() == 0);
		} else {
			throw new IllegalArgumentException("Initial pool size cannot be greater than maximum connections");
		}
	}
	
	/**
	 * Moves the idle pool to the desired size in either direction; an equal size changes nothing.
	 */
	private final synchronized void setIdlePoolSize(int poolSizeDesired) throws SQLException {
		if (poolSizeDesired < idleConnections.size()) {
			shrinkIdlePool(poolSizeDesired);
		} else if (poolSizeDesired > idleConnections.size()) {
			expandIdlePool(poolSizeDesired);
		}
	}
	
	/**
	 * Closes idle connections in map iteration order until poolSizeDesired remain; close passes 0
	 * to empty the pool.
	 */
	private final synchronized void shrinkIdlePool(int poolSizeDesired) {
		MapIterator mapIterator = idleConnections.mapIterator();
		while (idleConnections.size() > poolSizeDesired) {
			mapIterator.next();
			PooledConnection pooledConnection = (PooledConnection) mapIterator.getKey();
			JdbcObjectClosers.closeWithoutException(pooledConnection);
			mapIterator.remove();
		}
		assert (idleConnections.size() == poolSizeDesired);
	}
	
	private final synchronized void expandIdlePool(int poolSizeDesired) {
		// Open the missing connections straight into the idle pool; a pool already at or above
		// the desired size is left as it is.
		while (idleConnections.size() < poolSizeDesired) {
			try {
				PooledConnection pooledConnection = connectionPoolDataSource.getPooledConnection();
				totalNewConnectionsCreated++;
				idleConnections.put(pooledConnection, Long.valueOf(System.currentTimeMillis()));
			} catch (SQLException sqle) {
				logger.debug("unable to open an idle pooled connection", sqle);
				return;
			}
		}
	}
	
	/**
	 * Closes every checked-out pooled connection and clears the handed-out map too, so the two
	 * collections stay in step.
	 */
	private final synchronized void closeActivePool() {
		for (Iterator<PooledConnection> iterator = activeConnections.iterator(); iterator.hasNext();) {
			JdbcObjectClosers.closeWithoutException(iterator.next());
			iterator.remove();
		}
		handedOutConnections.clear();
		assert(activeConnections.size() == 0);
	}
}
