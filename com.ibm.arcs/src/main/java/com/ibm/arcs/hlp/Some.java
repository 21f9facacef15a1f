package com.ibm.arcs.hlp;

/**
 * An option with a value: maybe applies the function to the stored value and ignores the default.
 */
final class Some<X> extends Option<X> {

	public final X value;
	
	Some(X value) {
		this.value = value;		
	}

	@Override
	public <Y> Y maybe(Function<X, Y> f, Y defVal) {
		return f.apply(value);
	}
	
}
