package com.ibm.arcs.service;

/**
 * Callback contract receiving ArcsServiceManagerEvent objects.
 */
public interface IArcsServiceManagerListener {

	public void handleArcsServiceManagerEvent(ArcsServiceManagerEvent event);

}
