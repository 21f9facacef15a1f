package com.ibm.arcs.hlp;

/**
 * Runs maybe on both option cases with the same function. It prints "p = 10" from the wrapped
 * value and "q = no value" from the default.
 */
public class OptionTest {

	public static void main(String[] args) {
		
		Function<Integer,String> f = new Function<Integer, String>() {

			@Override
			public String apply(Integer x) {
				return x.toString();
			}
		}; 
		
		Option<Integer> a = Option.some(10);
		Option<Integer> b = Option.none();
		
	    String p = a.maybe(f, "no value");
	    String q = b.maybe(f, "no value");
	    
		System.out.println("p = "+p);
		System.out.println("q = "+q);
	}
}
