package com.ibm.arcs;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * Application entry point that starts and stops ARCS
 */
public final class Application implements IApplication {

	ARCS arcs;
	
	/* (non-Javadoc)
	 * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
	 */
	public Object start(IApplicationContext context) throws Exception {
		// The engine loop runs on this thread, so start returns EXIT_OK only once the loop has
		// ended.
		arcs = ARCS.getInstance();
		arcs.start();
		return IApplication.EXIT_OK;
	}

	@Override
	public void stop() {
		// Stopping ends the process through ARCS.stop.
		arcs.stop();		
	}

}
