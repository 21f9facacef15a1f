/*
 * Lays out a host-name label beside a bordered host-name text field and hands validity, text,
 * status, listener registration and local-host checks to that field, so callers treat the pair as
 * one validated text field. The priority given to the constructor goes only to the text field,
 * which puts it on the statuses it builds.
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

public class HostComposite extends Composite implements IValidatedTextField {
	protected final HostNameText hostNameText;
	protected final HostNameLabel hostNameLabel;
	
	/**
	 * Both children must exist before setLayout, because the text's form data attaches to the
	 * label.
	 */
	public HostComposite(final Composite parent, final int style, int priority){
		super(parent, style);
		this.hostNameLabel = new HostNameLabel(this, SWT.NONE);
		hostNameText = new HostNameText(this, SWT.BORDER, priority);
		this.setLayout();
	}
	
	protected void setLayout(){
		FormLayout hostNameLabelLayout = new FormLayout();
		this.setLayout(hostNameLabelLayout);

		FormData hostNameLabelData = new FormData();
		hostNameLabelData.top = new FormAttachment(0, 0);
		hostNameLabelData.left = new FormAttachment(0, 0);
		hostNameLabel.setLayoutData(hostNameLabelData);

		FormData hostNameTextFormData = new FormData();
		// The left edge sits 10 pixels from the label and the right edge is pinned to the
		// composite's right side, so the field widens with it.
		hostNameTextFormData.left = new FormAttachment(hostNameLabel, 10, SWT.DEFAULT);
		hostNameTextFormData.right = new FormAttachment(100, 0);
		hostNameTextFormData.top = new FormAttachment(hostNameLabel, 0, SWT.TOP);
		hostNameText.setLayoutData(hostNameTextFormData);
		// Sizes the composite to its children once both have layout data.
		this.pack();
	}

	@Override
	protected void checkSubclass(){
		//it is ok to subclass
	}

	@Override
	public boolean isValid() {
		return hostNameText.isValid();
	}

	@Override
	public String getText() {
		return hostNameText.getText();
	}

	@Override
	public IStatus getStatus() {
		return hostNameText.getStatus();
	}

	public HostNameText getHostNameText() {
		return hostNameText;
	}

	@Override
	public void addStatusListener(IStatusListener listener) {
		hostNameText.addStatusListener(listener);
	}

	public boolean isLocalHost() {
		return hostNameText.isLocalHost();
	}
}
