package com.ibm.arcs.status.publish;

import com.ibm.arcs.status.IStatusProvider;
import com.ibm.arcs.status.listener.IStatusListener;

/**
 * A status provider that tells its listeners each status it computes.
 */
public interface IStatusPublisher extends IStatusProvider {

	public void addStatusListener(IStatusListener listener);
}
