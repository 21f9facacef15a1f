package com.ibm.arcs.status.listener;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;

/**
 * A set of status listeners that are told together.
 */
public interface IStatusListenerGroup {

	/**
	 * In StatusListenerGroup this returns true only if the set changed, so adding a listener twice
	 * returns false.
	 */
	public boolean addStatusListener(IStatusListener listener);

	public boolean removeStatusListener(IStatusListener listener);

	public Set<IStatusListener> getStatusListeners();

	public void publishStatus(IStatus status);
}
