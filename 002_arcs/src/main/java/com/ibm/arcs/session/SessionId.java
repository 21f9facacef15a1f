package com.ibm.arcs.session;

/**
 * Immutable id of a session, numbered by SessionIdGenerator.
 */
public final class SessionId {

	private final int id;

	private SessionId(int id) {
		this.id = id;
	}

	public static SessionId newSessionId() {
		return new SessionId(SessionIdGenerator.getNewSessionId());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SessionId && ((SessionId) obj).id == this.id;
	}

	@Override
	public int hashCode() {
		return this.id;
	}

	@Override
	public String toString() {
		return Integer.toString(this.id);
	}
}
