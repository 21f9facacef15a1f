package com.ibm.arcs.ui;

import com.ibm.arcs.status.listener.IStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A real SWT display (under Xvfb in CI), a shell for the controls of one test, and ways to type
 * into them and hear what they publish.
 */
public class SwtTestSupport {

	public static Shell newShell() {
		// Display.getDefault creates the display on the first call and reuses it after that.
		Shell shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		return shell;
	}

	/** Every descendant of the given type, depth first. */
	public static <T extends Control> List<T> find(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Children are visited in getChildren order, and each parent comes before its descendants.
		// A matching composite is still searched inside.
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				found.addAll(find((Composite) child, type));
			}
		}
		return found;
	}

	/** Types the text into the first text field below the control, one character at a time. */
	public static void type(Composite control, String text) {
		// Throws IndexOutOfBoundsException when no Text lies below the control.
		Text field = find(control, Text.class).get(0);
		// Clearing happens only when there is text, so an empty field gets no extra edit.
		if (!field.getText().isEmpty()) {
			field.setText("");
		}
		for (char c : text.toCharArray()) {
			// Each insert is a separate edit, so a field that validates on every change publishes
			// once per character.
			field.insert(String.valueOf(c));
		}
	}

	public static String labelText(Composite control) {
		return find(control, Label.class).get(0).getText();
	}

	/** Keeps every status it is told. */
	public static class Recorder implements IStatusListener {
		public final List<IStatus> statuses = new ArrayList<IStatus>();

		@Override
		public void statusChanged(IStatus status) {
			statuses.add(status);
		}

		public IStatus last() {
			// Throws IndexOutOfBoundsException when nothing has been heard yet.
			return statuses.get(statuses.size() - 1);
		}
	}
}
