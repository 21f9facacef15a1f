/*
 * Runnable with a socket field; run returns at once without using it.
 */
package com.ibm.arcs.session.http;

import java.net.Socket;

public class HttpHandler implements Runnable {

	Socket socket;

	@Override
	public void run() {
		return;
	}
}
