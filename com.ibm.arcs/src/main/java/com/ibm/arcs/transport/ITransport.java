/*
 * Contract for a connection tied to a session that provides input and output byte streams and can
 * be closed.
 */
package com.ibm.arcs.transport;

import com.ibm.arcs.session.ISession;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ITransport {
    public InputStream getInputStream() throws IOException;
    public OutputStream getOutputStream() throws IOException;
    public ISession getSession();
    public void close() throws IOException;
}
