/*
 * Exercises the parameter tree end to end: building it through parent-linking constructors, an XML
 * round trip from a string and from bytes, printing, depth-limited and level-order searches, and
 * the copying of attribute and child lists. The fixture mixes a value beside children, padded
 * text, an empty leaf and a nested duplicate key.
 */
package com.ibm.arcs.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.arcs.basic.node.NodeSearcher;
import com.ibm.arcs.basic.node.NodeSearches;
import com.ibm.arcs.basic.node.iterator.compact.NodeLevelOrderIteratorFactory;
import com.ibm.arcs.basic.parameter.ImmutableParameter;
import com.ibm.arcs.basic.parameter.MutableParameter;
import com.ibm.arcs.basic.parameter.ParameterMatcherExact;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameterSearches;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameterXmlConverter;
import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterContainsMatchingAttributeMatcher;
import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterKeyMatcher;
import com.ibm.arcs.basic.strings.StringMatcherExact;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HierarchicalParameterTest {

	private static final HierarchicalParameterXmlConverter CONVERTER = HierarchicalParameterXmlConverter.getSharedInstance();

	/** server{port=5678, group{port=1 [mark=yes], leaf}} */
	private static HierarchicalParameter tree() {
		// The root's value sits beside its children and holds '&', covering both mixed content and
		// escaping.
		HierarchicalParameter root = new HierarchicalParameter("server", "mixed text & more", null);
		root.addAttribute(new ImmutableParameter("class", "java.lang.Integer"));
		// The padded value must come back unchanged, since a leaf's text is kept exactly.
		new HierarchicalParameter("port", " 5678 ", root);
		HierarchicalParameter group = new HierarchicalParameter("group", null, root);
		HierarchicalParameter inner = new HierarchicalParameter("port", "1", group);
		inner.addAttribute(new ImmutableParameter("mark", "yes"));
		new HierarchicalParameter("leaf", null, group);
		return root;
	}

	private static List<String> keysAndValues(List<HierarchicalParameter> nodes) {
		List<String> result = new ArrayList<String>();
		for (HierarchicalParameter node : nodes) {
			result.add(node.getKey() + "=" + node.getValue());
		}
		return result;
	}

	/**
	 * Recurses over key, value, attributes and child count, and checks that each read child points
	 * back to its parent, so both links are rebuilt.
	 */
	private static void assertSameTree(HierarchicalParameter expected, HierarchicalParameter actual) {
		assertEquals(expected.getKey(), actual.getKey());
		assertEquals(expected.getValue(), actual.getValue());
		assertEquals(expected.getAttributes(), actual.getAttributes());
		assertEquals(expected.getNumberOfChildren(), actual.getNumberOfChildren());
		for (int i = 0; i < expected.getNumberOfChildren(); i++) {
			assertSame(actual, actual.getChild(i).getParent());
			assertSameTree(expected.getChild(i), actual.getChild(i));
		}
	}

	@Test
	public void treeRoundTripsThroughXml() {
		HierarchicalParameter root = tree();
		String xml = CONVERTER.toString(root);
		// The root's own text comes before its first child element, '&' becomes &amp;, and the
		// leaf with no value and no children closes itself.
		assertEquals("<server class=\"java.lang.Integer\">mixed text &amp; more<port> 5678 </port>"
				+ "<group><port mark=\"yes\">1</port><leaf/></group></server>", xml);
		assertSameTree(root, CONVERTER.read(xml));
		assertSameTree(root, CONVERTER.read(new java.io.ByteArrayInputStream(xml.getBytes())));

		StringWriter out = new StringWriter();
		root.print(new PrintWriter(out, true));
		// Indent two, then "port", " = " and " 5678 " give "  port =  5678 "; split on \R drops
		// the trailing empty part.
		assertEquals(Arrays.asList("server = mixed text & more class=\"java.lang.Integer\"", "  port =  5678 ", "  group",
				"    port = 1 mark=\"yes\"", "    leaf"), Arrays.asList(out.toString().split("\\R")));
	}

	@Test
	public void indentedXmlHasNoValueOnInnerNodes() {
		// The newline and spaces around <b> are blank text beside a child element, so a has no
		// value, while the leaf b keeps "x".
		HierarchicalParameter read = CONVERTER.read("<a>\n  <b>x</b>\n</a>");
		assertNull(read.getValue());
		assertEquals("x", read.getChild(0).getValue());
	}

	@Test(expected = IllegalArgumentException.class)
	public void malformedXmlIsRejected() {
		CONVERTER.read("<a><b></a>");
	}

	@Test
	public void searchesKeepDepthAndLevelOrder() {
		HierarchicalParameter root = tree();
		HierarchicalParameterKeyMatcher port = new HierarchicalParameterKeyMatcher(new StringMatcherExact("port"));
		// Depth 1 reaches only the root's direct children, so the nested port at depth 2 is left
		// out.
		assertEquals(Arrays.asList("port= 5678 "), keysAndValues(NodeSearches.getAllMatching(root, port, 1)));
		assertEquals(Arrays.asList("port= 5678 ", "port=1"),
				keysAndValues(HierarchicalParameterSearches.getAllMatchingKeys(root, new StringMatcherExact("port"), 2)));
		// The root is skipped, and level order meets the depth-1 port before the nested one.
		assertEquals(" 5678 ", NodeSearches.getFirstMatching(root, port).getValue());
		// Only the root has the key server, and the root is never tested, so nothing matches.
		assertNull(NodeSearches.getFirstMatching(root, new HierarchicalParameterKeyMatcher(new StringMatcherExact("server"))));

		NodeSearcher<HierarchicalParameter> all = new NodeSearcher<HierarchicalParameter>(
				new NodeLevelOrderIteratorFactory<HierarchicalParameter>(), p -> true);
		// NodeSearcher tests the start node, so all five nodes come out, root first, then level by
		// level.
		assertEquals(Arrays.asList("server", "port", "group", "port", "leaf"), keys(all.search(root)));

		// A MutableParameter matches the ImmutableParameter on the nested port because equality
		// compares key and value across both classes.
		NodeSearcher<HierarchicalParameter> marked = new NodeSearcher<HierarchicalParameter>(
				new NodeLevelOrderIteratorFactory<HierarchicalParameter>(),
				new HierarchicalParameterContainsMatchingAttributeMatcher(
						new ParameterMatcherExact(new MutableParameter("mark", "yes"))));
		assertEquals(Arrays.asList("port=1"), keysAndValues(marked.search(root)));
	}

	private static List<String> keys(List<HierarchicalParameter> nodes) {
		List<String> keys = new ArrayList<String>();
		for (HierarchicalParameter node : nodes) {
			keys.add(node.getKey());
		}
		return keys;
	}

	@Test
	public void attributesAreReplacedAndListsAreCopies() {
		HierarchicalParameter node = new HierarchicalParameter("n");
		node.addAttribute(new ImmutableParameter("k", "1"));
		node.addAttribute(new ImmutableParameter("j", "2"));
		// Key k is replaced in its first position, so the order stays k, then j.
		node.addAttribute(new ImmutableParameter("k", "3"));
		assertEquals(Arrays.asList(new ImmutableParameter("k", "3"), new ImmutableParameter("j", "2")), node.getAttributes());
		assertTrue(node.hasAttribute("j"));
		assertNull(node.getAttribute("x"));

		node.getAttributes().clear();
		assertEquals(2, node.getAttributes().size());

		HierarchicalParameter child = new HierarchicalParameter("c", "v", node);
		HierarchicalParameter other = new HierarchicalParameter("o");
		// Iterating a copy lets addChild take each child out of node mid-loop.
		for (HierarchicalParameter c : node.getChildren()) {
			other.addChild(c);
		}
		// addChild unlinked the child from node before relinking it, so node is empty and other is
		// both parent and root.
		assertFalse(node.hasChildren());
		assertSame(other, child.getParent());
		assertSame(other, child.getRoot());
		other.getChildren().clear();
		assertEquals(1, other.getNumberOfChildren());
	}
}
