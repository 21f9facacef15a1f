/*
 * Callback that receives one incoming message string and may throw.
 */
package com.ibm.arcs.transport;

public interface IMessageHandler {
	public void handleMessage(String message) throws Exception;
}
