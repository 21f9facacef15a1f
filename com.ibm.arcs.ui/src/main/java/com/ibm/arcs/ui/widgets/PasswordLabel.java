/*
 * Wraps a single SWT Label in a fill-layout composite, showing the localized password caption and
 * tooltip until setText or setToolTipText replace them.
 */
package com.ibm.arcs.ui.widgets;

import com.ibm.arcs.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PasswordLabel extends Composite {

    private final Label passwordLabel;

    public PasswordLabel(Composite parent, int style) {
        // The caller's style goes to the inner Label, not to this wrapper composite.
        super(parent, SWT.NONE);
        setLayout(new FillLayout());
        passwordLabel = new Label(this, style);
        passwordLabel.setText(Messages.Label_Password);
        passwordLabel.setToolTipText(Messages.ToolTip_EnterPassword);
    }

    @Override
    protected void checkSubclass() {}

    public void setText(String text) {
        passwordLabel.setText(text);
    }

    public void setToolTipText(String toolTipText) {
        passwordLabel.setToolTipText(toolTipText);
    }

}
