/*
 * Hands out increasing int session ids from one counter shared by all callers; the first call
 * returns 1, and the value wraps negative past Integer.MAX_VALUE.
 */
package com.ibm.arcs.session;

public final class SessionIdGenerator {
	private static int lastId = 0;
	private static Object lock = new Object();

	private SessionIdGenerator() {

	}

	public static int getNewSessionId() {
		synchronized (lock) {
			return ++lastId;
		}
	}
}
