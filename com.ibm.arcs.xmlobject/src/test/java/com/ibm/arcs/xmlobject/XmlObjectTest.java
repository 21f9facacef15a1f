/*
 * Exercises typed XML objects: building trees, round trips through the hierarchical parameter
 * converter, searches by type id, head markers, unmodifiable views and the serializer for unknown
 * elements. Tests build small trees with tree(), turn them into parameters with
 * toHierarchicalParameterRecursive, write and reread them as text with the shared converter, then
 * read values back through each type's valueOf. The registry is set up once before all tests.
 */
package com.ibm.arcs.xmlobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameterXmlConverter;
import com.ibm.arcs.basic.strings.StringMatcherExact;
import com.ibm.arcs.basic.tuple.ImmutablePair;
import com.ibm.arcs.serialization.xml.TestRegistry;
import com.ibm.arcs.serialization.xml.catalog.HybridXmlSerializerCatalog;
import com.ibm.arcs.xmlobject.impl.BooleanXmlObject;
import com.ibm.arcs.xmlobject.impl.DoubleXmlObject;
import com.ibm.arcs.xmlobject.impl.EnumXmlObject;
import com.ibm.arcs.xmlobject.impl.FileXmlObject;
import com.ibm.arcs.xmlobject.impl.IFileXmlObject;
import com.ibm.arcs.xmlobject.impl.IntegerXmlObject;
import com.ibm.arcs.xmlobject.impl.ListStringXmlObject;
import com.ibm.arcs.xmlobject.impl.PairXmlObject;
import com.ibm.arcs.xmlobject.impl.StringXmlObject;
import com.ibm.arcs.xmlobject.impl.UnknownObjectXmlSerializer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.junit.BeforeClass;
import org.junit.Test;

public class XmlObjectTest {

	/**
	 * The same converter writes parameters to XML text and parses text back into parameters.
	 */
	private static final HierarchicalParameterXmlConverter CONVERTER = HierarchicalParameterXmlConverter.getSharedInstance();

	enum Color {
		RED
	}

	@BeforeClass
	public static void registry() throws Exception {
		TestRegistry.get();
	}

	/** root("root"){42{true}} */
	private static StringXmlObject tree() {
		StringXmlObject root = new StringXmlObject("root");
		IntegerXmlObject number = new IntegerXmlObject(42);
		root.addChild(number);
		number.addChild(new BooleanXmlObject(true));
		return root;
	}

