package com.ibm.arcs.host;

/**
 * This class represents an exception thrown in the case the specified host cannot be
 * contacted. 
 */
public class UnreachableHostException extends Exception {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The host that could not be contacted, kept so callers can identify it in error handling.
	 */
	private final Host host;

	public UnreachableHostException(Host host) {
		super();
		this.host = host;
	}

	public UnreachableHostException(Host host, String message) {
		super(message);
		this.host = host;
	}

	public UnreachableHostException(Host host, Throwable cause) {
		super(cause);
		this.host = host;
	}

	public UnreachableHostException(Host host, String message, Throwable cause) {
		super(message, cause);
		this.host = host;
	}

	/**
	 * Returns the host given at construction, which may be null.
	 */
	public final Host getHost() { return host; }
}
