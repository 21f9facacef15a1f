/*
 * Reads the registries filled by DerbyProtocol.contribute. Protocols are looked up by name, by id
 * and by the service they apply to, and services by name, id and class. Connection parameters are
 * built from XML by the protocol named inside them.
 */
package com.ibm.arcs.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.arcs.database.connection.ConnectionParameters;
import com.ibm.arcs.database.connection.ConnectionParametersXmlSerializer;
import com.ibm.arcs.database.connection.listener.ListenerParameters;
import com.ibm.arcs.database.derby.DerbyProtocol;
import com.ibm.arcs.database.derby.DerbyService;
import com.ibm.arcs.serialization.xml.XmlSerializers;
import com.ibm.arcs.serialization.xml.catalog.ExtensionRegistryXmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;

import java.sql.Connection;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The protocol and service registries, and parameters read from XML, with the protocols and the
 * service that DerbyProtocol contributes.
 */
public class DatabaseRegistryTest {

	@BeforeClass
	public static void contribute() throws Exception {
		// Contributing before any test runs means the registries hold the two test protocols and
		// the one service, whichever test runs first.
		DerbyProtocol.contribute();
	}

	@Test
	public void protocolsAreFoundByNameIdAndService() throws Exception {
		assertTrue(DatabaseProtocols.getDatabaseProtocol("derby") instanceof DerbyProtocol);
		// An unknown name gives null rather than an exception.
		assertNull(DatabaseProtocols.getDatabaseProtocol("none"));
		assertEquals("other", DatabaseProtocolRegistry.getDatabaseProtocolById("test.other").getName());
		// Two protocols are contributed, derby and other, and both are counted.
		assertEquals(2, DatabaseProtocolRegistry.getDatabaseProtocols().size());

		List<DatabaseProtocol> forService = new DerbyService().getProtocols();
		// Only derby is listed for the service, whose appliesTo names DerbyProtocol; Other is left
		// out even though it is a subclass.
		assertEquals(1, forService.size());
		assertEquals("derby", forService.get(0).getName());
		assertEquals(forService, DatabaseProtocolRegistry.getProtocolsForServiceById("test.service"));
		// An unknown service id gives an empty list, not null.
		assertTrue(DatabaseProtocolRegistry.getProtocolsForServiceById("no.service").isEmpty());
	}

	@Test
	public void servicesAreFoundByNameIdAndClass() throws Exception {
		assertTrue(DatabaseServices.getDatabaseService("derby service") instanceof DerbyService);
		assertEquals("test.service", DatabaseServiceRegistry.getId(DerbyService.class));
		assertEquals(List.of(DerbyService.class), DatabaseServiceRegistry.getDatabaseServiceClasses());
		assertTrue(DatabaseServiceRegistry.getDatabaseServiceById("test.service") instanceof DerbyService);
	}

	@Test
	public void parametersAreReadFromXmlThroughTheProtocol() throws Exception {
		XmlSerializerCatalog catalog = ExtensionRegistryXmlSerializerCatalog.getInstance();
		// The element name picks ListenerParameters in the catalog, and its DatabaseProtocol child
		// names the protocol.
		String listener = "<com.ibm.arcs.database.ListenerParameters><DatabaseProtocol>derby</DatabaseProtocol>"
				+ "</com.ibm.arcs.database.ListenerParameters>";
		ListenerParameters listenerParameters = (ListenerParameters) XmlSerializers.fromXml(listener, catalog);
		assertTrue(listenerParameters.getDatabaseProtocol() instanceof DerbyProtocol);

		// The database element holds the listener, which picks the protocol, and then the fields
		// that this protocol's createConnectionParameters reads.
		ConnectionParameters parameters = (ConnectionParameters) new ConnectionParametersXmlSerializer().fromXml(
				"<database>" + listener + "<DatabaseName>memory:xml</DatabaseName><ExtraJdbcParameters>create=true"
						+ "</ExtraJdbcParameters></database>", catalog);
		assertEquals("jdbc:derby:memory:xml;create=true", parameters.getUrl());
		try (Connection connection = parameters.getConnection()) {
			// A real connection shows that the parsed URL works, and isValid waits up to 5
			// seconds.
			assertTrue(connection.isValid(5));
		}

		try {
			// Without a listener element no protocol is known, so reading fails with a
			// CoreException.
			new ConnectionParametersXmlSerializer().fromXml("<database><DatabaseName>x</DatabaseName></database>", catalog);
			fail();
		} catch (CoreException expected) {
		}
	}
}
