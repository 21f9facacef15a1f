package com.ibm.arcs.hlp;

/**
 * A single-method mapping from X to Y, passed to Option.maybe.
 */
public interface Function<X, Y> {
	public Y apply(X x);
}
