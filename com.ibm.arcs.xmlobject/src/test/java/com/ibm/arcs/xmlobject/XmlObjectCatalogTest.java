/*
 * Checks that the catalog answers an unknown id with an UnknownObjectXmlSerializer and follows
 * extension contributions made after the plugin has started. The plugin runs with a proxy
 * BundleContext whose every method returns null; a contribution is then added and removed through
 * TestRegistry, and await polls until the catalog shows each change. The contribution also holds
 * an entry naming a missing converter class, so one bad entry must not keep the valid one from
 * being served.
 */
package com.ibm.arcs.xmlobject;

import static org.junit.Assert.assertTrue;

import com.ibm.arcs.serialization.xml.TestRegistry;
import com.ibm.arcs.serialization.xml.serializer.number.IntegerXmlSerializer;
import com.ibm.arcs.xmlobject.impl.UnknownObjectXmlSerializer;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.osgi.framework.BundleContext;

public class XmlObjectCatalogTest {

	@Test
	public void catalogServesContributionsAddedAfterThePluginStarts() throws Exception {
		TestRegistry.get();
		XmlObjectCatalog catalog = XmlObjectCatalog.getInstance();
		assertTrue(catalog.getConverter("no.such.id") instanceof UnknownObjectXmlSerializer);

		BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> null);
		XmlObjectPlugin plugin = new XmlObjectPlugin();
		plugin.start(context);
		try {
			TestRegistry.contribute("test.objects", "<extension point=\"com.ibm.arcs.serialization.xml.xmlObjects\">"
					+ "<object id=\"broken\" converter=\"no.such.Converter\"/>"
					+ "<object id=\"java.lang.Integer\" converter=\"" + IntegerXmlSerializer.class.getName() + "\"/></extension>");
			TestRegistry.await(() -> catalog.getConverter("java.lang.Integer") instanceof IntegerXmlSerializer);
			TestRegistry.remove("test.objects");
			TestRegistry.await(() -> catalog.getConverter("java.lang.Integer") instanceof UnknownObjectXmlSerializer);
		} finally {
			// Stopping in finally ends the plugin even when an await fails.
			plugin.stop(context);
		}
	}
}
