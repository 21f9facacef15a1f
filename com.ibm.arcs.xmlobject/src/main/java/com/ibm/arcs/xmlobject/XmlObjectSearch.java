package com.ibm.arcs.xmlobject;

import com.ibm.arcs.basic.node.NodeSearcher;
import com.ibm.arcs.basic.node.iterator.compact.NodeLevelOrderIteratorFactory;
import com.ibm.arcs.basic.strings.IStringMatcher;

import java.util.List;

public class XmlObjectSearch {

	/**
	 * Searches the start node and its descendants in level order by id.
	 */
	public static final List<XmlObject> searchTypeDownward(XmlObject startNode, IStringMatcher matcher) {
		XmlObjectIdMatcher typeMatcher = new XmlObjectIdMatcher(matcher);
		return new NodeSearcher<XmlObject>(new NodeLevelOrderIteratorFactory<XmlObject>(), typeMatcher)
				.search(startNode);
	}

	/**
	 * Returns the nearest node on the path to the root, itself included, whose id matches, or null
	 * if none does.
	 */
	public static final XmlObject searchTypeUpward(XmlObject startNode, IStringMatcher matcher) {
		// Keep going up through parent while nodes don't match.
		// Start at child node.
		return searchTypeUpwardRecurse(startNode, matcher);
	}

	public static final XmlObject getFirstMatchingIdAlongPathToRoot(XmlObject objectToStartFrom,
			IStringMatcher matcherForType) {
		return null;
	}

	/**
	 * Searches for matching type upward from a startNode, if none found, returns
	 * root node.
	 */
	public static final XmlObject searchTypeUpwardForStartingElement(XmlObject startNode, IStringMatcher matcher) {
		XmlObject result = searchTypeUpward(startNode, matcher);

		if (result == null) {
			return startNode.getRoot();
		}

		return result;
	}

	/**
	 * Recursion depth equals the distance to the root.
	 */
	private static final XmlObject searchTypeUpwardRecurse(XmlObject node, IStringMatcher matcher) {
		if (matcher.matches(node.getId())) {
			return node;
		}
		else if (node.hasParent()) {
			return searchTypeUpwardRecurse(node.getParent(), matcher);
		}
		else {
			// parent is null, fail
			return null;
		}
	}
}
