/*
 * Accepts a tree node when any of its own attributes equals, in key and value, the exact matcher's
 * parameter; the node's children are not looked at.
 */
package com.ibm.arcs.basic.parameter.hierarchical.matcher;

import com.ibm.arcs.basic.parameter.Parameter;
import com.ibm.arcs.basic.parameter.ParameterMatcherExact;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;

/**
 * Matches a parameter that has at least one attribute the attribute matcher accepts.
 */
public class HierarchicalParameterContainsMatchingAttributeMatcher implements HierarchicalParameterMatcher {

	private final ParameterMatcherExact attributeMatcher;

	public HierarchicalParameterContainsMatchingAttributeMatcher(ParameterMatcherExact attributeMatcher) {
		this.attributeMatcher = attributeMatcher;
	}

	@Override
	public boolean matches(HierarchicalParameter parameter) {
		// Walks a copy of the attributes and stops at the first hit; a node with no attributes
		// never matches.
		for (Parameter attribute : parameter.getAttributes()) {
			if (this.attributeMatcher.matches(attribute)) {
				return true;
			}
		}
		return false;
	}
}
