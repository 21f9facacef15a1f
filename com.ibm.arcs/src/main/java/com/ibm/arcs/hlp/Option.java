/*
 * Base of an optional value: some wraps a value, none holds nothing, and maybe picks between the
 * function's result and the default.
 */
package com.ibm.arcs.hlp;

abstract class Option<X> {
	
	public abstract <Y> Y maybe(Function<X,Y> f, Y defVal); 
	
	public static <X> Option<X> some(X x) {
		return new Some<X>(x);
	}
	
	public static <X> Option<X> none() {
		return new None<X>();
	}
}
