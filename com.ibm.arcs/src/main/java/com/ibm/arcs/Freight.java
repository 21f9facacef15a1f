/*
 * Keeps a train's wagons in insertion order, hands each wagon its list index when it is added and
 * points it back at this freight.
 */
package com.ibm.arcs;

import com.ibm.arcs.train.Train;

import java.util.ArrayList;

/**
 * A data container for wagons.
 */
public class Freight {

	private ArrayList<Wagon> wagons;
	
	/**
	 * The train this freight belongs to
	 */
	private Train train;
	
	private Freight() {
		this.wagons = new ArrayList<Wagon>();
	}
	
	public Freight(Train train) {
		this();
		this.train = train;
	}
	
	public int getSize() {
		synchronized (this) {
			return this.wagons.size();
		}
	}
	
	public int getIndex(Wagon wagon) {
		synchronized (this) {
			return this.wagons.indexOf(wagon);
		}
	}
	
	public Wagon getWagon(int index) {
		return this.wagons.get(index);
	}
	
	/**
	 * The index comes from indexOf, which returns the first match, so adding a wagon that is
	 * already present returns its earlier index.
	 */
	public int addWagon(Wagon wagon) {
		synchronized (this) {
			wagon.setFreight(this);
			this.wagons.add(wagon);
			return getIndex(wagon);
		}
	}
	
	public Train getTrain() {
		return train;
	}
}
