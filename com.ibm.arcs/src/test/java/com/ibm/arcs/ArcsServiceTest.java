/*
 * Builds a private extension registry from the plugin's own plugin.xml plus a contribution holding
 * one good service and several malformed ones, installs it as the default registry and checks
 * which services load. Only the well-formed entry may be loaded, and a second call must return the
 * very same array.
 */
package com.ibm.arcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.arcs.service.ArcsService;
import com.ibm.arcs.train.Train;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.junit.Test;

public class ArcsServiceTest {

	/**
	 * A minimal service: it names itself echo, reports version 1 and ignores every train.
	 */
	public static class EchoService implements IService {
		@Override
		public String getName() {
			return "echo";
		}

		@Override
		public Integer getVersion() {
			return 1;
		}

		@Override
		public void processTrain(Train train) {
		}
	}

	/**
	 * Only the first element has an id and a class that implements IService; the others lack an
	 * id, lack a class, name a class that is not a service, or use another element name, and each
	 * must be skipped.
	 */
	private static final String CONTRIBUTION = "<?xml version=\"1.0\"?><?eclipse version=\"3.4\"?><plugin>"
			+ "<extension point=\"com.ibm.arcs.arcsService\">"
			+ "<arcsService id=\"echo\" name=\"Echo\" class=\"com.ibm.arcs.ArcsServiceTest$EchoService\"/>"
			+ "<arcsService name=\"no id\" class=\"com.ibm.arcs.ArcsServiceTest$EchoService\"/>"
			+ "<arcsService id=\"noClass\"/>"
			+ "<arcsService id=\"notAService\" class=\"java.lang.Object\"/>"
			+ "<other id=\"other\" class=\"com.ibm.arcs.ArcsServiceTest$EchoService\"/>"
			+ "</extension></plugin>";

	@Test
	public void onlyWellFormedServicesAreLoaded() throws Exception {
		Object master = new Object();
		Object user = new Object();
		// Both contributions are added with the user token passed to createRegistry.
		IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), master, user);
		registry.addContribution(new FileInputStream("plugin.xml"), ContributorFactorySimple.createContributor("com.ibm.arcs"),
				false, "com.ibm.arcs", null, user);
		registry.addContribution(new ByteArrayInputStream(CONTRIBUTION.getBytes(StandardCharsets.UTF_8)),
				ContributorFactorySimple.createContributor("test.services"), false, "test.services", null, user);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);

		ArcsService[] services = ArcsService.getArcsServices();
		assertEquals(1, services.length);
		// The same array on a second call shows the services are loaded once and then reused.
		assertSame(services, ArcsService.getArcsServices());
	}
}
