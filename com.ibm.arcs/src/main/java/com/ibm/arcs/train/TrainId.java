package com.ibm.arcs.train;

/**
 * Immutable id of a train; equal ids hold equal numbers, and the text is the number.
 */
public final class TrainId {

	private final Integer id;

	public TrainId(Integer id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		// Equal numbers make equal ids; a null number throws NullPointerException in equals,
		// hashCode and toString.
		return obj instanceof TrainId && ((TrainId) obj).id.equals(this.id);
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
