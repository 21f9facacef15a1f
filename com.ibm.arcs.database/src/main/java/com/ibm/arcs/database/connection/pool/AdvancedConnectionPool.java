/*
 * Adds a background harvester to the shared pool logic: one scheduled thread runs
 * harvestExpiredIdleConnections at a fixed rate, so expired idle connections are reaped on a timer
 * rather than on each return. The schedule starts in the constructor and ends when the pool is
 * closed.
 */
package com.ibm.arcs.database.connection.pool;

import com.ibm.arcs.database.connection.ConnectionParameters;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdvancedConnectionPool extends AbstractConnectionPool {
	private static final long SERVICE_INTERVAL_DEFAULT = 10;
	private static final TimeUnit SERVICE_INTERVAL_TIME_UNIT_DEFAULT = TimeUnit.SECONDS;

	private long serviceInterval;
	private TimeUnit serviceIntervalTimeUnit = SERVICE_INTERVAL_TIME_UNIT_DEFAULT;
	private ScheduledExecutorService harvester;

	public AdvancedConnectionPool(ConnectionParameters connectionParameters) throws Exception {
		this(connectionParameters, poolSizeInitialDefault);
	}

	public AdvancedConnectionPool(ConnectionParameters connectionParameters, int poolSizeInitial) throws Exception {
		super(connectionParameters, poolSizeInitial);
		// This private configureDefaults is separate from the superclass method of the same name.
		// The serviceIntervalTimeUnit field initializer has only run once super returns, so the
		// interval is set here, before the harvester is scheduled.
		configureDefaults();
		configureThreadPool();
	}

	@Override
	protected boolean harvestExpiredIdleConnectionsWhileReturning() {
		// False leaves all harvesting to the scheduled thread.
		return false;
	}

	@Override
	protected Logger getLogger() {
		// During the superclass constructor the logger field is still null, so a logger is created
		// then; afterwards the stored one is returned.
		if (logger == null) {
			return LoggerFactory.getLogger(AdvancedConnectionPool.class);
		}
		return logger;
	}

	private void configureDefaults() {
		setServiceInterval(SERVICE_INTERVAL_DEFAULT, SERVICE_INTERVAL_TIME_UNIT_DEFAULT);
	}

	/**
	 * The interval is read only when configureThreadPool schedules the task in the constructor;
	 * later calls do not change the running schedule.
	 */
	public synchronized void setServiceInterval(long serviceInterval, TimeUnit serviceIntervalTimeUnit) {
		this.serviceInterval = serviceInterval;
		this.serviceIntervalTimeUnit = serviceIntervalTimeUnit;
	}

	private synchronized void configureThreadPool() {
		// First run is immediate, then every serviceInterval; close and closeNow shut the executor
		// down, so a closed pool leaves no thread behind.
		harvester = Executors.newScheduledThreadPool(1, new IdleConnectionHarvesterThreadFactory());
		harvester.scheduleAtFixedRate(
				new IdleConnectionHarvester(),
				0L,
				serviceInterval,
				serviceIntervalTimeUnit
		);
	}

	@Override
	public synchronized void close() {
		super.close();
		harvester.shutdown();
	}

	@Override
	public synchronized void closeNow() {
		super.closeNow();
		harvester.shutdownNow();
	}

	/*
	 * Very basic thread pool comprised of one thread that harvests expired idle connections.
	 */

	private class IdleConnectionHarvester implements Runnable {
		@Override
		public void run() {
			harvestExpiredIdleConnections();
		}
	}

	private class IdleConnectionHarvesterThreadFactory implements ThreadFactory {
		private static final String THREAD_NAME = "IdleConnectionHarvester";
		private static final String THREAD_GROUP_NAME = "IdleConnectionHarvesters";

		private final ThreadGroup threadGroup = new ThreadGroup(THREAD_GROUP_NAME);

		@Override
		public Thread newThread(Runnable runnable) {
			// Every thread gets the same name and group; the executor is built with a single core
			// thread.
			return new Thread(threadGroup, runnable, THREAD_NAME);
		}
	}
}
