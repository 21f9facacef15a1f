package com.ibm.arcs.status;

import org.eclipse.core.runtime.IStatus;

/**
 * Something whose state can be described as an IStatus.
 */
public interface IStatusProvider {

	/**
	 * AbstractStatusPublishingComposite calls this once on every publish.
	 */
	public IStatus getStatus();
}
