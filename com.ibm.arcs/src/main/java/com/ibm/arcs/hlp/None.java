package com.ibm.arcs.hlp;

/**
 * An option with no value: maybe ignores the function and returns the default.
 */
final class None<X> extends Option<X> {

	@Override
	public <Y> Y maybe(Function<X, Y> f, Y defVal) {
		return defVal;
	}

}
