/*
 * Static dialog helpers: one shows an error for a failed part initialization, preferring the
 * status of a nested CoreException, and two estimate how many text rows fit on the display from
 * the parent's font.
 */
package com.ibm.arcs.ui.dialog;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;

public class DialogUtil {

    private DialogUtil() {}

    public static void openError(Shell parent, String dialogTitle, String message, PartInitException ex) {
        CoreException nested = null;
        // see if we have a core exception we can use
        IStatus status = ex.getStatus();
        // Only a CoreException carried inside the status is used, so ErrorDialog can show its
        // status; otherwise a message-only dialog opens.
        if (status != null && status.getException() instanceof CoreException) {
            nested = (CoreException) status.getException();
        }
        // open the dialog
        if (nested != null) {
            ErrorDialog.openError(parent, dialogTitle, message, nested.getStatus());
        } else { // else open a simple error dialog
            MessageDialog.openError(parent, dialogTitle, message);
        }
    }

    public static int availableRows(Composite parent) {
        // Uses the first FontData entry. For example, a 1080-pixel-high client area with a 9-point
        // font gives 1080 / 9 = 120 rows.
        int fontHeight = parent.getFont().getFontData()[0].getHeight();
        return parent.getDisplay().getClientArea().height / fontHeight;

    }

    public static boolean inRegularFontMode(Composite parent) {
        // More than 50 rows, as in the 120-row example, counts as regular mode; exactly 50 does
        // not.
        return availableRows(parent) > 50;
    }

}
