package com.ibm.arcs.service;

/**
 * Contract for a service result that renders itself as text.
 */
public interface IServiceResult {

	public String toText();

}
