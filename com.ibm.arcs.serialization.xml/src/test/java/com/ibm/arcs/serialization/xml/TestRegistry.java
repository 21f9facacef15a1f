package com.ibm.arcs.serialization.xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.function.BooleanSupplier;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IDynamicExtensionRegistry;
import org.eclipse.core.runtime.spi.RegistryStrategy;

/**
 * The extension registry of plain JUnit tests: built once a JVM from every plugin.xml on the test
 * classpath, each contributed by its bundle's symbolic name, and served as
 * Platform.getExtensionRegistry().
 */
public final class TestRegistry {

	/**
	 * Removing a contributor needs the master token, while adding contributions uses the user
	 * token.
	 */
	private static final Object MASTER = new Object();
	private static final Object USER = new Object();
	private static IExtensionRegistry registry;

	private TestRegistry() {
	}

	/**
	 * The method is synchronized so that concurrent first calls build and register only one
	 * registry.
	 */
	public static synchronized IExtensionRegistry get() throws Exception {
		if (registry == null) {
			registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), MASTER, USER);
			// This makes the default registry lookup return this registry instead of none.
			RegistryFactory.setDefaultRegistryProvider(() -> registry);
			Enumeration<URL> xmls = TestRegistry.class.getClassLoader().getResources("plugin.xml");
			while (xmls.hasMoreElements()) {
				URL xml = xmls.nextElement();
				// Beside plugin.xml in a jar, or at the module root for target/classes.
				URL manifest = xml.getProtocol().equals("jar") ? new URL(xml, "META-INF/MANIFEST.MF")
						: new File(new File(xml.toURI()).getParentFile(), "../../META-INF/MANIFEST.MF").toURI().toURL();
				// A plugin.xml with no manifest in the expected place throws here, and get then
				// fails.
				try (InputStream in = manifest.openStream()) {
					// Directives after ";", such as singleton, are dropped so the contributor name
					// is the bare symbolic name.
					String bundle = new Manifest(in).getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0];
					contribute(bundle, xml.openStream());
				}
			}
		}
		return registry;
	}

	public static void contribute(String bundle, InputStream xml) {
		// The contribution is not persisted and has no translation bundle. It is added with the
		// user token the registry was created with.
		registry.addContribution(xml, ContributorFactorySimple.createContributor(bundle), false, bundle, null, USER);
	}

	/** Contributes the extensions, given as the inside of a plugin element. */
	public static void contribute(String bundle, String extensions) {
		// The given extensions are wrapped in a plugin element, so callers pass only extension
		// elements.
		contribute(bundle, new ByteArrayInputStream(("<?xml version=\"1.0\"?><?eclipse version=\"3.4\"?><plugin>"
				+ extensions + "</plugin>").getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Contributors are matched by name, so everything contributed under that bundle name is
	 * removed.
	 */
	public static void remove(String bundle) {
		((IDynamicExtensionRegistry) registry).removeContributor(ContributorFactorySimple.createContributor(bundle), MASTER);
	}

	/** Registry listeners are told in another thread: waits up to ten seconds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// The loop polls 200 times at 50 ms, which is at most 10 seconds.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		// The condition is checked once more after the last sleep, so success on the final poll
		// still passes.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("registry listener was not told");
		}
	}
}
