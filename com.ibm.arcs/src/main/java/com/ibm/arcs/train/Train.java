/*
 * Models a train with an id, a home station, a route of waypoints and a freight of wagons. Route
 * and freight are built in field initializers and each receives a reference back to this train.
 * printTrainDescription walks the route's stops and, for each wagon index a stop lists, looks that
 * wagon up in the freight to print its type.
 */
package com.ibm.arcs.train;

import com.ibm.arcs.Freight;
import com.ibm.arcs.Route;
import com.ibm.arcs.Waypoint;
import com.ibm.arcs.station.StationId;

import java.io.PrintStream;
import java.util.Collection;

public class Train {
    private TrainId id;
    private StationId home;

    private Route route = new Route(this);

    private Freight freight = new Freight(this);
    
    private Train() {
    	
    }
    
    public Train(TrainId id, StationId home) {
    	// Chaining to the private constructor runs the field initializers, so route and freight
    	// already exist before id and home are assigned.
    	this();
    	this.id = id;
    	this.home = home;
    }

    public TrainId getId() {
        return id;
    }
    
    public StationId getHome() {
    	return this.home;
    }

    public Route getRoute() {
        return route;
    }

    public Freight getFreight() {
    	return freight;
    }
    
    /**
     * Outputs the user-friendly description of the train. Good for debugging.
     * @param out
     */
    public void printTrainDescription(PrintStream out) {
    	
    	out.println("Train:");
    	out.println(" ID=" + this.id);
    	out.println(" Home=" + this.home);
    	out.println(" Route:");
    	
    	for(Waypoint waypoint : this.getRoute().getStops()) {
    		out.println("  Station:");
    		out.println("   Name=" + waypoint.getName());
    		out.println("   Function=" + waypoint.getFunction());
    		Collection<Integer> wagonIndices = waypoint.getWagonIndices();
    		out.println("   Wagon Types:");
    		for(Integer index : wagonIndices) {
    			// Each index a waypoint lists must resolve to a wagon in this train's freight,
    			// because getType is called directly on the result.
    			out.println("    [" + index + "] " + this.getFreight().getWagon(index).getType());
    		}
    	}
    	
    }

}
