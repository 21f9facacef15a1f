/*
 * Checks the built ARCS install under target/eclipse from outside. One test launches it as a
 * separate JVM through the Equinox launcher and waits for its log to report processing done. It
 * then drives a line-based console on loopback port 5678 and shuts the runtime down through that
 * console, expecting exit code 0. The other test boots the same install in-process with
 * EclipseStarter, fails if any bundle is left only INSTALLED, and reaches into two bundles by
 * reflection, because their classes come from the runtime's class loaders.
 */
package com.ibm.arcs.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * Starts ARCS the way the README does and drives its console over loopback.
 */
public class ProductTest {

	/**
	 * Polls the log every 100 ms, up to 300 times (about 30 seconds), and returns the whole log
	 * once it contains text; on timeout the error carries the log so far.
	 */
	private static String waitFor(File log, String text) throws Exception {
		for (int i = 0; i < 300; i++) {
			String printed = Files.readString(log.toPath());
			if (printed.contains(text)) {
				return printed;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("not printed: " + text + "\n" + Files.readString(log.toPath()));
	}

	@Test
	public void arcsStartsServesTheConsoleAndShutsDown() throws Exception {
		File eclipse = new File("target/eclipse");
		File log = new File("target/arcs.log");
		// Merging stderr into the log lets waitFor see every line the runtime prints.
		Process arcs = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", "plugins/org.eclipse.equinox.launcher.jar", "-consoleLog", "-clean")
				.directory(eclipse).redirectErrorStream(true).redirectOutput(log).start();
		try {
			String printed = waitFor(log, "Processing...Done!");
			assertTrue(printed, printed.startsWith("ARCS Application\ncom.ibm.arcs\n/ArcsConfig.xml\n"));

			try (Socket socket = new Socket("127.0.0.1", 5678)) {
				// A 10-second read timeout makes a missing reply fail the test instead of hanging
				// it.
				socket.setSoTimeout(10000);
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				out.println("threadCount");
				// Each reply starts with the prompt text, then the output; the thread count must
				// be one or more digits.
				assertTrue(in.readLine().matches("prompt > Thread count:\\d+"));
				out.println("getAuthMethods");
				assertEquals("prompt > userPassword", in.readLine());
				assertEquals("IIP", in.readLine());
				assertEquals("Sametime", in.readLine());
				// An empty line ends the list of auth methods.
				assertEquals("", in.readLine());
				out.println("hello");
				assertEquals("prompt > Input was: hello", in.readLine());
				out.println("disconnect");
				assertEquals("prompt > disconnecting", in.readLine());
				// A null read means the server closed the connection after saying it was
				// disconnecting.
				assertEquals(null, in.readLine());
			}
			// Shutdown goes over a new connection because the first one was closed by disconnect.
			try (Socket socket = new Socket("127.0.0.1", 5678)) {
				new PrintWriter(socket.getOutputStream(), true).println("shutdown");
				assertTrue(arcs.waitFor(30, TimeUnit.SECONDS));
			}
			assertEquals(0, arcs.exitValue());
		} finally {
			// Runs however the test ended, so a failed assertion does not leave the runtime
			// running and holding the port.
			arcs.destroyForcibly();
		}
	}

	/** Calls the public method that takes these arguments; the runtime's classes are not the test's. */
	private static Object call(Object target, String name, Object... args) throws Exception {
		// Takes the first public method with this name and argument count whose reference-type
		// parameters accept each non-null argument; nulls and primitive parameters are not checked
		// here, so a boxed number for a primitive parameter relies on invoke's unboxing.
		search: for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				for (int i = 0; i < args.length; i++) {
					Class<?> type = method.getParameterTypes()[i];
					if (args[i] != null && !type.isPrimitive() && !type.isInstance(args[i])) {
						continue search;
					}
				}
				return method.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	@Test
	public void everyBundleOfTheRuntimeResolves() throws Exception {
		// A new temporary workspace under target serves as the instance area, so the demo project
		// below cannot clash with earlier runs.
		File workspace = Files.createTempDirectory(new File("target").toPath(), "workspace").toFile();
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.install.area", new File("target/eclipse").toURI().toString());
		properties.put("osgi.configuration.area", new File("target/eclipse/configuration").toURI().toString());
		properties.put("osgi.syspath", new File("target/eclipse/plugins").getAbsolutePath());
		properties.put("osgi.instance.area", workspace.toURI().toString());
		properties.put("osgi.clean", "true");
		EclipseStarter.setInitialProperties(properties);
		List<String> unresolved = new ArrayList<String>();
		try {
			for (Bundle bundle : EclipseStarter.startup(new String[0], null).getBundles()) {
				// A bundle still INSTALLED after startup was not resolved; names are collected and
				// checked at the end so every such bundle shows in one failure.
				if (bundle.getState() == Bundle.INSTALLED) {
					unresolved.add(bundle.getSymbolicName());
				}
				if (bundle.getSymbolicName().equals("com.ibm.arcs.serialization.xml")) {
					// The serializers contributed by its plugin.xml are served in the runtime.
					Class<?> catalog = bundle.loadClass("com.ibm.arcs.serialization.xml.catalog.ExtensionRegistryXmlSerializerCatalog");
					Object serializer = catalog.getMethod("getSerializerForTag", String.class)
							.invoke(catalog.getMethod("getInstance").invoke(null), "string");
					assertEquals("com.ibm.arcs.serialization.xml.serializer.StringXmlSerializer", serializer.getClass().getName());
				}
				if (bundle.getSymbolicName().equals("com.ibm.arcs.xmlobject")) {
					// A file of the workspace, written as an IFileXmlObject, reads back as that file.
					Object root = call(bundle.loadClass("org.eclipse.core.resources.ResourcesPlugin").getMethod("getWorkspace").invoke(null), "getRoot");
					Object project = call(root, "getProject", "demo");
					// Casting null to Object passes a single null argument rather than a null
					// varargs array.
					call(project, "create", (Object) null);
					call(project, "open", (Object) null);
					// The file is written straight to disk, so refreshLocal below is needed before
					// the workspace sees it, which the exists check depends on.
					Files.writeString(new File(workspace, "demo/a.txt").toPath(), "text");
					Object file = call(project, "getFile", "a.txt");
					call(file, "refreshLocal", 0, null);
					Class<?> xmlObject = bundle.loadClass("com.ibm.arcs.xmlobject.impl.IFileXmlObject");
					Object written = xmlObject.getMethod("toHierarchicalParameter", bundle.loadClass("org.eclipse.core.resources.IFile")).invoke(null, file);
					// valueOf is looked up by the runtime class of the written value.
					Object read = xmlObject.getMethod("valueOf", written.getClass()).invoke(null, written);
					assertEquals(file, read);
					assertEquals(true, call(read, "exists"));
				}
			}
		} finally {
			EclipseStarter.shutdown();
		}
		assertEquals(List.of(), unresolved);
	}
}
