/*
 * Adapts a string matcher to tree nodes by testing only each node's key, ignoring value,
 * attributes and children; HierarchicalParameterSearches builds one for key searches.
 */
package com.ibm.arcs.basic.parameter.hierarchical.matcher;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.strings.IStringMatcher;

/**
 * Matches a parameter by its key.
 */
public class HierarchicalParameterKeyMatcher implements HierarchicalParameterMatcher {

	private final IStringMatcher keyMatcher;

	public HierarchicalParameterKeyMatcher(IStringMatcher keyMatcher) {
		this.keyMatcher = keyMatcher;
	}

	@Override
	public boolean matches(HierarchicalParameter parameter) {
		return this.keyMatcher.matches(parameter.getKey());
	}

	@Override
	public String toString() {
		// Shows the wrapped matcher, for example "HierarchicalParameterKeyMatcher
		// [StringMatcherExact [port]]".
		return "HierarchicalParameterKeyMatcher [" + this.keyMatcher + "]";
	}
}
