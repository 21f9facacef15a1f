/*
 * Drives the console sessions, the configuration manager and the transport servers over real
 * loopback sockets and captured standard output. talk writes every line first, then reads until
 * the server closes the connection, so each conversation must end with a command that closes it.
 * freePort picks an unused port for servers the tests start, while Engine.main is expected on the
 * fixed port 5678. captureOut swaps System.out for a buffer for the length of one call.
 */
package com.ibm.arcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.session.ISession;
import com.ibm.arcs.session.http.HttpListener;
import com.ibm.arcs.session.interactive.InteractiveSessionFactory;
import com.ibm.arcs.transport.ITransport;
import com.ibm.arcs.transport.ITransportServer;
import com.ibm.arcs.transport.socket.SocketTransportServerFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

/**
 * The console and its configuration, without the Eclipse runtime.
 */
public class ConsoleTest {

	/**
	 * Read relative to the working directory.
	 */
	private static final File SHIPPED_CONFIG = new File("ArcsConfig.xml");

	/** Sends each line and returns what the console answered, prompts included. */
	static String talk(int port, String... lines) throws Exception {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			// The ten-second read timeout makes a server that never closes fail the test instead
			// of hanging it.
			socket.setSoTimeout(10000);
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
			// All input is sent before anything is read, so the reply is the whole session
			// transcript.
			for (String line : lines) {
				out.println(line);
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			StringBuilder answer = new StringBuilder();
			// End of stream only comes when the server closes the socket, e.g. after disconnect.
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				answer.append(line).append('\n');
			}
			return answer.toString();
		}
	}

	private static int freePort() throws Exception {
		// Port 0 asks the system for any free port; the socket is closed at once so a server can
		// bind it, though another process could take it in between.
		try (ServerSocket free = new ServerSocket(0)) {
			return free.getLocalPort();
		}
	}

	private static String captureOut(Runnable run) {
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			run.run();
		} finally {
			System.setOut(original);
		}
		return out.toString();
	}

	@Test
	public void engineMainServesTheConsole() throws Exception {
		// Engine.main is expected to print foo and return while the console keeps listening on
		// port 5678.
		assertEquals("foo\n", captureOut(() -> Engine.main(new String[0])));
		String answer = talk(5678, "threadCount", "getAuthMethods", "hello", "disconnect");
		// Each answer follows a "prompt > " prefix; getAuthMethods lists three methods and a blank
		// line, and an unknown line is echoed back after "Input was: ".
		assertTrue(answer, answer.matches("(?s)prompt > Thread count:\\d+\nprompt > userPassword\nIIP\nSametime\n\n"
				+ "prompt > Input was: hello\nprompt > disconnecting\n"));
	}

	@Test
	public void configurationManagerMainPrintsBothServers() throws Exception {
		// ConfigurationManager.main reads its file from /tmp, so the shipped file is copied there
		// first.
		Files.copy(SHIPPED_CONFIG.toPath(), new File("/tmp/arcsconfig.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
		String printed = captureOut(() -> ConfigurationManager.main(new String[0]));
		// The interactive server is printed first, with its id and port on indented lines.
		assertTrue(printed, printed.startsWith("name = Interactive Transport Server\n  id = 1\n  port = 5678\n"));
		assertTrue(printed, printed.contains("name = HTTP Transport Server\n"));

		ConfigurationManager manager = new ConfigurationManager(SHIPPED_CONFIG);
		manager.parseFile();
		printed = captureOut(manager::printRootElement);
		// printRootElement prints each element name and, one level deeper, its value.
		assertTrue(printed, printed.contains("  id\n    Value: 1\n"));
		assertTrue(printed, printed.contains("    Value: Interactive Transport Server\n"));
	}

	@Test
	public void shutdownIsRefusedToAClientThatIsNotLocal() {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// This transport has no session, and the shutdown command from it is answered with Unknown
		// user instead of being carried out.
		ITransport remote = new ITransport() {
			public InputStream getInputStream() { return new ByteArrayInputStream("shutdown\ndisconnect\n".getBytes()); }
			public OutputStream getOutputStream() { return out; }
			public ISession getSession() { return null; }
			public void close() { }
		};
		InteractiveSessionFactory.getDefault().newSession(remote).run();
		// The input ends with disconnect, so run returns after two prompts.
		assertEquals("prompt > Unknown user\nprompt > disconnecting\n", out.toString());
	}

	@Test(timeout = 10000)
	public void httpListenerClosesEachConnection() throws Exception {
		int port = freePort();
		Thread listener = new Thread(new HttpListener(port, 1));
		// As a daemon thread the listener never keeps the JVM alive after the test.
		listener.setDaemon(true);
		listener.start();
		try (Socket socket = new Socket("127.0.0.1", port)) {
			// read returning -1 means the listener closed the connection without sending anything.
			assertEquals(-1, socket.getInputStream().read());
		}
	}

	@Test(timeout = 10000)
	public void transportServerIsBuiltFromTheParsedParameters() throws Exception {
		ConfigurationManager manager = new ConfigurationManager(SHIPPED_CONFIG);
		manager.parseFile();
		// parseTransportServers is private, so it is invoked by reflection after parseFile has
		// loaded the file.
		Method parse = ConfigurationManager.class.getDeclaredMethod("parseTransportServers");
		parse.setAccessible(true);
		parse.invoke(manager);
		HierarchicalParameter parameters = manager.getParameters("Interactive Transport Server");
		assertNull(manager.getParameters("unknown"));

		int port = freePort();
		// The shipped port is replaced by a free one; the new HierarchicalParameter joins
		// parameters through its constructor.
		for (HierarchicalParameter child : parameters.getChildren()) {
			if (child.getKey().equals("port")) {
				parameters.removeChild(child);
			}
		}
		new HierarchicalParameter("port", Integer.toString(port), parameters);

		SocketTransportServerFactory factory = new SocketTransportServerFactory();
		ITransportServer server = factory.getTransportServer(InteractiveSessionFactory.getDefault(), parameters);
		assertTrue(factory.getTransportServers().contains(server));
		server.start();
		// Transports open before the conversation are counted so the loop below can wait until the
		// finished session's transport is unregistered.
		int transports = server.getTransports().size();
		assertEquals("prompt > Input was: hello\nprompt > disconnecting\n", talk(port, "hello", "disconnect"));
		while (server.getTransports().size() > transports) {
			Thread.sleep(10);
		}

		// Stopping frees the port once the accepting thread has woken.
		server.stop();
		// Retries binding until it works, which shows stop released the port; the test timeout
		// ends the loop if it never does.
		while (true) {
			try (ServerSocket again = new ServerSocket(port)) {
				break;
			} catch (BindException stillClosing) {
				Thread.sleep(10);
			}
		}
	}
}
