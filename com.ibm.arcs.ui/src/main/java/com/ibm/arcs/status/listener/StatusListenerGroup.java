package com.ibm.arcs.status.listener;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.core.runtime.IStatus;

/**
 * Listeners are told in the order they were added; a listener may remove itself while it is told.
 */
public class StatusListenerGroup implements IStatusListenerGroup {

	/**
	 * The copy-on-write set lets publishStatus iterate a snapshot. Listeners added or removed
	 * while telling take effect on the next publish.
	 */
	private final Set<IStatusListener> listeners = new CopyOnWriteArraySet<IStatusListener>();

	@Override
	public boolean addStatusListener(IStatusListener listener) {
		return listeners.add(listener);
	}

	@Override
	public boolean removeStatusListener(IStatusListener listener) {
		return listeners.remove(listener);
	}

	@Override
	public Set<IStatusListener> getStatusListeners() {
		// This is a read-only view that still reflects later adds and removes.
		return Collections.unmodifiableSet(listeners);
	}

	@Override
	public void publishStatus(IStatus status) {
		// A listener that throws stops the listeners after it from being told.
		for (IStatusListener listener : listeners) {
			listener.statusChanged(status);
		}
	}
}
