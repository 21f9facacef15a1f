/*
 * Runs a line-based text dialog over a transport: it prints a prompt, reads a line, replies, and
 * repeats until disconnect is set. Replies come from processInputLine, which, while no user is
 * set, answers disconnect, threadCount, getAuthMethods and shutdown and echoes any other input. On
 * disconnect the reader, writer and transport are closed; on an IOException only the transport is
 * closed.
 */
package com.ibm.arcs.session.interactive;

import com.ibm.arcs.ARCS;
import com.ibm.arcs.environment.Env;
import com.ibm.arcs.security.user.IUser;
import com.ibm.arcs.security.user.User;
import com.ibm.arcs.session.ISession;
import com.ibm.arcs.transport.ITransport;
import com.ibm.arcs.transport.socket.SocketTransport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class InteractiveSession implements ISession {
	private User user;
	private ITransport transport;
	boolean disconnect = false;

	/**
	 * Constructor is package-private, only to be called by
	 * InteractiveSessionFactory's {@link InteractiveSessionFactory#newSession} method
	 */
	InteractiveSession(ITransport transport) {
		user = null;
		this.transport = transport;
	}

	@Override
	public void run() {
		interact();
	}

	@Override
	public void close() {

	}

	@Override
	public IUser getUser() {
		return this.user;
	}

	@Override
	public void send(String message) {

	}

	/**
	 * Interacts with user
	 */
	private void interact() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(transport.getInputStream()));
			PrintStream out = new PrintStream(transport.getOutputStream());

			while (!disconnect) {
				printPrompt(out);
				// readLine returns null at end of stream, which processInputLine treats like
				// disconnect, so a dropped client ends the loop.
				String line = processInputLine(in.readLine());

				out.println(line);
				out.flush();

				if (disconnect) {
					in.close();
					out.close();
					transport.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			try {
				transport.close();
			} catch (IOException closeException) {
				closeException.printStackTrace();
			}
		}
	}

	private void printPrompt(PrintStream out) {
		out.print("prompt > ");
	}

	private String processInputLine(String line) {

		if (user == null) {

			// Only getAuthMethods is matched case-sensitively; the other commands ignore case, so
			// DISCONNECT also ends the session.
			if (line == null || line.equalsIgnoreCase("disconnect")) {
				disconnect = true;
				return "disconnecting";
			} else if (line.equalsIgnoreCase("threadCount")) {
				return "Thread count:" + Thread.activeCount();
			} else if (line.equals("getAuthMethods")) {
				return "userPassword\nIIP\nSametime\n";
			} else if (!line.equalsIgnoreCase("shutdown")) {
				return "Input was: " + line;
			}

			// No one can sign in yet, so only a client on this machine may stop ARCS.
			if (transport instanceof SocketTransport && ((SocketTransport) transport).isLocal()) {
				ARCS.getInstance().stop();
			}

		}

		// Returned after any shutdown request, whether or not ARCS was stopped, and for all input
		// once a user is set.
		return "Unknown user";

	}

	@Override
	public Env getEnvironment() {
		return null;
	}

}
