/*
 * Accepts TCP connections on a port and hands each one to a fixed pool of ten worker threads. The
 * constructor binds the server socket, so the port is taken as soon as the object exists. run then
 * loops forever on accept, and each worker only closes the socket it was given. An IOException
 * from accept is printed and the loop keeps going.
 */
package com.ibm.arcs.session.http;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ServerSocketFactory;

public class HttpListener implements Runnable {
	private ServerSocketFactory serverSocketFactory;
	private ServerSocket serverSocket;
	private ExecutorService executor;
	private Socket newSocket;

	private static final int MAXTHREADS = 10;

	public HttpListener(int port, int backlog) throws IOException {
		serverSocketFactory = ServerSocketFactory.getDefault();
		serverSocket = serverSocketFactory.createServerSocket(port, backlog);
		// At most MAXTHREADS sockets are handled at once; further tasks wait in the pool's queue.
		executor = Executors.newFixedThreadPool(MAXTHREADS);
	}

	public synchronized void run() {
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
			}
		});

		while (true) {
			try {
				newSocket = serverSocket.accept();
				// Capture the accepted socket so the next accept cannot replace it before the task runs
				final Socket acceptedSocket = newSocket;

				Runnable handleSingleRequest = new Runnable() {
					public void run() {
						handleRequest(acceptedSocket);
					}
				};

				executor.execute(handleSingleRequest);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Closes the accepted socket; a failure to close is printed, not rethrown.
	 */
	private void handleRequest(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
