package com.ibm.arcs.basic.strings;

/**
 * Matches a string equal to the given one; the comparison is case-sensitive.
 */
public final class StringMatcherExact implements IStringMatcher {

	private final String string;

	public StringMatcherExact(String string) {
		this.string = string;
	}

	@Override
	public boolean matches(String string) {
		// A null pattern matches only null, and a null candidate never matches a non-null pattern.
		return this.string == null ? string == null : this.string.equals(string);
	}

	@Override
	public String toString() {
		return "StringMatcherExact [" + this.string + "]";
	}
}
