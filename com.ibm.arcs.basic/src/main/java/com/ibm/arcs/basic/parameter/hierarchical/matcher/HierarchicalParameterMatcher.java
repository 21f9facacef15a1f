package com.ibm.arcs.basic.parameter.hierarchical.matcher;

import com.ibm.arcs.basic.node.matcher.NodeMatcher;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;

/**
 * Node matcher specialised to HierarchicalParameter.
 */
public interface HierarchicalParameterMatcher extends NodeMatcher<HierarchicalParameter> {
}
