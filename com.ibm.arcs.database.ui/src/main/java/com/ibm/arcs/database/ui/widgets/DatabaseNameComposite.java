package com.ibm.arcs.database.ui.widgets;

import com.ibm.arcs.status.listener.IStatusListener;
import com.ibm.arcs.status.listener.IStatusListenerGroup;
import com.ibm.arcs.status.listener.StatusListenerGroup;
import com.ibm.arcs.status.publish.IStatusPublisher;
import com.ibm.arcs.status.ui.widgets.IValidatedTextField;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Wraps the database-name label and text, forwarding status changes to registered listeners.
 */
public class DatabaseNameComposite
        extends Composite
        implements IValidatedTextField, IStatusPublisher {

    private DatabaseNameText databaseNameText;

    private final IStatusListenerGroup listeners = new StatusListenerGroup();

    /**
     * @param parent
     *            a widget which will be the parent of the new instance (cannot be null)
     * @param style
     *            the style of widget to construct
     * @param argPriority
     *            The priority that the resulting IStatus object's should have.
     */
    public DatabaseNameComposite(final Composite parent, final int style, final int argPriority) {
        super(parent, style);

        this.setLayout(new FormLayout());

        final DatabaseNameLabel label = new DatabaseNameLabel(this, SWT.NONE);
        final FormData labelFormData = new FormData();
        labelFormData.top = new FormAttachment(0, 0);
        labelFormData.left = new FormAttachment(0, 0);
        label.setLayoutData(labelFormData);

        this.databaseNameText = new DatabaseNameText(this, SWT.BORDER, argPriority);
        final FormData textFormData = new FormData();
        textFormData.right = new FormAttachment(100, 0);
        // Places the text 10 pixels right of the label and stretches it to the right edge of the
        // composite.
        textFormData.left = new FormAttachment(label, 10, SWT.DEFAULT);
        textFormData.top = new FormAttachment(label, 0, SWT.TOP);
        this.databaseNameText.setLayoutData(textFormData);
        // The inner text publishes after every change, typed or not; each of its statuses is
        // handed on to this composite's listeners.
        this.databaseNameText.addStatusListener(new IStatusListener() {
            @Override
            public void statusChanged(final IStatus status) {
                DatabaseNameComposite.this.verifyAndPublishStatus();
            }
        });

        this.pack();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.arcs.status.ui.widgets.IValidatedTextField#isValid()
     */
    public boolean isValid() {
        // True only when the inner text reports OK, meaning the name has no spaces.
        return this.getStatus().isOK();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.arcs.status.ui.widgets.IValidatedTextField#getStatus()
     */
    public IStatus getStatus() {
        return this.databaseNameText.getStatus();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.arcs.status.ui.widgets.IValidatedTextField#getText()
     */
    public String getText() {
        return this.databaseNameText.getText();
    }

    /**
     * Empty override lets this Composite be subclassed without SWT raising an error.
     */
    @Override
    protected void checkSubclass() {
    }

    /**
     * Recomputes the status at publish time rather than caching it.
     */
    private void verifyAndPublishStatus() {
        this.listeners.publishStatus(this.databaseNameText.getStatus());
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.arcs.status.listener.IStatusListenerGroup#addStatusListener(IStatusListener)
     */
    public void addStatusListener(final IStatusListener listener) {
        this.listeners.addStatusListener(listener);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.arcs.status.listener.IStatusListenerGroup#removeStatusListener(IStatusListener)
     */
    public boolean removeStatusListener(final IStatusListener listener) {
        return this.listeners.removeStatusListener(listener);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.arcs.status.listener.IStatusListenerGroup#getStatusListeners()
     */
    public Set<IStatusListener> getStatusListeners() {
        return this.listeners.getStatusListeners();
    }

}
