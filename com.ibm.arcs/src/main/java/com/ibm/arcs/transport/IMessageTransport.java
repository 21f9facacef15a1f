/*
 * Contract for an identified message channel that can be started, shut down, send messages and
 * pass incoming ones to a handler.
 */
package com.ibm.arcs.transport;

public interface IMessageTransport {
    public String getId();
    public void startup() throws Exception;
    public void shutdown() throws Exception;
    public void sendMessage(String message) throws Exception;
    public void setMessageHandler(IMessageHandler messageHandler);
}
