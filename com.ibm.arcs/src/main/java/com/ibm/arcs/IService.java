package com.ibm.arcs;

import com.ibm.arcs.train.Train;

/**
 * A versioned service that handles one train at a time.
 */
public interface IService {
	
	String getName();
	
	/**
	 * ARCS Services are versioned
	 */
	Integer getVersion();
	
	void processTrain(Train train);

}
