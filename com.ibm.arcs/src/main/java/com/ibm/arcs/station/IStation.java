/*
 * Contract for a station that has an id, offers services and processes trains.
 */
package com.ibm.arcs.station;

import com.ibm.arcs.IService;
import com.ibm.arcs.train.Train;

public interface IStation {
	public StationId getId();
	public IService[] getServices();
	public void processTrain(Train train);
}
