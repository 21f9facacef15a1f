package com.ibm.arcs;

import java.util.ArrayList;

/**
 * A waypoint on a trains route
 */
public class Waypoint {
	
	/**
	 * The name of the stop
	 */
	private String name;
	
	/**
	 * The function to be performed by this stop
	 */
	private String function;
	
	/**
	 * The list of indices of wagons (on the train) that this waypoint will interact with
	 */
	private ArrayList<Integer> wagonIndices;
	
	/**
	 * The route this stop is a part of
	 */
	private Route route;
	
	/**
	 * Every constructor leads here, so wagonIndices is never null.
	 */
	private Waypoint() {
		this.wagonIndices = new ArrayList<Integer>();
	}
	
	public Waypoint (String name, String function) {
		this();
		this.name = name;
		this.function = function;
	}
	
	public Waypoint (String name, String function, Route route) {
		this(name, function);
		this.route = route;
	}
	
	/**
	 * Returns the name of this stop
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the function to be performed at this stop
	 */
	public String getFunction() {
		return function;
	}
	
	/**
	 * Returns the indices of the wagons on the train that this waypoint
	 * interacts with.
	 */
	public ArrayList<Integer> getWagonIndices() {
		// Returns the backing list itself, not a copy.
		return wagonIndices;
	}
	
	/**
	 * Returns the route this stop is a part of
	 */
	public Route getRoute() {
		return route;
	}
	
	/**
	 * Add a wagon to the list of wagons this stop is interested in
	 * @param i - the wagon index (on the parent train) to be added to the list of interested wagons
	 */
	public void addWagon(final Integer wagonIndex) {
		// Duplicates are allowed, and the index is not checked against the freight size.
		wagonIndices.add(wagonIndex);
	}
	
	/**
	 * Route.add calls this so the stop points back to its route.
	 */
	public void setRoute(Route route) {
		this.route = route;
	}
}
