package com.ibm.arcs.status.ui.widgets;

import com.ibm.arcs.status.publish.IStatusPublisher;

/**
 * A text field that validates what is typed into it and publishes the result.
 */
public interface IValidatedTextField extends IStatusPublisher {

	public boolean isValid();

	/**
	 * Returns the field's current text, e.g. "secret" once that is typed.
	 */
	public String getText();
}
