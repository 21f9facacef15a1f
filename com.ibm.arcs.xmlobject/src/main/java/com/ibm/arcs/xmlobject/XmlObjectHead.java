/*
 * Marks and finds head nodes in HierarchicalParameter trees by an attribute named HEAD whose value
 * is true. The shared matcher accepts a node that holds a matching attribute. getNewSearch pairs
 * that matcher with a level-order iterator factory, so head nodes are visited level by level from
 * the start node.
 */
package com.ibm.arcs.xmlobject;

import com.ibm.arcs.basic.node.NodeSearch;
import com.ibm.arcs.basic.node.NodeSearcher;
import com.ibm.arcs.basic.node.iterator.compact.NodeLevelOrderIteratorFactory;
import com.ibm.arcs.basic.parameter.ImmutableParameter;
import com.ibm.arcs.basic.parameter.Parameter;
import com.ibm.arcs.basic.parameter.ParameterMatcherExact;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterContainsMatchingAttributeMatcher;
import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterMatcher;

public final class XmlObjectHead {
	private static final String NAME = "HEAD";
	private static final Parameter HEAD = new ImmutableParameter(NAME, Boolean.toString(true));

	private static final HierarchicalParameterMatcher HEAD_MATCHER = new HierarchicalParameterContainsMatchingAttributeMatcher(
			new ParameterMatcherExact(HEAD));

	public static final Parameter getParameter() {
		return HEAD;
	}

	public static final HierarchicalParameterMatcher getHierarchicalParameterMatcher() {
		return HEAD_MATCHER;
	}

	public static final NodeSearch<HierarchicalParameter> getNewSearch() {
		// A new searcher is built on each call around the shared matcher.
		return new NodeSearcher<HierarchicalParameter>(new NodeLevelOrderIteratorFactory<HierarchicalParameter>(),
				HEAD_MATCHER);
	}

	public static final void makeHeadNode(HierarchicalParameter hParam) {
		hParam.addAttribute(HEAD);
	}

	public static final boolean isHeadNode(HierarchicalParameter hParam) {
		// Boolean.valueOf accepts true in any letter case, so a value of TRUE counts; a null value
		// or any other text gives false.
		if (hParam.hasAttribute(NAME) && Boolean.valueOf(hParam.getAttribute(NAME).getValue()))
			return true;
		return false;
	}

}
