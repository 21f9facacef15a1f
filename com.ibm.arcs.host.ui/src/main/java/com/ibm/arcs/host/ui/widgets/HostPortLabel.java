/*
 * Wraps one SWT label that fills this composite and starts with the localized port-number text and
 * tooltip. The given style goes to the inner label, while the wrapper always uses SWT.NONE.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.host.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class HostPortLabel extends Composite {
	private final Label portLabel;
	public HostPortLabel(final Composite parent, final int style){
		super(parent, SWT.NONE);
		this.setLayout(new FillLayout());
		portLabel = new Label(this, style);
		portLabel.setText(Messages.Label_PortNumber);
		portLabel.setToolTipText(Messages.ToolTip_EnterPortNumber);
	}
	
	@Override
	protected void checkSubclass() {
		//This is an okay class to extend.
	}
	
	public void setText(final String text){
		portLabel.setText(text);
	}
	public void setToolTipText(final String toolTipText){
		portLabel.setToolTipText(toolTipText);
	}

}
