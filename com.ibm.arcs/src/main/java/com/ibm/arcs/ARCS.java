/*
 * Holds one shared ARCS object that gathers the train, station, transport server factory and
 * environment managers and builds an Engine from the train and station managers. start runs the
 * engine loop on the calling thread. stop blocks new trains, ends that loop and exits the JVM.
 */
package com.ibm.arcs;

import com.ibm.arcs.environment.EnvironmentManager;
import com.ibm.arcs.station.StationManager;
import com.ibm.arcs.train.TrainManager;
import com.ibm.arcs.transport.TransportServerFactoryManager;

import java.io.File;

public class ARCS {
	
	private static ARCS _instance = null;
	
	private final Engine engine;

	/**
	 * The TrainManager is a central managing point for trains.
	 */
	private final TrainManager trainManager;
	
	private final StationManager stationManager;

	/**
	 * The ConfigurationManager reads settings from a configuration file.
	 */
	private final ConfigurationManager configurationManager = new ConfigurationManager(new File("foo"));
	
	private final TransportServerFactoryManager transportServerFactoryManager;
	
	private final EnvironmentManager environmentManager;
	
	private ARCS() {
		trainManager = TrainManager.getInstance();
		stationManager = StationManager.getInstance();
		transportServerFactoryManager = TransportServerFactoryManager.getInstance();
		environmentManager = EnvironmentManager.getInstance();
		
		engine = new Engine(trainManager, stationManager);
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static ARCS getInstance() {
		if (_instance == null) {
			_instance = new ARCS();
		}
		return _instance;
	}
	
	public void start() {
		engine.run();
	}
	
	public void stop() {
		trainManager.disableTrainCreation();
		engine.stop();
		
		// System.exit(0) ends the JVM at once, so the caller never returns from stop.
		System.exit(0);
	}

}
