/*
 * Wraps one SWT label that fills this composite and starts with the localized host-name text and
 * tooltip. The style argument goes to the inner label, while the wrapper itself always uses
 * SWT.NONE.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.host.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class HostNameLabel extends Composite {
	private final Label hostLabel;
	public HostNameLabel(final Composite parent, final int style){
		super(parent, SWT.NONE);
		this.setLayout(new FillLayout());
		hostLabel = new Label(this, style);
		hostLabel.setText(Messages.Label_HostName);
		hostLabel.setToolTipText(Messages.ToolTip_EnterHostName);
	}
	@Override
	protected void checkSubclass() {
		//Make anyone who wants to create a widget happy.
	}
	
	public void setText(final String text){
		hostLabel.setText(text);
	}
	public void setToolTipText(final String toolTipText){
		hostLabel.setToolTipText(toolTipText);
	}

}
