/*
 * Checked exception raised when an operating environment cannot be mapped to a known platform,
 * such as by the repository's platform path lookup; it carries that environment for callers to
 * inspect.
 */
package com.ibm.arcs.host;

public class UnknownOperatingEnvironmentException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Set once by each of the four constructors; it holds whatever the caller passed, including
	 * null.
	 */
	private final OperatingEnvironment operatingEnvironment;
	
	public UnknownOperatingEnvironmentException(OperatingEnvironment env) {
		super();
		this.operatingEnvironment = env;
	}
	
	public UnknownOperatingEnvironmentException(OperatingEnvironment env, String message) {
		super(message);
		this.operatingEnvironment = env;
	}

	public UnknownOperatingEnvironmentException(OperatingEnvironment env, Throwable cause) {
		super(cause);
		this.operatingEnvironment = env;
	}

	public UnknownOperatingEnvironmentException(OperatingEnvironment env, String message, Throwable cause) {
		super(message, cause);
		this.operatingEnvironment = env;
	}

	public final OperatingEnvironment getOperatingEnvironment() {
		return operatingEnvironment;
	}
}
