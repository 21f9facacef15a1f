/*
 * Runs the registry-backed serializer catalogs against the shared test registry. That registry is
 * built from every plugin.xml on the classpath and also takes contributions added during a test.
 * The tests cover XML round trips of common value types, choosing serializers by priority and id,
 * and a hybrid catalog that prefers its own mappings and falls back to the registry. Contributions
 * are removed again afterwards, and the tests wait for the registry's listeners before checking
 * what the catalogs see.
 */
package com.ibm.arcs.serialization.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.arcs.serialization.xml.catalog.ExtensionRegistryXmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.catalog.HybridXmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerConfigurationElements;
import com.ibm.arcs.serialization.xml.serializer.StringXmlSerializer;
import com.ibm.arcs.serialization.xml.serializer.number.IntegerXmlSerializer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The catalogs built from this bundle's plugin.xml and from contributions made while they are in
 * use.
 */
public class RegistryCatalogTest {

	/** A String serializer that answers in upper case. */
	public static class ShoutingSerializer extends StringXmlSerializer {
		/**
		 * Only reading is overridden: contributed values read back in upper case, which shows this
		 * serializer was chosen over the built-in one.
		 */
		@Override
		public Object fromXml(com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter xml, XmlSerializerCatalog catalog) {
			return xml.getValue().toUpperCase();
		}
	}

	@BeforeClass
	public static void registry() throws Exception {
		// Builds the registry and installs it as the default before any catalog asks for
		// extensions.
		TestRegistry.get();
	}

	@Test
	public void contributedSerializersRoundTripTheirValues() throws Exception {
		XmlSerializerCatalog catalog = ExtensionRegistryXmlSerializerCatalog.getInstance();
		// 42, 42L and (short) 42 are distinct boxed types that are not equal to each other, so
		// each must come back as its own class.
		Object[] values = { "hi", UUID.randomUUID(), 42, 42L, (short) 42, 4.2, new BigInteger("123456789012345678901234567890"),
				new BigDecimal("1.50") };
		for (Object value : values) {
			assertEquals(value, XmlSerializers.fromXml(XmlSerializers.toString(value, catalog), catalog));
		}
		assertEquals("<string>hi</string>", XmlSerializers.toString("hi", catalog));
		// A String gets its own element, while an Integer is written as a generic object element
		// naming its class.
		assertEquals("<object class=\"java.lang.Integer\">42</object>", XmlSerializers.toString(42, catalog));
		// BigDecimal.equals compares scale, so "1.50" must come back with two decimals, not as
		// 1.5.
		assertEquals(new BigDecimal("1.50"), XmlSerializers.fromXml("<object class=\"java.math.BigDecimal\">1.50</object>", catalog));
	}

	@Test
	public void configurationElementsChooseByPriorityAndId() throws Exception {
		// Nine serializers are expected from this bundle's plugin.xml alone.
		assertEquals(9, XmlSerializerConfigurationElements.getAllSerializers().size());
		assertTrue(XmlSerializerConfigurationElements.getSerializerById("com.ibm.arcs.serialization.xml.integer") instanceof IntegerXmlSerializer);
		try {
			// No serializer applies to Thread, so the lookup throws CoreException instead of
			// returning null.
			XmlSerializerConfigurationElements.getSerializerForClass(Thread.class);
			fail();
		} catch (org.eclipse.core.runtime.CoreException expected) {
		}

		// Two String serializers are contributed with priorities 9 and 1. Both are
		// ShoutingSerializer, so the check below shows a contributed one is chosen, and
		// lookupPriority reads back the declared value.
		TestRegistry.contribute("test.priority", "<extension point=\"com.ibm.arcs.serialization.xml.serializer\">"
				+ "<serializer id=\"test.low\" class=\"" + ShoutingSerializer.class.getName() + "\" priority=\"9\"><appliesTo class=\"java.lang.String\"/></serializer>"
				+ "<serializer id=\"test.high\" class=\"" + ShoutingSerializer.class.getName() + "\" priority=\"1\"><appliesTo class=\"java.lang.String\"/></serializer>"
				+ "</extension>");
		try {
			assertTrue(XmlSerializerConfigurationElements.getSerializerForClass(String.class) instanceof ShoutingSerializer);
			// Three serializers for String: the built-in one plus the two contributed.
			assertEquals(3, XmlSerializerConfigurationElements.getSerializersForClass(String.class).size());
			assertEquals(1, XmlSerializerConfigurationElements.lookupPriority("test.high"));
		} finally {
			// Removed in finally so that later checks and tests see only the built-in String
			// serializer.
			TestRegistry.remove("test.priority");
		}
		// The exact class is compared because ShoutingSerializer extends StringXmlSerializer, so
		// an instanceof check would also pass for it.
		assertTrue(XmlSerializerConfigurationElements.getSerializerForClass(String.class).getClass() == StringXmlSerializer.class);
	}

	@Test
	public void catalogsFollowLaterContributions() throws Exception {
		XmlSerializerCatalog registryCatalog = ExtensionRegistryXmlSerializerCatalog.getInstance();
		HybridXmlSerializerCatalog hybrid = new HybridXmlSerializerCatalog();
		StringXmlSerializer own = new StringXmlSerializer();
		hybrid.addXmlSerializerMapping(String.class, own);
		// The hybrid catalog's own String mapping wins. Integer, which it lacks, falls back to the
		// registry catalog.
		assertSame(own, hybrid.getSerializerForClass(String.class));
		assertTrue(hybrid.getSerializerForClass(Integer.class) instanceof IntegerXmlSerializer);
		assertNull(hybrid.getSerializerForTag("thread"));

		TestRegistry.contribute("test.later", "<extension point=\"com.ibm.arcs.serialization.xml.serializer\">"
				+ "<serializer id=\"test.thread\" class=\"" + ShoutingSerializer.class.getName() + "\"><appliesTo class=\"java.lang.Thread\"/></serializer>"
				+ "<tag tag=\"thread\" mapsTo=\"java.lang.Thread\"/></extension>");
		// The catalog learns of the contribution from a registry listener on another thread, so
		// the test polls until the tag appears.
		TestRegistry.await(() -> registryCatalog.getSerializerForTag("thread") != null);
		// The hybrid catalog has no own mapping for the new tag, so it finds the serializer
		// through the registry.
		assertTrue(hybrid.getSerializerForTag("thread") instanceof ShoutingSerializer);
		// "hi" reading back as "HI" shows the contributed ShoutingSerializer did the reading.
		assertEquals("HI", XmlSerializers.fromXml("<thread>hi</thread>", hybrid));

		TestRegistry.remove("test.later");
		// Removing the contribution must undo both the class mapping and the tag mapping, and each
		// is awaited separately.
		TestRegistry.await(() -> registryCatalog.getSerializerForClass(Thread.class) == null);
		TestRegistry.await(() -> registryCatalog.getTagForClass(Thread.class) == null);
	}
}
