package com.ibm.arcs.windows.registry;

/**
 * An Exception to throw when a pattern is not found.
 */
public class PatternNotFound extends Exception {

	private static final long serialVersionUID = -473007152441125439L;
	private final String path;
	
	public PatternNotFound(String path) {
		// The message names an Informix key whatever the path; the path is kept apart so callers
		// can read it back.
		super("The path (" + path + ") does not contain an Informix Registry Key");
		this.path = path;
	}
	
	public String getPath(){
		return path;
	}

}
