/*
 * Shows the host, port, OS, user, password and database name controls in one window, together with
 * a button that opens the JDBC parameter dialog. It then runs the SWT event loop until the window
 * is closed.
 */
package com.ibm.arcs.database.ui;

import com.ibm.arcs.database.ui.connection.jdbcparameters.dialogs.AddJdbcParameterDialog;
import com.ibm.arcs.database.ui.widgets.DatabaseNameComposite;
import com.ibm.arcs.host.ui.widgets.HostComposite;
import com.ibm.arcs.host.ui.widgets.OSParametersComposite;
import com.ibm.arcs.host.ui.widgets.PortComposite;
import com.ibm.arcs.ui.widgets.PasswordComposite;
import com.ibm.arcs.ui.widgets.UsernameComposite;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The controls and the dialog of the UI libraries in one window (see the README).
 */
public class UiExample {

	public static void main(String[] args) {
		Display display = new Display();
		final Shell shell = new Shell(display);
		shell.setText("ARCS controls");
		// A single column puts each control on its own row, and FILL_HORIZONTAL stretches a
		// control to the window's width.
		shell.setLayout(new GridLayout(1, false));
		new HostComposite(shell, SWT.NONE, 1).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new PortComposite(shell, SWT.NONE, 2).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new OSParametersComposite(shell, SWT.NONE);
		new UsernameComposite(shell, SWT.NONE, 3).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new PasswordComposite(shell, SWT.NONE, 4).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new DatabaseNameComposite(shell, SWT.NONE, 5).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button add = new Button(shell, SWT.PUSH);
		add.setText("Add JDBC parameter...");
		add.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				AddJdbcParameterDialog dialog = new AddJdbcParameterDialog(shell);
				// open blocks until the dialog closes, and only OK prints the entered parameter.
				if (dialog.open() == Window.OK) {
					System.out.println(dialog.getJdbcParameter());
				}
			}
		});
		shell.setSize(480, 360);
		shell.open();
		// Reading and dispatching events until the shell is disposed keeps the program running,
		// and sleep waits whenever no event is pending.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// The display is disposed only after the loop ends, which frees its resources.
		display.dispose();
	}
}
