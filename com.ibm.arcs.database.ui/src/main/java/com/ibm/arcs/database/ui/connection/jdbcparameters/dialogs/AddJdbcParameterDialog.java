/*
 * A modal JFace dialog that collects a key and a value and, once confirmed, wraps them in a
 * MutableParameter that getJdbcParameter returns. Enter or line feed typed in either text field or
 * on the shell goes to completeAction, and Escape goes to cancelAction. The single OK button also
 * calls completeAction. completeAction stores the parameter and closes the dialog only when both
 * fields are non-empty; otherwise it shows an error and keeps the dialog open.
 */
package com.ibm.arcs.database.ui.connection.jdbcparameters.dialogs;

import com.ibm.arcs.basic.parameter.MutableParameter;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddJdbcParameterDialog extends TitleAreaDialog {

    private Text keyText;

    private Text valueText;

    /**
     * Stays null until completeAction accepts the input, so after Escape the getter returns null.
     */
    private MutableParameter parameter;

    public MutableParameter getJdbcParameter() {
        return parameter;
    }

    public AddJdbcParameterDialog(final Shell parentShell) {
        super(parentShell);
    }

    @Override
    protected Control createContents(final Composite parent) {
        // Title and message are set only after super.createContents, because that call builds the
        // title area they write into.
        final Control contents = super.createContents(parent);
        this.setTitle("Add a new JDBC Parameter");
        this.setMessage("Please enter the JDBC parameter information", IMessageProvider.INFORMATION);

        // The shell listener catches Enter and Escape when the key event reaches the shell rather
        // than one of the text fields.
        this.getShell().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(final KeyEvent e) {
                AddJdbcParameterDialog.this.processKeyAction(e.character);
            }

        });

        return contents;
    }

    @Override
    protected Control createDialogArea(final Composite parent) {

        final GridLayout gridLayout = new GridLayout();
        // Two columns place each caption label beside its text field.
        gridLayout.numColumns = 2;

        parent.setLayout(gridLayout);

        new Label(parent, SWT.NONE).setText("Key");
        this.keyText = new Text(parent, SWT.BORDER);
        this.keyText.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(final KeyEvent e) {
                AddJdbcParameterDialog.this.processKeyAction(e.character);
            }
        });

        new Label(parent, SWT.NONE).setText("Value");
        this.valueText = new Text(parent, SWT.BORDER);
        this.valueText.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(final KeyEvent e) {
                AddJdbcParameterDialog.this.processKeyAction(e.character);
            }
        });

        final GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
        gridData.horizontalSpan = 2;

        return parent;
    }

    private boolean isCarriageReturnOrLineBreak(final char character) {
        if (character == SWT.LF || character == SWT.CR) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isEscapeKey(final char character) {
        if (character == SWT.ESC) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills the button bar with one OK button only, without calling super. The column count grows
     * by one so the bar's GridLayout has a cell for the new button. Inside the dialog, Escape is
     * then the only key route to cancel.
     */
    @Override
    protected void createButtonsForButtonBar(final Composite parent) {
        ((GridLayout) parent.getLayout()).numColumns++;
        final Button okButton = new Button(parent, SWT.PUSH);
        okButton.setText("OK");
        okButton.setFont(JFaceResources.getDialogFont());
        okButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent event) {
                AddJdbcParameterDialog.this.completeAction();
            }
        });
    }

    /**
     * Characters other than CR, LF and Escape are ignored here and are simply typed into the
     * field.
     */
    private void processKeyAction(final char argCharacter) {
        if (this.isCarriageReturnOrLineBreak(argCharacter)) {
            this.completeAction();

        } else if (this.isEscapeKey(argCharacter)) {
            this.cancelAction();
        }
    }

    private void completeAction() {
        if (this.isValidInput()) {
            this.parameter = new MutableParameter(
                                                  this.keyText.getText(),
                                                  this.valueText.getText());
            // The parameter is stored before okPressed closes the dialog, so callers can read it
            // after open returns.
            this.okPressed();
        } else {
            // The dialog stays open for correction, and nothing here clears the message on later
            // edits.
            this.setErrorMessage("Please enter all data");
        }
    }

    private void cancelAction() {
        this.cancelPressed();
    }

    private boolean isValidInput() {
        // Only length is checked. A key of two spaces has length 2 and passes, while an empty
        // value makes the method return false.
        if ((this.keyText.getText().length() == 0) || (this.valueText.getText().length() == 0)) {
            return false;
        } else {
            return true;
        }
    }
}
