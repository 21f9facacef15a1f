package com.ibm.arcs.basic.strings;

import com.ibm.arcs.basic.types.GenericMatcher;

/**
 * A test applied to one string.
 */
public interface IStringMatcher extends GenericMatcher<String> {
	/**
	 * The key searches call this with node keys. StringMatcherExact also accepts null.
	 */
	public boolean matches(String string);
}
