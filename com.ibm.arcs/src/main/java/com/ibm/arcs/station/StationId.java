package com.ibm.arcs.station;

/**
 * Immutable id of a station; equal ids hold equal numbers, and the text is the number.
 */
public final class StationId {

	private final Integer id;

	public StationId(Integer id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		// Compares by number; a null number throws NullPointerException here, in hashCode and in
		// toString.
		return obj instanceof StationId && ((StationId) obj).id.equals(this.id);
	}

	@Override
	public int hashCode() {
		return this.id.hashCode();
	}

	@Override
	public String toString() {
		return this.id.toString();
	}
}
