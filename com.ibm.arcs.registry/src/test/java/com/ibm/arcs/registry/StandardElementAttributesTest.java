/*
 * Builds a private in-memory extension registry and contributes a plugin document to it. The
 * document declares the extension point "things" under the contributor test.bundle, so its full id
 * is test.bundle.things. It then contributes one thing element with id, name and class attributes,
 * and one bare thing element. The StandardElementAttributes extractors are checked on both
 * elements.
 */
package com.ibm.arcs.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.junit.Test;

public class StandardElementAttributesTest {

	@Test
	public void attributesOfAContributedElement() {
		// The same user token is passed to createRegistry and to addContribution, which the
		// registry checks before accepting the contribution.
		Object user = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), new Object(), user);
		String xml = "<?xml version=\"1.0\"?><?eclipse version=\"3.4\"?><plugin>"
				+ "<extension-point id=\"things\" name=\"Things\"/>"
				+ "<extension point=\"test.bundle.things\">"
				+ "<thing id=\"t1\" name=\"Thing one\" class=\"com.example.Thing\"/><thing/></extension></plugin>";
		registry.addContribution(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
				ContributorFactorySimple.createContributor("test.bundle"), false, "test.bundle", null, user);

		// Elements come back in document order: the full element first, then the bare one.
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("test.bundle.things");
		assertEquals("t1", StandardElementAttributes.extractId(elements[0]));
		assertEquals("Thing one", StandardElementAttributes.extractName(elements[0]));
		assertEquals("com.example.Thing", StandardElementAttributes.extractClassName(elements[0]));
		// An element without an id attribute yields null.
		assertNull(StandardElementAttributes.extractId(elements[1]));
	}
}
