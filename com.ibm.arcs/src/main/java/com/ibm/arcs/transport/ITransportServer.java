/*
 * Runnable server that can be started, stopped and asked for its transports.
 */
package com.ibm.arcs.transport;

import java.util.Collection;

public interface ITransportServer extends Runnable {
	public void start();

	public void stop();

	public Collection<ITransport> getTransports();
}