	@Test
	public void typedObjectsAreWrittenAndReadBack() throws Exception {
		StringXmlObject root = tree();
		root.addChild(new FileXmlObject(new File("/tmp/x")));
		root.addChild(new DoubleXmlObject(4.5));
		root.addChild(new ListStringXmlObject(Arrays.asList("a", "b")));
		root.addChild(new EnumXmlObject(Color.RED));
		root.addChild(new PairXmlObject(new ImmutablePair<XmlObject, XmlObject>(new StringXmlObject("l"), new IntegerXmlObject(1))));
		// isValidRecursive checks the root and every descendant.
		assertTrue(root.isValidRecursive());

		// The trip runs object tree, parameter tree, XML text and back, so the asserts below see
		// only what survives serialization.
		HierarchicalParameter back = CONVERTER.read(CONVERTER.toString(root.toHierarchicalParameterRecursive()));
		assertEquals("root", StringXmlObject.valueOf(back));
		// Children keep their order: index 0 is the integer from tree(), and its own child is the
		// boolean.
		assertEquals(Integer.valueOf(42), IntegerXmlObject.valueOf(back.getChild(0)));
		assertEquals(Boolean.TRUE, BooleanXmlObject.valueOf(back.getChild(0).getChild(0)));
		assertEquals(new File("/tmp/x"), FileXmlObject.valueOf(back.getChild(1)));
		// The double is read through the Double serializer from the serializer catalog.
		assertEquals(4.5, HybridXmlSerializerCatalog.getSharedInstance().getSerializerForClass(Double.class)
				.fromXml(back.getChild(2), null));
		assertEquals(Arrays.asList("a", "b"), ListStringXmlObject.valueOf(back.getChild(3)));
		// An enum node is written under a java.lang.Enum tag with only the constant's name, so the
		// Color class is not in the text.
		assertEquals("<java.lang.Enum>RED</java.lang.Enum>", CONVERTER.toString(back.getChild(4)));
		// The test expects null from valueOf on the reread pair, while the node still keeps a
		// first child keyed "first".
		assertNull(PairXmlObject.valueOf(back.getChild(5)));
		assertEquals("first", back.getChild(5).getChild(0).getKey());

		// The proxy answers every IFile call with the same Path, so any path getter the object
		// uses yields /project/a.txt.
		IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> new Path("/project/a.txt"));
		assertEquals("<object class=\"org.eclipse.core.resources.IFile\">/project/a.txt</object>",
				CONVERTER.toString(new IFileXmlObject(file).toHierarchicalParameter()));
		try {
			// A parameter written for a String is expected to be refused by the integer reader,
			// even though its text is a valid number.
			IntegerXmlObject.valueOf(StringXmlObject.toHierarchicalParameter("42"));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void searchesFindIdsAndHeads() throws Exception {
		StringXmlObject root = tree();
		XmlObject number = root.getChild(0);
		XmlObject flag = number.getChild(0);
		root.addChild(new IntegerXmlObject(7));

		// Ids are matched exactly against the class name; both integers match, the one from tree()
		// first.
		List<XmlObject> integers = XmlObjectSearch.searchTypeDownward(root, new StringMatcherExact("java.lang.Integer"));
		assertEquals(2, integers.size());
		assertSame(number, integers.get(0));
		// Searching upward from the boolean passes the integer and stops at the String root.
		assertSame(root, XmlObjectSearch.searchTypeUpward(flag, new StringMatcherExact("java.lang.String")));
		assertNull(XmlObjectSearch.searchTypeUpward(flag, new StringMatcherExact("java.io.File")));
		// When no ancestor matches, this search is expected to return the root, where
		// searchTypeUpward returns null.
		assertSame(root, XmlObjectSearch.searchTypeUpwardForStartingElement(flag, new StringMatcherExact("java.io.File")));

		HierarchicalParameter tree = root.toHierarchicalParameterRecursive();
		HierarchicalParameter head = tree.getChild(0).getChild(0);
		// Only the marked node is a head, not the tree root, and the head search finds just that
		// node.
		XmlObjectHead.makeHeadNode(head);
		assertTrue(XmlObjectHead.isHeadNode(head));
		assertFalse(XmlObjectHead.isHeadNode(tree));
		assertEquals(Arrays.asList(head), XmlObjectHead.getNewSearch().search(tree));
	}

	@Test
	public void unmodifiableViewHasNoParentAtItsRoot() {
		XmlObject number = tree().getChild(0);
		// The view wraps the integer node; its parent is the String root, and that root has no
		// parent.
		XmlObject view = XmlObjects.unmodifiableXmlSerializable(number);
		assertNull(view.getRoot().getParent());
		assertEquals("java.lang.String", view.getParent().getId());
		assertEquals("java.lang.Integer", view.getParent().getChild(0).getId());
		try {
			view.addChild(new StringXmlObject("added"));
			fail();
		} catch (UnsupportedOperationException expected) {
			// The refused add must leave the wrapped node unchanged, with only its boolean child.
			assertEquals(1, number.getNumberOfChildren());
		}
	}

	@Test
	public void unknownObjectsAreKeptAsFound() throws Exception {
		// HEAD attributes, and a child carrying one, are dropped on output, while other
		// attributes, text and plain children are kept.
		HierarchicalParameter read = CONVERTER.read("<foo a=\"1\" HEAD=\"true\">v<bar/><baz HEAD=\"true\"/></foo>");
		XmlObject unknown = (XmlObject) new UnknownObjectXmlSerializer().fromXml(read, null);
		assertEquals("<foo a=\"1\">v<bar/></foo>", CONVERTER.toString(unknown.toHierarchicalParameter()));
		try {
			// An unknown object has no id, so getId throws IllegalArgumentException.
			unknown.getId();
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
