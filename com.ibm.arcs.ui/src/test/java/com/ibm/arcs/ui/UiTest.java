/*
 * Exercises the user name and password widgets, status grouping, error dialog choice and project
 * lookup against a real SWT display. Each test builds its controls in a fresh shell that the After
 * method disposes, types into them through SwtTestSupport and records published statuses with a
 * Recorder. The dialog test arms a display timer before the blocking open call, so the dialog is
 * closed and captured while it runs. The resource test uses dynamic proxies that answer only type,
 * parent and adapter queries.
 */
package com.ibm.arcs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.arcs.status.ui.group.GroupStatusPublishingComposite;
import com.ibm.arcs.ui.SwtTestSupport.Recorder;
import com.ibm.arcs.ui.dialog.DialogUtil;
import com.ibm.arcs.ui.widgets.PasswordComposite;
import com.ibm.arcs.ui.widgets.UsernameComposite;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.junit.After;
import org.junit.Test;

public class UiTest {

	/**
	 * JUnit creates one instance per test method, so each test gets its own shell; disposing it
	 * afterwards also disposes every control built on it.
	 */
	private final Shell shell = SwtTestSupport.newShell();

	@After
	public void dispose() {
		shell.dispose();
	}

	@Test
	public void usernameAndPasswordRejectSpaces() {
		// The third constructor argument comes back as the status code: 3 here is asserted on the
		// last status below.
		UsernameComposite username = new UsernameComposite(shell, 0, 3);
		PasswordComposite password = new PasswordComposite(shell, 0, 4);
		assertEquals("User name:", SwtTestSupport.labelText(username));
		assertEquals("Password:", SwtTestSupport.labelText(password));
		Recorder heard = new Recorder();
		username.addStatusListener(heard);
		password.addStatusListener(heard);

		SwtTestSupport.type(username, "john doe");
		// Each inserted character publishes one status, so the eight characters of "john doe" give
		// eight statuses; the fourth, after "john", is still OK, and from the space on they are
		// errors.
		assertEquals(8, heard.statuses.size());
		assertEquals(IStatus.OK, heard.statuses.get(3).getSeverity());
		assertEquals("The user name cannot contain spaces.", heard.last().getMessage());
		assertEquals(3, heard.last().getCode());
		assertEquals(false, username.isValid());

		SwtTestSupport.type(password, "se cret");
		assertEquals("The password cannot contain spaces.", password.getStatus().getMessage());
		// type clears the field first, so this replaces the spaced password rather than appending
		// to it.
		SwtTestSupport.type(password, "secret");
		assertEquals(IStatus.OK, heard.last().getSeverity());
		assertEquals("secret", password.getText());
	}

	@Test
	public void groupReportsItsMostSevereMember() {
		GroupStatusPublishingComposite group = new GroupStatusPublishingComposite(shell, 0);
		UsernameComposite username = new UsernameComposite(group, 0, 1);
		PasswordComposite password = new PasswordComposite(group, 0, 2);
		// Both members are registered as publishers so the group hears their statuses as well as
		// holding them as children.
		group.addStatusPublisher(username);
		group.addStatusPublisher(password);
		Recorder heard = new Recorder();
		group.addStatusListener(heard);

		SwtTestSupport.type(password, "a b");
		assertEquals("The password cannot contain spaces.", heard.last().getMessage());
		SwtTestSupport.type(username, "john");
		// With the password still in error, a valid user name leaves the password's status, code
		// 2, as the one the group reports.
		assertEquals(2, heard.last().getCode());
		SwtTestSupport.type(password, "ab");
		// Once both members are valid nothing is in error, so the group reports OK.
		assertEquals(IStatus.OK, heard.last().getSeverity());
	}

	/** Closes the first JFace dialog that opens and says what it was. */
	private static Window[] closeNextDialog() {
		// A one-element array lets the timer runnable hand the closed window back, since a
		// captured local cannot be assigned from inside it.
		Window[] opened = new Window[1];
		Display display = Display.getDefault();
		// The timer runs inside the dialog's modal event loop, so it can close a dialog the
		// calling thread is blocked in; while no JFace window is open it re-arms itself every 200
		// ms.
		display.timerExec(200, new Runnable() {
			public void run() {
				for (Shell open : display.getShells()) {
					// A JFace window stores itself as its shell's data, which tells a dialog shell
					// apart from the plain test shell.
					if (open.getData() instanceof Window) {
						opened[0] = (Window) open.getData();
						opened[0].close();
						return;
					}
				}
				display.timerExec(200, this);
			}
		});
		return opened;
	}

	@Test
	public void partInitErrorsOpenTheFittingDialog() {
		Window[] opened = closeNextDialog();
		CoreException nested = new CoreException(new Status(IStatus.ERROR, "test", "nested problem"));
		// A PartInitException whose status wraps a CoreException is expected to open an
		// ErrorDialog, while one built from a plain message opens a MessageDialog.
		DialogUtil.openError(shell, "Title", "message", new PartInitException(new Status(IStatus.ERROR, "test", "wrapped", nested)));
		assertEquals(ErrorDialog.class, opened[0].getClass());

		opened = closeNextDialog();
		DialogUtil.openError(shell, "Title", "message", new PartInitException("plain"));
		assertEquals(MessageDialog.class, opened[0].getClass());

		// Rows are the client area height divided by the font height, e.g. 1080 / 9 = 120, which
		// is above 50 and so counts as regular font mode.
		int rows = Display.getDefault().getClientArea().height / shell.getFont().getFontData()[0].getHeight();
		assertEquals(rows, DialogUtil.availableRows(shell));
		assertEquals(rows > 50, DialogUtil.inRegularFontMode(shell));
	}

	private static IResource resource(int type, IResource parent) {
		// Picks the one resource interface for the proxy from the type constant; any other
		// constant, here ROOT, falls back to IWorkspaceRoot.
		Class<?> api = type == IResource.PROJECT ? IProject.class
				: type == IResource.FOLDER ? IFolder.class : type == IResource.FILE ? IFile.class : IWorkspaceRoot.class;
		return (IResource) Proxy.newProxyInstance(UiTest.class.getClassLoader(), new Class<?>[] { api, IAdaptable.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getType":
						return type;
					case "getParent":
						return parent;
					case "getAdapter":
						return proxy;
					default:
						return null;
					}
				});
	}

	@Test
	public void containingProjectIsFoundFromResourceOrSelection() {
		IResource project = resource(IResource.PROJECT, null);
		// A file inside a folder inside a project: the lookup must climb two parents to reach the
		// project.
		IResource file = resource(IResource.FILE, resource(IResource.FOLDER, project));
		assertSame(project, ProjectUtils.getContainingProject(file));
		assertSame(project, ProjectUtils.getContainingProject(new StructuredSelection(file)));
		// A root has no project above it, so null is expected, as for an empty selection.
		assertNull(ProjectUtils.getContainingProject(resource(IResource.ROOT, null)));
		assertNull(ProjectUtils.getContainingProject(StructuredSelection.EMPTY));
	}
}
