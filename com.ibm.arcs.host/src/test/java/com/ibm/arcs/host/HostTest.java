/*
 * Checks the static host catalog and the host value types: lookup by name or address, recognising
 * the local host, port range limits, and IPv4/IPv6 text checks.
 */
package com.ibm.arcs.host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class HostTest {

	@Test
	public void catalogFindsHostsByNameOrAddress() {
		Host db1 = HostCatalog.getNewHost();
		db1.addHostName("db1");
		// Looking up "DB1" must find a host added as "db1", so name lookup ignores case.
		assertTrue(Arrays.asList(HostCatalog.getAllHostsWithName("DB1")).contains(db1));
		assertArrayEquals(new Host[] { db1 }, HostCatalog.getAllHostsWithNameOrAddress("db1"));

		assertTrue(Host.isLocalHost("localhost"));
		assertFalse(Host.isLocalHost("example.invalid"));
		boolean anyLocalName = false;
		// At least one name the catalog holds for the local host must itself be recognised as
		// local.
		for (HostName name : HostCatalog.getLocalHost().getHostNames()) {
			anyLocalName |= Host.isLocalHost(name.getName());
		}
		assertTrue(anyLocalName);
		// The loopback address must map to exactly one catalog host.
		assertEquals(1, HostCatalog.getAllHostsWithNameOrAddress("127.0.0.1").length);
	}

	@Test
	public void portsStayInRange() {
		assertEquals("9088", new HostPort(9088).toString());
		// Zero is accepted, so together with -1 and 65536 below, the tested bounds are 0 to 65535
		// inclusive.
		assertEquals(0, new HostPort(0).getHostPortNumber());
		for (int port : new int[] { -1, 65536 }) {
			try {
				new HostPort(port);
				// This AssertionError is thrown outside the catch for HostPortOutOfRangeException,
				// so any accepted port fails the test.
				throw new AssertionError("accepted " + port);
			} catch (HostPortOutOfRangeException expected) {
			}
		}
	}

	@Test
	public void addressesAreRecognized() {
		assertTrue(HostAddress.isIPv4Address("192.168.1.1"));
		assertFalse(HostAddress.isIPv4Address("256.1.1.1"));
		assertFalse(HostAddress.isIPv4Address("1.2.3"));
		assertTrue(HostAddress.isIPv6Address("2001:0db8:0000:0000:0000:ff00:0042:8329"));
		// The compressed "::" form is rejected. Only the full eight-group form is expected to
		// pass.
		assertFalse(HostAddress.isIPv6Address("2001:db8::1"));
	}
}
