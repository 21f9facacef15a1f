package com.ibm.arcs;

import com.ibm.arcs.train.Train;

import java.util.ArrayList;

/**
 * Represents the route an ARCS train will follow 
 */
public class Route {

	/**
	 * The list of stops that the train is supposed to make
	 */
	private ArrayList<Waypoint> stops;
	
	/**
	 * The index of the stop equating to the stop last made
	 */
	private int currentStopIndex;
	
	/**
	 * The train this route belongs to
	 */
	private Train train;
	
	/**
	 * Private constructor for a new train route.
	 */
	private Route() {
		this.stops = new ArrayList<Waypoint>();
		this.currentStopIndex = -1;
	}
	
	/**
	 * Constructor for a new train route for the given train
	 */
	public Route(Train train) {
		this();
		this.train = train;
	}
	
	/**
	 * Return the index of the last stop that was made on the route
	 */
	public int getCurrentStopIndex() {
		return currentStopIndex;
	}
	
	public Waypoint getStop(int index) {
		return stops.get(index);
	}
	
	public Waypoint getCurentStop() {
		// Throws IndexOutOfBoundsException before the first nextStop call, because the index is
		// still -1.
		return stops.get(currentStopIndex);
	}
	
	public boolean hasNextStop() {
		// True while a stop remains after the current index; for 3 stops, true for indices -1, 0
		// and 1.
		if ( currentStopIndex < stops.size() -1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Get the next stop
	 */
	public Waypoint nextStop() {
		if (hasNextStop()) {
			// The index is advanced before the lookup, so the first call returns stop 0.
			return stops.get(++currentStopIndex);
		} else {
			return null;
		}
	}
	
	/**
	 * Retrieve the list of stops in the route
	 */
	public ArrayList<Waypoint> getStops() {
		// Returns the backing list itself, so changes to it alter the route.
		return stops;
	}
	
	/**
	 * Add a stop to the end of the route
	 */
	public void add(Waypoint stop) {
		stop.setRoute(this);
		stops.add(stop);
	}
	
	/**
	 * Only positions after the current stop may be inserted, keeping visited stops fixed. Unlike
	 * add(stop), this overload does not set the stop's route.
	 */
	public void add(int index, Waypoint stop) {
		if (index > this.currentStopIndex) {
			stops.add(index, stop);
		} else {
			throw new IndexOutOfBoundsException("Cannot add a stop at or below current stop index");
		}
	}
	
	/**
	 * Returns the train this route belongs to
	 */
	public Train getTrain() {
		return train;
	}
}
