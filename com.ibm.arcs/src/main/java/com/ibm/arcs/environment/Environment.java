/*
 * A station owned by a user that holds trains under Integer keys. Its station ID is taken from
 * StationManager.getUniqueStationId() when the object is constructed, before any registration with
 * the manager.
 */
package com.ibm.arcs.environment;

import com.ibm.arcs.IService;
import com.ibm.arcs.security.user.User;
import com.ibm.arcs.station.IStation;
import com.ibm.arcs.station.StationId;
import com.ibm.arcs.station.StationManager;
import com.ibm.arcs.train.Train;

import java.util.HashMap;

public class Environment implements IStation {

    final StationId stationId = StationManager.getUniqueStationId();

    final User owner;
    final HashMap<Integer, Train> trains;

    Environment(User owner) {
	this.owner = owner;
	trains = new HashMap<Integer, Train>();
    }

    public User getOwner() {
	return owner;
    }
    
    public Train[] getTrains() {
    	// Copies the current train values into a new array sized to the map; the order follows
    	// HashMap iteration and is not defined.
    	return trains.values().toArray(new Train[trains.size()]);
    }
    

    // IStation interface methods
    @Override
    public StationId getId() {
	return stationId;
    }

    @Override
    public IService[] getServices() {
	return null;
    }

    @Override
    public void processTrain(Train rootTrain) {

    }
    


}
