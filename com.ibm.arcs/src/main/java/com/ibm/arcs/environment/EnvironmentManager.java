/*
 * Hands out one lazily created manager. createEnvironment builds an Environment and registers it
 * with StationManager's shared instance before returning it.
 */
package com.ibm.arcs.environment;

import com.ibm.arcs.security.user.User;
import com.ibm.arcs.station.StationManager;

public class EnvironmentManager {

    private static EnvironmentManager _instance = null;

    private EnvironmentManager() {

    }

    public static EnvironmentManager getInstance() {
	if (_instance == null) {
	    _instance = new EnvironmentManager();
	}
	return _instance;
    }

    public Environment getNewEnvironment() {
	return null;
    }

    public Environment[] getEnvironments(User user) {
	return null;
    }

    public Environment createEnvironment() {

	// Passing null leaves the owner unset, so getOwner on this environment returns null.
	Environment env = new Environment(null);

	StationManager.getInstance().addStation(env);

	return env;
    }

}
