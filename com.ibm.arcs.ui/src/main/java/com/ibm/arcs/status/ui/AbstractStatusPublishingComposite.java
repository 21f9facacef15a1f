package com.ibm.arcs.status.ui;

import com.ibm.arcs.status.listener.IStatusListener;
import com.ibm.arcs.status.listener.IStatusListenerGroup;
import com.ibm.arcs.status.listener.StatusListenerGroup;
import com.ibm.arcs.status.publish.IStatusPublisher;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

/**
 * A composite that recomputes its status when its content changes and tells its listeners.
 */
public abstract class AbstractStatusPublishingComposite extends Composite implements IStatusPublisher {

	/**
	 * Listeners are held per composite, and equal listeners are kept only once.
	 */
	private final IStatusListenerGroup listeners = new StatusListenerGroup();

	public AbstractStatusPublishingComposite(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	public abstract IStatus getStatus();

	/**
	 * Hands the current status to every listener, an OK status included.
	 */
	protected void verifyAndPublishStatus() {
		// getStatus runs once, so every listener receives the same status object.
		listeners.publishStatus(getStatus());
	}

	@Override
	public void addStatusListener(IStatusListener listener) {
		// Whether the listener was already present is not reported to the caller.
		listeners.addStatusListener(listener);
	}
}
