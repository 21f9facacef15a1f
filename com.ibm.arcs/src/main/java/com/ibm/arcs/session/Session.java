/*
 * Holds a session identifier, taken from SessionId.newSessionId() when an instance is built, along
 * with a list of trains.
 */
package com.ibm.arcs.session;

import com.ibm.arcs.train.Train;

import java.util.Vector;

public class Session {
	private Session() {

	}

    private SessionId sessionId = SessionId.newSessionId();
	private Vector<Train> trains = new Vector<Train>();

    public SessionId getSessionId() {
        return sessionId;
    }
}
