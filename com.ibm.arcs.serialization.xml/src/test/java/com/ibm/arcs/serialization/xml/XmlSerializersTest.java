/*
 * Serializes through a StandaloneXmlSerializerCatalog that is filled in code with only a String
 * tag and serializer. It checks text, stream and file round trips, and lookups of that catalog by
 * class, class name and tag. It also checks that failures surface as checked exceptions.
 */
package com.ibm.arcs.serialization.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.arcs.serialization.xml.catalog.StandaloneXmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.serializer.StringXmlSerializer;

import java.io.File;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Serialization through a catalog filled in code.
 */
public class XmlSerializersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A new catalog per call, so removals in one test never affect another.
	 */
	private static StandaloneXmlSerializerCatalog stringCatalog() {
		StandaloneXmlSerializerCatalog catalog = new StandaloneXmlSerializerCatalog();
		catalog.addTagMapping(String.class, "string");
		catalog.addXmlSerializerMapping(String.class, new StringXmlSerializer());
		return catalog;
	}

	@Test
	public void objectsGoToXmlAndBack() throws Exception {
		StandaloneXmlSerializerCatalog catalog = stringCatalog();
		assertEquals("<string>hi</string>", XmlSerializers.toString("hi", catalog));
		assertEquals("hi", XmlSerializers.fromXml(XmlSerializers.toInputStream("hi", catalog), catalog));
		File file = folder.newFile();
		// Non-ASCII text and the XML special characters & and < must survive a write and read
		// through a file.
		XmlSerializers.writeToFile("h\u00e9 & <you>", catalog, file);
		assertEquals("h\u00e9 & <you>", XmlSerializers.fromXml(file, catalog));
		try {
			// 42 has no serializer in this catalog. The failed write must leave the earlier file
			// content readable and unchanged.
			XmlSerializers.writeToFile(42, catalog, file);
			fail();
		} catch (CoreException expected) {
			assertEquals("h\u00e9 & <you>", XmlSerializers.fromXml(file, catalog));
		}
		// Reading ignores tag case, so STRING finds the serializer mapped to "string".
		assertEquals("hi", XmlSerializers.fromXml("<STRING>hi</STRING>", catalog));
	}

	@Test
	public void standaloneCatalogMapsBothWays() {
		StandaloneXmlSerializerCatalog catalog = stringCatalog();
		StringXmlSerializer serializer = (StringXmlSerializer) catalog.getSerializerForClass(String.class);
		assertSame(serializer, catalog.getSerializerForClassByName("java.lang.String"));
		assertSame(serializer, catalog.getSerializerForTag("String"));
		assertEquals("string", catalog.getTagForClass(String.class));
		// The tag set holds the tag as it was registered, in lower case.
		assertEquals(Set.of("string"), catalog.getTags());

		// Tag and serializer mappings are removed separately: dropping the tag is checked on its
		// own, and then dropping the serializer clears the class lookup.
		catalog.removeTag("string");
		assertNull(catalog.getSerializerForTag("string"));
		catalog.removeXmlSerializer(serializer);
		assertNull(catalog.getSerializerForClass(String.class));
	}

	@Test
	public void failuresAreCoreExceptions() {
		StandaloneXmlSerializerCatalog catalog = stringCatalog();
		// Each case must fail with CoreException: no serializer for Integer, an unknown tag, and a
		// mismatched closing tag.
		for (ThrowingRunnable run : new ThrowingRunnable[] { () -> XmlSerializers.toString(42, catalog),
				() -> XmlSerializers.fromXml("<unknown>1</unknown>", catalog),
				() -> new StringXmlSerializer().fromXml("<string>hi</str>", catalog) }) {
			try {
				run.run();
				fail();
			} catch (CoreException expected) {
			}
		}
		try {
			// An unclosed element is allowed to fail with either CoreException or
			// IllegalArgumentException.
			XmlSerializers.fromXml("<string>hi", catalog);
			fail();
		} catch (CoreException | IllegalArgumentException expected) {
		}
	}

	/**
	 * Runnable cannot throw the checked CoreException, so the failure cases need this interface.
	 */
	private interface ThrowingRunnable {
		void run() throws CoreException;
	}
}
