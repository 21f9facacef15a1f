/*
 * Wraps a port number that is checked on construction, so every HostPort holds a value from 0 to
 * 65535.
 */
package com.ibm.arcs.host;

public class HostPort {
	private static final int MIN_PORT_NUMBER = 0;
	private static final int MAX_PORT_NUMBER = 65535;
	private int portNumber;
	
	public HostPort (int port) throws HostPortOutOfRangeException {
		this.portNumber  = validateHostPort (port);
	}

	public int getHostPortNumber () {
		return portNumber;
	}
	
	/**
	 * Both bounds are inclusive: 0 and 65535 pass, while -1 or 65536 throws
	 * HostPortOutOfRangeException carrying the port and both bounds.
	 */
	private int validateHostPort (int port) throws HostPortOutOfRangeException {
		if (port >= MIN_PORT_NUMBER &&
				port <= MAX_PORT_NUMBER)
			return port;
		throw new HostPortOutOfRangeException (port, MIN_PORT_NUMBER, MAX_PORT_NUMBER);
	}
	
	@Override
	public String toString () {
		return Integer.toString (portNumber);
	}
	
	/**
	 * Only null counts as empty, because any constructed port is in range, including 0.
	 */
	public static boolean isEmpty (HostPort hostPort) {
		if (hostPort == null)
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + portNumber;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof HostPort))
			return false;
		HostPort other = (HostPort) obj;
		if (portNumber != other.portNumber)
			return false;
		return true;
	}
}
