package com.ibm.arcs.host;

/**
 * Thrown for a port number outside the valid range.
 */
public class HostPortOutOfRangeException extends IllegalArgumentException {
	private static final long serialVersionUID = 1L;

	public HostPortOutOfRangeException (int port, int min, int max) {
		// For port 70000 the message reads "Port 70000 is out of range 0 to 65535".
		super ("Port " + port + " is out of range " + min + " to " + max);
	}
}
