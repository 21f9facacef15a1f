package com.ibm.arcs.session;

/**
 * Immutable id of a session, numbered by SessionIdGenerator.
 */
public final class SessionId {

	/**
	 * There is no equals or hashCode override, so two SessionIds compare by identity.
	 */
	private final int id;

	private SessionId(int id) {
		this.id = id;
	}

	public static SessionId newSessionId() {
		return new SessionId(SessionIdGenerator.getNewSessionId());
	}
}
