/*
 * Stateless factory: getDefault returns a new instance on each call, and newSession wraps the
 * transport in a new InteractiveSession.
 */
package com.ibm.arcs.session.interactive;

import com.ibm.arcs.session.ISessionFactory;
import com.ibm.arcs.transport.ITransport;

public class InteractiveSessionFactory implements ISessionFactory {
	private InteractiveSessionFactory(){
	}
	public static InteractiveSessionFactory getDefault(){
		return new InteractiveSessionFactory();
	}
	public InteractiveSession newSession(ITransport transport){
		return new InteractiveSession(transport);
	}
}
