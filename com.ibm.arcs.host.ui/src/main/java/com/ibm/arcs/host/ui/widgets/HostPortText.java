/*
 * Wraps a port text field in a status-publishing composite that re-checks and publishes its status
 * on every edit. getStatus tests three things in order: empty text, then text with spaces, then
 * isValid, which parses the text and passes the number to HostPort. Each failure gives an error
 * carrying the constructor's priority, and passing all three gives OK with an empty message.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.basic.strings.StringUtils;
import com.ibm.arcs.host.HostPort;
import com.ibm.arcs.host.HostPortOutOfRangeException;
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

public class HostPortText extends AbstractStatusPublishingComposite implements IValidatedTextField {
	private final Text portText;
	private final int priority;
	public HostPortText(final Composite parent, int style, final int priority) {
		super(parent, SWT.NONE);
		this.priority = priority;
		this.setLayout(new FillLayout());
		portText = new Text(this, style);
		portText.setToolTipText(Messages.ToolTip_EnterPortNumber);
		portText.addModifyListener(new ModifyListener(){
			@Override
			public void modifyText(final ModifyEvent e) {
				verifyAndPublishStatus();
			}	
		});
	}
	
	/**
	 * Only digits pass, so "-5" and "+5" fail. Values outside the port range fail too and are
	 * reported as non-digit input.
	 */
	@Override
	public boolean isValid(){
		// valid when the text is digits only and names a port that HostPort accepts
		try{
			// The HostPort is built only for its range check and then discarded, and parseInt
			// rejects empty or non-numeric text before that check runs.
			new HostPort(Integer.parseInt(getText()));
			// Catches what parseInt lets through, which is a leading plus or minus sign.
			return getText().matches("[0-9]+");
		} catch(NumberFormatException | HostPortOutOfRangeException e){
			return false;
		}
	}
	@Override
	public String getText() {
		return portText.getText();
	}
	@Override
	public IStatus getStatus() {
		Status status;
		// The empty and spaces tests run before isValid so those inputs get their own messages
		// instead of the digits one; for example, "80 80" reports the spaces error.
		if(getText().length() == 0){
			status = new Status(IStatus.ERROR, "com.ibm.arcs.host.ui", this.priority, Messages.Error_PortNumberIsRequired, null);
		}
		else if(StringUtils.containsSpaces(getText())){
			status = new Status(IStatus.ERROR, "com.ibm.arcs.host.ui", this.priority, Messages.Error_PortNumberCannotContainSpaces, null);
		} else if(!isValid()){
			status = new Status(IStatus.ERROR, "com.ibm.arcs.host.ui", this.priority, Messages.Error_PortNumberMustOnlyContainDigits, null);
		} 
		else {
			status = new Status(IStatus.OK, "com.ibm.arcs.host.ui", this.priority, "", null);
		}
		return status;
	}
}
