/*
 * A composite that wraps one SWT Label showing the database-name caption and tooltip taken from
 * Messages, filling its whole area through FillLayout.
 */
package com.ibm.arcs.database.ui.widgets;

import com.ibm.arcs.database.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A simple text label that shows the database name caption.
 */
public class DatabaseNameLabel
        extends Composite {

    private final Label databaseNameLabel;

    public DatabaseNameLabel(final Composite argParent, final int argStyle) {
        // The outer composite always gets SWT.NONE, and the caller's style goes only to the inner
        // Label.
        super(argParent, SWT.NONE);
        this.setLayout(new FillLayout());
        this.databaseNameLabel = new Label(this, argStyle);
        this.databaseNameLabel.setText(Messages.Label_DatabaseName);
        this.databaseNameLabel.setToolTipText(Messages.ToolTip_EnterDatabaseName);
    }

    @Override
    protected void checkSubclass() {
    }

    /**
     * Replaces the default caption set in the constructor. The tooltip keeps its own value.
     */
    public void setText(final String string) {
        this.databaseNameLabel.setText(string);
    }

    public void setToolTipText(final String string) {
        this.databaseNameLabel.setToolTipText(string);
    }
}
