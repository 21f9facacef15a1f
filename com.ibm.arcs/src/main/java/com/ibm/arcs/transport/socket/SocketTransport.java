package com.ibm.arcs.transport.socket;

import com.ibm.arcs.session.ISession;
import com.ibm.arcs.transport.ITransport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A transport over one accepted socket; the server attaches the session that talks through it.
 */
public class SocketTransport implements ITransport {

	private final Socket socket;
	/**
	 * Stays null until the server calls setSession after construction.
	 */
	private ISession session;

	public SocketTransport(Socket socket) {
		this.socket = socket;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return this.socket.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return this.socket.getOutputStream();
	}

	@Override
	public ISession getSession() {
		return this.session;
	}

	public void setSession(ISession session) {
		this.session = session;
	}

	@Override
	public void close() throws IOException {
		// Unregistering comes first, so the server stops listing this transport even if
		// socket.close throws.
		SocketTransportServer.unregisterSocketTransport(this);
		this.socket.close();
	}

	/**
	 * Whether the peer connects from this machine.
	 */
	public boolean isLocal() {
		// This checks the remote end's address, not the local one.
		return this.socket.getInetAddress().isLoopbackAddress();
	}
}
