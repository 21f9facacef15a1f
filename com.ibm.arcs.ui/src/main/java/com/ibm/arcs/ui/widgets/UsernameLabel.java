/*
 * Wraps a single SWT Label in a fill-layout composite, showing the localized username caption and
 * tooltip until setText or setToolTipText replace them.
 */
package com.ibm.arcs.ui.widgets;

import com.ibm.arcs.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UsernameLabel extends Composite {

    private final Label usernameLabel;

    public UsernameLabel(Composite parent, int style) {
        // The caller's style goes to the inner Label, not to this wrapper composite.
        super(parent, SWT.NONE);
        setLayout(new FillLayout());
        usernameLabel = new Label(this, style);
        usernameLabel.setText(Messages.Label_UserName);
        usernameLabel.setToolTipText(Messages.ToolTip_EnterUserName);
    }

    @Override
    protected void checkSubclass() {}

    public void setText(String text) {
        usernameLabel.setText(text);
    }

    public void setToolTipText(String toolTipText) {
        usernameLabel.setToolTipText(toolTipText);
    }

}
