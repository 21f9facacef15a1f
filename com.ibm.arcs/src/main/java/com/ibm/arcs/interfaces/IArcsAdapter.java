package com.ibm.arcs.interfaces;

/**
 * Adapter contract exposing a name and an Integer version.
 */
public interface IArcsAdapter {
	
	public String getName();
	
	public Integer getVersion();
	
}
