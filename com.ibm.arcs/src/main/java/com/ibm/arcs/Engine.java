package com.ibm.arcs;

import com.ibm.arcs.configuration.Configuration;
import com.ibm.arcs.session.interactive.InteractiveSessionFactory;
import com.ibm.arcs.station.StationManager;
import com.ibm.arcs.train.Train;
import com.ibm.arcs.train.TrainManager;
import com.ibm.arcs.transport.TransportServerFactoryManager;
import com.ibm.arcs.transport.socket.SocketTransportServer;
import com.ibm.arcs.transport.socket.SocketTransportServerFactory;

/**
 * An instance of the Engine runs in a loop processing trains
 */
public class Engine implements Runnable {

	/**
	 * Static, so stopping any engine stops the loop of every engine.
	 */
	// TODO determine if this is the best approach for shutting down
	public static volatile boolean shutdown = false;
	
	public final TrainManager trainManager;
	
	public final StationManager stationManager;
	
	public static void main(String[] args) {
		SocketTransportServerFactory factory = new SocketTransportServerFactory();
		SocketTransportServer server = factory.createSocketTransportServer(InteractiveSessionFactory.getDefault(), 5678, 10, 1);
		new Thread(server).start();
		System.out.println("foo");
	}
	
	/**
	 * Configuration.getConfiguration is called only for its side effect; the result is not kept.
	 */
	Engine(TrainManager trainManager, StationManager stationManager) {
		Configuration.getConfiguration();
		this.trainManager = trainManager;
		this.stationManager = stationManager;
	}
	
	public void loadAdapter() {
		
	}
	
	/**
	 * Create test servers
	 */
	public void createTestServers() {
		// Starts an interactive socket server with arguments 5678, 10 and 1 on its own thread, and
		// registers its factory with the transport manager.
		SocketTransportServerFactory factory = new SocketTransportServerFactory();
		SocketTransportServer server = factory.createSocketTransportServer(InteractiveSessionFactory.getDefault(), 5678, 10, 1);
		TransportServerFactoryManager.getInstance().registerTransportServerFactory(factory);
		new Thread(server).start();
	}
	
	public void loadService() {
		
	}

	@Override
	public void run() {
		createTestServers();
		while (!Engine.shutdown) {
			processTrains();
		}
	}
	
	public void stop() {
		Engine.shutdown = true;
	}
	
	/**
	 * Polls through the train manager to find trains ready for processing
	 */
	private void processTrains() {
		// Each pass sleeps about one second before polling, so a stop request takes up to roughly
		// a second plus processing time to be seen.
		System.out.print("Processing...");
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		for (Train train : trainManager.getReadyTrains()) {
			processTrain(train);
		}
		System.out.println("Done!");
	}
	
	/**
	 * Takes a train through its stops along the route.
	 */
	private void processTrain(Train train) {
		// Advances the route to its end without acting on any stop.
		train.printTrainDescription(System.out);
		
		Route route = train.getRoute();
		while ( route.hasNextStop() ) {
			route.nextStop();
		}
	} 
}
