/*
 * Holds a user plus a list of name/value pairs guarded by a read-write lock, so lookups can run
 * together while set and remove take exclusive access. set appends, so one name can hold several
 * values. getValues returns them in insertion order, and remove drops every pair with that name.
 */
package com.ibm.arcs.environment;

import com.ibm.arcs.basic.tuple.ImmutablePair;
import com.ibm.arcs.security.user.IUser;

import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Env {
	
	IUser user;
	
	private final Vector<ImmutablePair<String, String>> env = new Vector<ImmutablePair<String, String>>();
	
	/**
	 * false selects non-fair ordering of lock acquisition.
	 */
	private final ReadWriteLock rwlock = new ReentrantReadWriteLock(false);
	private final Lock rlock = rwlock.readLock();
	private final Lock wlock = rwlock.writeLock();
	
	public Env(IUser user) {
		this.user = user;
	}
	
	
	public void set(String key, String value) {
		wlock.lock();
		env.add(new ImmutablePair<String, String>(key, value));
		wlock.unlock();
	}

	public Vector<String> getValues(String name) {
		Vector<String> values = new Vector<String>();
		rlock.lock();
		for (ImmutablePair<String, String> entry : env) {
			if (entry.getFirst().equals(name)) {
				values.add(entry.getSecond());
			}
		}
		rlock.unlock();
		return values;
	}
	
	
	public void remove(String name) {
		wlock.lock();
		// Removing through the iterator keeps the scan valid while pairs are dropped from the
		// list.
		Iterator<ImmutablePair<String, String>> it = env.iterator();
		while (it.hasNext()) {
			if (it.next().getFirst().equals(name))
				it.remove();
		}
		wlock.unlock();
	}


	public IUser getUser() {
		return user;
	}
	
	
	
	
}
