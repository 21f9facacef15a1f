/*
 * Wraps a masked SWT Text and checks its content: text for which StringUtils.containsSpaces
 * reports spaces is invalid. Each modification calls the inherited verifyAndPublishStatus, and
 * getStatus builds a status for the current text, tagged with the priority given at construction.
 */
package com.ibm.arcs.ui.widgets;

import com.ibm.arcs.basic.strings.StringUtils;
import com.ibm.arcs.status.ui.AbstractStatusPublishingComposite;
import com.ibm.arcs.status.ui.widgets.IValidatedTextField;
import com.ibm.arcs.ui.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PasswordText extends AbstractStatusPublishingComposite implements IValidatedTextField {

    private final Text passwordText;
    /**
     * Used as the code of each status getStatus returns.
     */
    private final int priority;

    public PasswordText(Composite parent, int style, int priority) {
        super(parent, SWT.NONE);
        this.priority = priority;
        setLayout(new FillLayout());
        // SWT.PASSWORD is always added, so the field stays masked whatever style the caller
        // passes.
        passwordText = new Text(this, style | SWT.PASSWORD);
        passwordText.setToolTipText(Messages.ToolTip_EnterPassword);
        passwordText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                verifyAndPublishStatus();
            }
        });
    }

    public boolean isValid() {
        return !StringUtils.containsSpaces(getText());
    }

    public String getText() {
        return passwordText.getText();
    }

    public void setToolTipText(String toolTipText) {
        passwordText.setToolTipText(toolTipText);
    }

    @Override
    public IStatus getStatus() {
        IStatus status;
        // Same test as isValid, so getStatus is ERROR exactly when isValid is false; the ERROR
        // carries the localized spaces message, the OK an empty one, and both have priority as
        // their code.
        if (StringUtils.containsSpaces(getText())) {
            status = new Status(IStatus.ERROR, "com.ibm.arcs.ui", priority,
                    Messages.Error_PasswordCannotContainSpaces, null);
        } else {
            status = new Status(IStatus.OK, "com.ibm.arcs.ui", priority, "", null);
        }
        return status;
    }
}
