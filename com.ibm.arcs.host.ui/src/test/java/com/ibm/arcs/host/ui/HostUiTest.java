/*
 * Exercises the host input widgets on a fresh shell: the host name and port composites, and the OS
 * parameters composite. Text is typed through SwtTestSupport, or the combos are set directly. Each
 * case checks the status each widget reports and what it publishes to a Recorder listener. The OS
 * case also checks the typed OSParameters value that is read back from the combos, and how the bit
 * combo changes when an architecture is forced.
 */
package com.ibm.arcs.host.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.arcs.host.KernelType;
import com.ibm.arcs.host.KernelVersion;
import com.ibm.arcs.host.PlatformBits;
import com.ibm.arcs.host.ui.widgets.HostComposite;
import com.ibm.arcs.host.ui.widgets.OSParameters;
import com.ibm.arcs.host.ui.widgets.OSParametersComposite;
import com.ibm.arcs.host.ui.widgets.PortComposite;
import com.ibm.arcs.ui.SwtTestSupport;
import com.ibm.arcs.ui.SwtTestSupport.Recorder;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

public class HostUiTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own shell, and dispose
	 * below releases it after the test.
	 */
	private final Shell shell = SwtTestSupport.newShell();

	@After
	public void dispose() {
		shell.dispose();
	}

	@Test
	public void hostNamesAreRequiredWithoutSpaces() {
		HostComposite host = new HostComposite(shell, 0, 1);
		assertEquals("Host name:", SwtTestSupport.labelText(host));
		Recorder heard = new Recorder();
		host.addStatusListener(heard);
		// Before any input the status is already the required-name error, and it is read directly
		// because nothing has been published yet.
		assertEquals("A host name is required.", host.getStatus().getMessage());

		SwtTestSupport.type(host, "my host");
		// Seven statuses are expected for the seven characters of "my host", one publication per
		// character typed. The space makes the last status the no-spaces error.
		assertEquals(7, heard.statuses.size());
		assertEquals("The host name cannot contain spaces.", heard.last().getMessage());
		assertFalse(host.isValid());

		SwtTestSupport.type(host, "localhost");
		assertEquals(IStatus.OK, heard.last().getSeverity());
		// Replacing the text with "localhost" clears the error to OK, and the widget must then
		// also report the name as the local host.
		assertTrue(host.isLocalHost());
	}

	@Test
	public void portsAreDigitsOnly() {
		PortComposite port = new PortComposite(shell, 0, 2);
		assertEquals("Port number:", SwtTestSupport.labelText(port));
		SwtTestSupport.type(port, "9088");
		assertTrue(port.getStatus().isOK());
		SwtTestSupport.type(port, "abc");
		assertEquals("The port number must contain only digits.", port.getStatus().getMessage());
		SwtTestSupport.type(port, "");
		assertEquals("A port number is required.", port.getStatus().getMessage());
	}

	@Test
	public void osParametersAreReadFromTheCombos() {
		OSParametersComposite os = new OSParametersComposite(shell, 0);
		Recorder heard = new Recorder();
		os.addStatusListener(heard);
		// The combos are taken in widget order: kernel type, kernel version, then bit
		// architecture.
		List<Combo> combos = SwtTestSupport.find(os, Combo.class);
		combos.get(0).setText("Linux");
		// The version combo is filled with items and then selected, rather than given free text.
		combos.get(1).setItems(new String[] { "6.1" });
		combos.get(1).select(0);
		combos.get(2).setText("64 Bit");
		// At least two publications are required rather than an exact count, because each combo
		// change may publish on its own.
		assertTrue(heard.statuses.size() >= 2);
		assertTrue(os.getStatus().isOK());

		OSParameters value = os.getValue();
		assertEquals(KernelType.Linux, value.getKernelType());
		assertEquals(new KernelVersion("6.1"), value.getKernelVersion());
		assertEquals(PlatformBits.SixtyFour, value.getOsBitArchitecture());

		// Forcing 64 bit narrows the bit combo to the single "64 Bit" item. Forcing 32 bit leaves
		// two choices.
		os.setBitArchitecture(PlatformBits.SixtyFour);
		assertArrayEquals(new String[] { "64 Bit" }, combos.get(2).getItems());
		os.setBitArchitecture(PlatformBits.ThirtyTwo);
		assertEquals(2, combos.get(2).getItemCount());
	}
}
