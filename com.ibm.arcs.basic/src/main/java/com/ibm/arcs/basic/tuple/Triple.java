/*
 * Holds three values fixed at construction and gives them value semantics. Equality compares the
 * three elements in order and allows nulls. The hash code is computed once from the elements and
 * cached.
 */
package com.ibm.arcs.basic.tuple;

public class Triple<T1,T2,T3>  
{
	private final T1 first;
	private final T2 second;
	private final T3 third;

	/** Cached hashcode for performance optimization. */
	private final transient int hashcode;

	// ////////////////////////////////////////////////////////////////////////
	// / Constructors.
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor.
	 */
	public Triple(T1 first, T2 second, T3 third) {
		this.first = first;
		this.second = second;
		this.third = third;
		// Must run after the three assignments, because generateHashCode reads the fields; called
		// earlier, every triple would hash as if all three elements were null.
		this.hashcode = generateHashCode();
	}

	// ////////////////////////////////////////////////////////////////////////
	// / Triple accessors
	// ////////////////////////////////////////////////////////////////////////
	public T1 getFirst() {
		return this.first;
	}

	public T2 getSecond() {
		return this.second;
	}
	
	public T3 getThird(){
		return this.third;
	}

	// ////////////////////////////////////////////////////////////////////////
	// / Methods
	// ////////////////////////////////////////////////////////////////////////
	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		return this.hashcode;
	}

	/** Condensed writing of the hashcode generation. */
	private int generateHashCode() {
		final int prime = 31;
		// Starting from 1 and multiplying by 31 before adding each element makes the hash depend
		// on order: element hashes 1, 2 and 3 give 31*1+1=32, then 31*32+2=994, then
		// 31*994+3=30817, and int overflow simply wraps.
		int result = 1;
		result = prime * result
				+ ((this.first == null) ? 0 : this.first.hashCode());
		result = prime * result
				+ ((this.second == null) ? 0 : this.second.hashCode());
		
		result = prime * result
		+ ((this.third == null) ? 0 : this.third.hashCode());
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (null == obj) {
			return false;
		}
		// Only full matches are equal.
		if (!(obj instanceof Triple)) {
			return false;
		}
		// The raw cast lets triples of any element types be compared, so equality is decided only
		// by the element checks below, each through the element's own equals.
		@SuppressWarnings("rawtypes")
		Triple triple = (Triple) obj;
		if (!equalFirst(triple.first)) {
			return false;
		}
		if (!equalSecond(triple.second)) {
			return false;
		}
		if(!equalThird(triple.third)){
			return false;
		}
		// If we made it here, we found a match.
		return true;
	}

	/** Condensed writing of the equality test for the 'first' item. */
	private boolean equalFirst(Object obj) {
		return this.first == null ? obj == null : this.first.equals(obj);
	}

	/** Condensed writing of the equality test for the 'second' item. */
	private final boolean equalSecond(Object obj) {
		return (this.second == null) ? obj == null : this.second.equals(obj);
	}

	private final boolean equalThird(Object obj){
		// A null third element equals only a null argument; otherwise the element's own equals
		// decides.
		return this.third==null?obj==null:this.third.equals(obj);
	}
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// The type list names each element's runtime class, or "?" for null, so a triple of 1,
		// null and "x" prints as Triple<java.lang.Integer,?,java.lang.String>(1,null,x).
		buffer.append("Triple<");
		buffer.append(first == null ? "?" : first.getClass().getName());
		buffer.append(',');
		buffer.append(second == null ? "?" : second.getClass().getName());
		buffer.append(',');
		buffer.append(third == null ? "?" : third.getClass().getName());
		buffer.append(">(");
		buffer.append(first);
		buffer.append(',');
		buffer.append(second);
		buffer.append(',');
		buffer.append(third);
		buffer.append(')');
		return buffer.toString();
	}
	
}
