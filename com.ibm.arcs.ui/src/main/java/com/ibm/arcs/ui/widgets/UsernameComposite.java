/*
 * Lays out a username label beside a bordered username field and forwards validity, text, status
 * and status-listener calls to that field, so callers can treat the pair as one validated field.
 * The priority given to the constructor goes to the field, which puts it in the statuses it
 * builds.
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

public class UsernameComposite extends Composite implements IValidatedTextField {

    protected final UsernameText usernameText;

    public UsernameComposite(Composite parent, int style, int priority) {
        super(parent, style);
        setLayout(new FormLayout());
        final UsernameLabel usernameLabel = new UsernameLabel(this, SWT.NONE);
        FormData usernameLabelFormData = new FormData();
        usernameLabelFormData.top = new FormAttachment(0, 0);
        usernameLabelFormData.left = new FormAttachment(0, 0);
        usernameLabel.setLayoutData(usernameLabelFormData);
        // Only SWT.BORDER is passed, so the username stays readable, unlike the password field.
        usernameText = new UsernameText(this, SWT.BORDER, priority);
        FormData usernameTextFormData = new FormData();
        // The field starts 10 pixels right of the label, stretches to the right edge, and its top
        // lines up with the label's top.
        usernameTextFormData.left = new FormAttachment(usernameLabel, 10);
        usernameTextFormData.right = new FormAttachment(100, 0);
        usernameTextFormData.top = new FormAttachment(usernameLabel, 0, SWT.TOP);
        usernameText.setLayoutData(usernameTextFormData);
        pack();
    }

    /**
     * Empty override, so SWT performs no subclass check for this class.
     */
    @Override
    protected void checkSubclass() {}

    public boolean isValid() {
        return usernameText.isValid();
    }

    public String getText() {
        return usernameText.getText();
    }

    public UsernameText getUsernameText() {
        return usernameText;
    }

    public IStatus getStatus() {
        return usernameText.getStatus();
    }
    
    public void addStatusListener(IStatusListener listener) {
        usernameText.addStatusListener(listener);
    }

}
