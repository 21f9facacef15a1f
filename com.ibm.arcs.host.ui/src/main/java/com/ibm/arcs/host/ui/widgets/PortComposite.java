/*
 * Lays out a port label with a bordered port text field stretched to its right, and hands
 * validity, text, status and listener registration to that field so callers treat the pair as one
 * validated text field. The priority passed in reaches only the text field, which puts it on every
 * status it builds.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.status.listener.IStatusListener;
import com.ibm.arcs.status.ui.widgets.IValidatedTextField;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;

public class PortComposite extends Composite implements IValidatedTextField {
	protected final HostPortText portText;
	public PortComposite(final Composite parent, final int style, int priority){
		super(parent, style);
		this.setLayout(new FormLayout());
		HostPortLabel portLabel = new HostPortLabel(this, SWT.NONE);
		FormData portLabelFormData = new FormData();
		portLabelFormData.top = new FormAttachment(0, 0);
		portLabelFormData.left = new FormAttachment(0, 0);
		portLabel.setLayoutData(portLabelFormData);
		portText = new HostPortText(this, SWT.BORDER, priority);
		FormData portTextFormData = new FormData();
		// The right edge is pinned to the composite's right side and the left edge sits 10 pixels
		// right of the label, so the field takes the remaining width.
		portTextFormData.right = new FormAttachment(100, 0);
		portTextFormData.top = new FormAttachment(portLabel, 0, SWT.TOP);
		portTextFormData.left = new FormAttachment(portLabel, 10, SWT.RIGHT);
		portText.setLayoutData(portTextFormData);
		this.pack();
	}
	
	@Override
	protected void checkSubclass(){
		//It is ok to subclass this.
	}
	
	@Override
	public boolean isValid() {
		return portText.isValid();
	}

	@Override
	public String getText() {
		return portText.getText();
	}
	

	public HostPortText getPortText() {
		return portText;
	}
	@Override
	public IStatus getStatus() {
		return portText.getStatus();
	}
	
	@Override
	public void addStatusListener(IStatusListener listener) {
		portText.addStatusListener(listener);
	}

}
