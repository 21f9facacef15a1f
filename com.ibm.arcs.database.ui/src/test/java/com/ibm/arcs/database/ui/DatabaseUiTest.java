/*
 * Drives the database name control and the JDBC parameter dialog in a real SWT shell. Text is
 * typed or set, the OK button's listeners are fired directly, and the results are read back from
 * the controls.
 */
package com.ibm.arcs.database.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.arcs.basic.parameter.MutableParameter;
import com.ibm.arcs.database.ui.connection.jdbcparameters.dialogs.AddJdbcParameterDialog;
import com.ibm.arcs.database.ui.widgets.DatabaseNameComposite;
import com.ibm.arcs.ui.SwtTestSupport;
import com.ibm.arcs.ui.SwtTestSupport.Recorder;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

public class DatabaseUiTest {

	private final Shell shell = SwtTestSupport.newShell();

	@After
	public void dispose() {
		// Disposing the shell after each test also disposes the controls on it and any dialog
		// still open on it.
		shell.dispose();
	}

	@Test
	public void databaseNameListenersAreToldWhileTyping() {
		DatabaseNameComposite name = new DatabaseNameComposite(shell, 0, 5);
		assertEquals("Database name:", SwtTestSupport.labelText(name));
		Recorder heard = new Recorder();
		name.addStatusListener(heard);
		SwtTestSupport.type(name, "my db");
		// Five statuses are heard for the five characters of "my db", and the last one reports the
		// space.
		assertEquals(5, heard.statuses.size());
		assertEquals("The database name cannot contain spaces.", heard.last().getMessage());
		assertFalse(name.isValid());
		SwtTestSupport.type(name, "mydb");
		assertEquals(IStatus.OK, heard.last().getSeverity());
		assertTrue(name.removeStatusListener(heard));
	}

	private static AddJdbcParameterDialog openDialog(Shell parent, String key, String value) {
		AddJdbcParameterDialog dialog = new AddJdbcParameterDialog(parent);
		// Without blocking, open returns at once, so the test can fill in the fields itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Text> fields = SwtTestSupport.find(dialog.getShell(), Text.class);
		// The key and value fields come before the title area's message.
		fields.get(0).setText(key);
		fields.get(1).setText(value);
		for (Button button : SwtTestSupport.find(dialog.getShell(), Button.class)) {
			if (button.getText().equals("OK")) {
				// Firing Selection on the button runs the dialog's OK handling without a real
				// click.
				button.notifyListeners(SWT.Selection, new Event());
			}
		}
		return dialog;
	}

	@Test
	public void jdbcParameterDialogNeedsBothFields() {
		AddJdbcParameterDialog dialog = openDialog(shell, "create", "true");
		// With both fields filled, OK closes the dialog, so its shell is gone.
		assertTrue(dialog.getShell() == null);
		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals(new MutableParameter("create", "true"), dialog.getJdbcParameter());

		dialog = openDialog(shell, "create", "");
		// An empty value keeps the dialog open, with an error message and no parameter, so the
		// test has to close it itself.
		assertFalse(dialog.getShell().isDisposed());
		assertEquals("Please enter all data", dialog.getErrorMessage());
		assertNull(dialog.getJdbcParameter());
		dialog.close();
	}
}
