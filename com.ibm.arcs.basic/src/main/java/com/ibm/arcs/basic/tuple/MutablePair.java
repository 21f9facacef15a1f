package com.ibm.arcs.basic.tuple;

/**
 * 
 * A pair of objects whose parts can be changed.
 * 
 */
public class MutablePair<T1,T2> implements Pair<T1,T2> {
	private static final String TOSTRING_LABEL = "MutablePair";

	private T1 first;
	private T2 second;

	/**
	 * Constructor.
	 */
	public MutablePair(T1 first, T2 second) {
		this.first = first;
		this.second = second;
	}

	/** {@inheritDoc} */
	@Override
	public T1 getFirst() {
		return this.first;
	}

	/**
	 * Changing a part changes hashCode, so do not change a pair while it is in a hash set or map.
	 */
	public void setFirst(T1 first) {
		this.first = first;
	}

	/** {@inheritDoc} */
	@Override
	public T2 getSecond() {
		return this.second;
	}

	/**
	 * The same hash rule applies as for setFirst.
	 */
	public void setSecond(T2 second) {
		this.second = second;
	}

	/**
	 * @return an {@link ImmutablePair} holding the current parts.
	 */
	public ImmutablePair<T1,T2> getFinalizedPair() {
		// Later calls to setFirst or setSecond do not affect the returned pair.
		return new ImmutablePair<T1,T2>(this.first, this.second);
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		// The same formula as ImmutablePair, computed from the current parts.
		return (this.first == null ? 0 : this.first.hashCode()) * 31 + (this.second == null ? 0 : this.second.hashCode());
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Only a MutablePair, or a subclass of it, can be equal. Type arguments are erased and not
		// compared.
		if (! (obj instanceof MutablePair)) {
			return false;
		}
		@SuppressWarnings("rawtypes")
		MutablePair pair = (MutablePair) obj;
		// A null part equals only a null part.
		return (this.first == null ? pair.first == null : this.first.equals(pair.first))
				&& (this.second == null ? pair.second == null : this.second.equals(pair.second));
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return Pairs.toString(this, TOSTRING_LABEL);
	}

}
