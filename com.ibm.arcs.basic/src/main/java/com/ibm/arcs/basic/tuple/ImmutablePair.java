package com.ibm.arcs.basic.tuple;

/**
 * 
 * A pair of objects.  This class includes an "immutable" amount of state.
 * 
 */
public class ImmutablePair<T1,T2> implements Pair<T1,T2> {
	private static final String TOSTRING_LABEL = "ImmutablePair";


	// ////////////////////////////////////////////////////////////////////////
	// / Fields.
	// ////////////////////////////////////////////////////////////////////////
	private final T1 first;
	private final T2 second;

	/** Cached hashcode for optimization. */
	private final transient int hashcode;


	// ////////////////////////////////////////////////////////////////////////
	// / Constructors.
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor.
	 */
	public ImmutablePair(T1 first, T2 second) {
		// Both parts may be null; a null part counts as hash 0. The hash is computed once here, so
		// mutating a part object later will not change it.
		this.first = first;
		this.second = second;
		// Example: parts hashing to 2 and 5 give 2 * 31 + 5 = 67; swapping them gives 5 * 31 + 2 =
		// 157, so order matters.
		this.hashcode = (this.first == null ? 0 : this.first.hashCode()) * 31 + (this.second == null ? 0 : this.second.hashCode());
	}

	/**
	 * Constructor.
	 */
	public ImmutablePair(Pair<T1,T2> pair) {
		this.first = pair.getFirst();
		this.second = pair.getSecond();
		// Takes the source pair's own hash rather than recomputing, so equal pairs hash alike only
		// if that pair hashes its parts the same way.
		this.hashcode = pair.hashCode();
	}


	// ////////////////////////////////////////////////////////////////////////
	// / Accessors
	// ////////////////////////////////////////////////////////////////////////
	/** {@inheritDoc} */
	@Override
	public T1 getFirst() {
		return this.first;
	}

	/** {@inheritDoc} */
	@Override
	public T2 getSecond() {
		return this.second;
	}


	// ////////////////////////////////////////////////////////////////////////
	// / Methods
	// ////////////////////////////////////////////////////////////////////////
	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		return this.hashcode;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}

		// Only full matches are equal.
		if (! (obj instanceof ImmutablePair)) {
			return false;
		}
		@SuppressWarnings("rawtypes")
		ImmutablePair pair = (ImmutablePair) obj;
		if (! equalFirst(pair.first)) {
			return false;
		}
		if (! equalSecond(pair.second)) {
			return false;
		}

		// If we made it here, we found a match.
		return true;
	}

	/** Condensed writing of the equality test for the 'first' item. */
	private boolean equalFirst(Object obj) {
		// A null part equals only a null part.
		return this.first == null ? obj == null : this.first.equals(obj);
	}

	/** Condensed writing of the equality test for the 'second' item. */
	private final boolean equalSecond(Object obj) {
		return this.second == null ? obj == null : this.second.equals(obj);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return Pairs.toString(this, TOSTRING_LABEL);
	}


}
