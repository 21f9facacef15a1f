/*
 * Lays out a password label beside a masked password field and forwards validity, text, status and
 * status-listener calls to that field, so callers can treat the pair as one validated field. The
 * priority given to the constructor goes to the field, which puts it in the statuses it builds.
 */
package com.ibm.arcs.ui.widgets;

import com.ibm.arcs.status.listener.IStatusListener;
import com.ibm.arcs.status.ui.widgets.IValidatedTextField;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;

public class PasswordComposite extends Composite implements IValidatedTextField {

    protected final PasswordText passwordText;

    public PasswordComposite(Composite parent, int style, int priority) {
        super(parent, style);
        setLayout(new FormLayout());
        final PasswordLabel passwordLabel = new PasswordLabel(this, SWT.NONE);
        FormData passwordLabelFormData = new FormData();
        passwordLabelFormData.top = new FormAttachment(0, 0);
        passwordLabelFormData.left = new FormAttachment(0, 0);
        passwordLabel.setLayoutData(passwordLabelFormData);
        // SWT.PASSWORD masks typed characters; PasswordText also adds this flag itself.
        passwordText = new PasswordText(this, SWT.BORDER | SWT.PASSWORD, priority);
        FormData passwordTextFormData = new FormData();
        passwordTextFormData.right = new FormAttachment(100, 0);
        // The field starts 10 pixels right of the label, stretches to the right edge, and its top
        // lines up with the label's top.
        passwordTextFormData.left = new FormAttachment(passwordLabel, 10);
        passwordTextFormData.top = new FormAttachment(passwordLabel, 0, SWT.TOP);
        passwordText.setLayoutData(passwordTextFormData);
        pack();
    }

    /**
     * Empty override, so SWT performs no subclass check for this class.
     */
    @Override
    protected void checkSubclass() {}

    public boolean isValid() {
        return passwordText.isValid();
    }

    public String getText() {
        return passwordText.getText();
    }

    public PasswordText getPasswordText() {
        return passwordText;
    }

    public IStatus getStatus() {
        return passwordText.getStatus();
    }

    public void addStatusListener(IStatusListener listener) {
        passwordText.addStatusListener(listener);
    }

}
