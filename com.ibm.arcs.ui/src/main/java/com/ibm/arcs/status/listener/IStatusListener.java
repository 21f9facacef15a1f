package com.ibm.arcs.status.listener;

import org.eclipse.core.runtime.IStatus;

/**
 * Told the status a publisher has just computed.
 */
public interface IStatusListener {

	/**
	 * This is called for every published status, OK included, not only on change.
	 */
	public void statusChanged(IStatus status);
}
