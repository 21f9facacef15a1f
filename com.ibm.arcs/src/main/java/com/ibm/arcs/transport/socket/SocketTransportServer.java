package com.ibm.arcs.transport.socket;

import com.ibm.arcs.session.ISession;
import com.ibm.arcs.session.ISessionFactory;
import com.ibm.arcs.transport.ITransport;
import com.ibm.arcs.transport.ITransportServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.net.ServerSocketFactory;

public class SocketTransportServer implements ITransportServer {

	private ISessionFactory sessionFactory;
	
	private int port;
	private int backlog;
	private int maxThreads;
	private ServerSocketFactory serverSocketFactory;
	private ServerSocket serverSocket;
	/**
	 * Fixed pool of maxThreads threads; each accepted connection's session runs here, so at most
	 * maxThreads sessions run at once and later ones queue.
	 */
	private ExecutorService executor;	
	private Thread thread;
	private volatile boolean halt = false;

	// Shared state for a set of all Socket Transports
	private final static ArrayList<SocketTransport> socketTransports = new ArrayList<SocketTransport>();
	// Read write lock over all the shared state
	private final static ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock();
	private final static Lock rlock = rwlock.readLock();
	private final static Lock wlock = rwlock.writeLock();

	/**
	 * Binds the port at construction, so an IOException here means no server exists; accepting
	 * starts only after start().
	 */
	SocketTransportServer(final ISessionFactory sessionFactory, final int port, final int backlog, final int maxThreads) throws IOException {
		this.sessionFactory = sessionFactory;
		this.port = port;
		this.backlog = backlog;
		this.maxThreads = maxThreads;
		serverSocketFactory = ServerSocketFactory.getDefault();
		serverSocket = serverSocketFactory.createServerSocket(this.port, this.backlog);
		executor = Executors.newFixedThreadPool(this.maxThreads);
	}

	/**
	 * Register a new SocketTransport within the server.
	 * 
	 * @param socketTransport
	 *            the SocketTransport.
	 */
	private static void registerSocketTransport(
			final SocketTransport socketTransport) {
		wlock.lock();
		try {
			socketTransports.add(socketTransport);
		} finally {
			wlock.unlock();
		}
	}

	/**
	 * Forget a SocketTransport whose connection is closed.
	 * 
	 * @param socketTransport
	 *            the SocketTransport.
	 */
	static void unregisterSocketTransport(
			final SocketTransport socketTransport) {
		wlock.lock();
		try {
			socketTransports.remove(socketTransport);
		} finally {
			wlock.unlock();
		}
	}
	
	/**
	 * Return over all the known SocketTransports as ITransports.
	 * 
	 * @return a collection of ITransport.
	 */
	@SuppressWarnings("unchecked")
	private static Collection<ITransport> getSocketTransportsAsITransports() {
		rlock.lock();
		try {
			// A fresh copy is returned so callers can iterate without holding the read lock.
			final Vector<ITransport> transports = new Vector<ITransport>();
			for (final SocketTransport transport : socketTransports) {
				transports.add(transport);
			}
			return transports;
		} finally {
			rlock.unlock();
		}
	}
	
	@Override
	public synchronized void start() {
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public synchronized void stop() {
		// Closing the server socket ends a blocked accept and frees the port; the pool takes no
		// more sessions, while those running go on until they end.
		halt = true;
		try {
			serverSocket.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		executor.shutdown();
	}

	@Override
	public void run() {
		while (!halt) {
			try {
				createSocketTransport();
			} catch (IOException ioe) {
				// TODO Log exception
				if (!halt) {
					ioe.printStackTrace();
				}
			}
		}
	}

	/**
	 * Blocks in accept; the session is attached to the transport and registered before it is
	 * handed to the pool, so getTransports can list it by the time it runs.
	 */
	private void createSocketTransport() throws IOException {
		Socket socket = serverSocket.accept();
		SocketTransport socketTransport = new SocketTransport(socket);
		ISession session = sessionFactory.newSession(socketTransport);
		socketTransport.setSession(session);
		SocketTransportServer.registerSocketTransport(socketTransport);
		executor.execute(session);
	}

	
	@Override
	public final Collection<ITransport> getTransports() {
		return getSocketTransportsAsITransports();
	}

}
