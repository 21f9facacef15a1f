/*
 * Holds a process-wide list of transport server factories behind a read/write lock. getInstance
 * checks for and creates the single instance under the write lock, so concurrent first calls get
 * the same object. registerTransportServerFactory appends under the same lock, and registering a
 * factory twice keeps two entries.
 */
package com.ibm.arcs.transport;

import com.ibm.arcs.transport.socket.ITransportServerFactory;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TransportServerFactoryManager {
	private static TransportServerFactoryManager _instance = null;
	/**
	 * Static, so registrations are shared no matter which instance is used.
	 */
	private static final ArrayList<ITransportServerFactory> transportServerFactories = new ArrayList<ITransportServerFactory>();
	private static final ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock();
	private static final Lock rlock = rwlock.readLock();
	private static final Lock wlock = rwlock.writeLock();

	private TransportServerFactoryManager() {

	}

	public static TransportServerFactoryManager getInstance() {
		wlock.lock();
		try {
			if (_instance == null)
				_instance = new TransportServerFactoryManager();

			return _instance;
		} finally {
			wlock.unlock();
		}
	}

	public void loadTransportServerFactories() {

	}

	public void registerTransportServerFactory(ITransportServerFactory transportFactory) {
		wlock.lock();
		try {
			transportServerFactories.add(transportFactory);
		} finally {
			wlock.unlock();
		}
	}

}
