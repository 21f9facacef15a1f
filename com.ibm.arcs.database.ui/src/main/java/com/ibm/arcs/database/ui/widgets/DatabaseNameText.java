package com.ibm.arcs.database.ui.widgets;

import com.ibm.arcs.basic.strings.StringUtils;
import com.ibm.arcs.database.ui.Messages;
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

/**
 * A simple text box that is used for entering the name of a database.
 */
public class DatabaseNameText
        extends AbstractStatusPublishingComposite
        implements IValidatedTextField {

    private Text databaseNameText;

    private final int priority;

    /**
     * @param argStyles
     *            any combination of {@link SWT} flags that will give the Text instance the desired
     *            attributes
     */
    public DatabaseNameText(final Composite argParent, final int argStyles, final int argPriority) {
        // The caller's styles go to the inner Text, while the wrapper composite uses SWT.NONE.
        super(argParent, SWT.NONE);
        this.priority = argPriority;
        this.setLayout(new FillLayout());
        this.databaseNameText = new Text(this, argStyles);
        this.databaseNameText.setToolTipText(Messages.ToolTip_EnterDatabaseName);
        // Publishes on every modification, including programmatic setText.
        this.databaseNameText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent event) {
                DatabaseNameText.this.verifyAndPublishStatus();
            }
        });
    }

    /**
     * {@inheritDoc}
     * 
     */
    public boolean isValid() {

        return this.getStatus().isOK();
    }

    /**
     * {@inheritDoc}
     * 
     */
    public String getText() {
        return this.databaseNameText.getText();
    }

    /**
     * {@inheritDoc}
     * 
     * @return An {@link IStatus} object with a
     *         {@link IStatus#getSeverity()} of {@link IStatus#ERROR} if the
     *         database name contains a space character. Otherwise the return value will
     *         have a {@link IStatus#getSeverity()} of {@link IStatus#OK}.
     */
    public IStatus getStatus() {
        // Status is recomputed on each call from the current text, and the priority given to the
        // constructor is used as the status code.
        Status status;
        if (StringUtils.containsSpaces(this.getText())) {
            // The error and OK statuses use different plugin identifiers, "database" and
            // "com.ibm.arcs.database.ui", so any filtering by plugin id must allow for both.
            status = new Status(
                            IStatus.ERROR,
                            "database",
                            this.priority,
                            Messages.Error_DatabaseNameCannotContainSpaces,
                            null);
        } else {
            status = new Status(IStatus.OK, "com.ibm.arcs.database.ui", this.priority, "", null);
        }

        return status;
    }
}
