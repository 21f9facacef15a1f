/*
 * Wraps a host-name text field in a status-publishing composite and re-evaluates and publishes its
 * status on every edit. getStatus reports an error for empty text or for text with spaces, and OK
 * otherwise, each tagged with the constructor's priority. isValid checks only for spaces, so empty
 * text passes isValid but still gets an error status.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.basic.strings.StringUtils;
import com.ibm.arcs.host.Host;
import com.ibm.arcs.host.ui.Messages;
import com.ibm.arcs.status.ui.AbstractStatusPublishingComposite;
import com.ibm.arcs.status.ui.widgets.IValidatedTextField;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class HostNameText extends AbstractStatusPublishingComposite implements IValidatedTextField {
	private final Text hostText;
	private final int priority;
	public HostNameText(final Composite parent, int style, final int priority) {
		super(parent, SWT.NONE);
		this.priority = priority;
		this.setLayout(new FillLayout());
		hostText = new Text(this, style);
		hostText.setToolTipText(Messages.ToolTip_EnterHostName);
		hostText.addModifyListener(new ModifyListener(){
			@Override
			public void modifyText(final ModifyEvent e) {
				verifyAndPublishStatus();
			}
		});
	}	
	@Override
	public IStatus getStatus() {
		Status status;
		// Emptiness is tested first, so an empty field reports the required message rather than
		// the spaces one.
		if(getText().length() == 0){
			status = new Status(IStatus.ERROR, "com.ibm.arcs.host.ui", this.priority, Messages.Error_HostNameIsRequired, null);
		}
		else if(StringUtils.containsSpaces(getText())){
			status = new Status(IStatus.ERROR, "com.ibm.arcs.host.ui", this.priority, Messages.Error_HostNameCannotContainSpaces, null);
		}
		else {
			// The OK status has an empty message but carries the same priority as the errors.
			status = new Status(IStatus.OK, "com.ibm.arcs.host.ui", this.priority, "", null);
		}
		return status;
	}
	@Override
	public String getText() {
		return hostText.getText();
	}
	/**
	 * Use this to set the tool tip on this control.  A double redirect like this is used so that
	 * the text field is enclosed in a composite object on which we can listen to status events and 
	 * update appropriately.
	 */
	public void setToolTipText(String toolTipText) {
		hostText.setToolTipText(toolTipText);
	}
	@Override
	public boolean isValid() {
		return !StringUtils.containsSpaces(getText());
	}
	
	public boolean isLocalHost(){
		// Leading and trailing whitespace is trimmed before Host is asked, so padding alone does
		// not change the answer.
		return Host.isLocalHost(this.getText().trim());
	}
}
