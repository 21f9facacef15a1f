package com.ibm.arcs.session.http;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ServerSocketFactory;

public class HttpListener implements Runnable {
	private ServerSocketFactory ssf;
	private ServerSocket ss;
	private ExecutorService es;
	private Socket newSocket;

	private static final int MAXTHREADS = 10;

	public HttpListener(int port, int backlog) throws IOException {
		ssf = ServerSocketFactory.getDefault();
		ss = ssf.createServerSocket(port, backlog);
		es = Executors.newFixedThreadPool(MAXTHREADS);
	}

	public synchronized void run() {
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
			}
		});

		while (true) {
			try {
				newSocket = ss.accept();
				// Capture the accepted socket so the next accept cannot replace it before the task runs
				final Socket acceptedSocket = newSocket;

				Runnable handleSingleRequest = new Runnable() {
					public void run() {
						handleRequest(acceptedSocket);
					}
				};

				es.execute(handleSingleRequest);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void handleRequest(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
