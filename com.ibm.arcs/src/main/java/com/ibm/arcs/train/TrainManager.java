package com.ibm.arcs.train;

import com.ibm.arcs.basic.uniqueid.LinearUniqueIdGenerator;
import com.ibm.arcs.station.StationId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class TrainManager {

	private static TrainManager _instance = null;
	
	/**
	 * Every train created is kept here, keyed by its id; getUniqueTrainId skips ids already
	 * present.
	 */
	private static final HashMap<TrainId, Train> trains = new HashMap<TrainId, Train>(); 
	private static LinearUniqueIdGenerator trainIdGenerator = new LinearUniqueIdGenerator();
	
	/**
	 * One lock guards the singleton, the train map and the creation flag.
	 */
	private static final ReentrantLock lock = new ReentrantLock();
	private static boolean enableTrainCreation = true; 
	
	/**
	 * Singleton getter
	 * @return TrainManager
	 */
	public static TrainManager getInstance() {
		lock.lock();
		try {
			if (_instance == null) {
				_instance = new TrainManager();
			}
			return _instance;
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Generates a unique unused train id
	 * @return Unique Train Id
	 */
	public static TrainId getUniqueTrainId() {
		// This reads trains without taking the lock itself; createNewTrain calls it while holding
		// the lock, so choosing the id and storing the train happen together.
		Integer startId = trainIdGenerator.next();
		Integer currentId = startId;
		do {
			if (!trains.containsKey(new TrainId(currentId))) {
				return new TrainId(currentId);
			}
			currentId = trainIdGenerator.next();
		} while (currentId != startId);
		
		throw new RuntimeException("Unable to find a unique station id");
	}
	

	/**
	 * Creates a new Train object and sets some of its properties
	 * @param home
	 * @return new Train
	 * @throws Exception if train creation has been disabled
	 */
	public Train createNewTrain(StationId home) throws Exception {
		lock.lock();
		try {
			// The flag is read under the same lock that disableTrainCreation writes it under, so
			// no train is created after that call returns.
			if (enableTrainCreation) {
				Train train = new Train(TrainManager.getUniqueTrainId(),home);
				trains.put(train.getId(), train);
				return train;
			} else {
				throw new Exception("New train creation has been disabled");
			}
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Set the system to stop returning new trains
	 */
	public void disableTrainCreation() {
		lock.lock();
		try {
			TrainManager.enableTrainCreation = false;
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Set the system to start returning new trains
	 */
	public void enableTrainCreation() {
		lock.lock();
		try {
			TrainManager.enableTrainCreation = true;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Method to get all ready trains. Returns an array of ready trains. Does not remove the ready trains.
	 * @return array of ready trains, never null
	 */
	public Train[] getReadyTrains() {
		lock.lock();
		try {
			// A train is ready while its route still has a stop to make.
			ArrayList<Train> readyTrains = new ArrayList<Train>();
			for (Train train : trains.values()) {
				if (train.getRoute().hasNextStop()) {
					readyTrains.add(train);
				}
			}
			// The array is a copy, so callers may keep it after the lock is released; it is empty
			// when no train is ready.
			return readyTrains.toArray(new Train[readyTrains.size()]);
		} finally {
			lock.unlock();
		}
	}
	
    
    
}
