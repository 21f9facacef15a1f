/*
 * Checks how registry commands are built and printed, how keys, subkeys and typed values are read,
 * how values convert between string and DWORD, and the SQLHOSTS instance lookups, all against a
 * fixed store. query builds a Query command on HKEY_LOCAL_MACHINE for a path. values flattens a
 * key's typed values into name to "type value" text so tests compare plain strings.
 */
package com.ibm.arcs.windows.registry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.arcs.basic.tuple.ImmutablePair;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Runs against stubs/reg and the store in src/test/resources (see the surefire configuration).
 */
public class WindowsRegistryTest {

	/**
	 * The doubled backslashes are Java escapes; the registry path holds single ones.
	 */
	private static final String SQLHOSTS = "SOFTWARE\\Informix\\SQLHOSTS";

	private static RegistryCommand query(String path) throws Exception {
		return new RegistryCommand(RegistryAction.Query, RegistryRoot.HKEY_LOCAL_MACHINE,
				new RegistryPath(path, RegistryRoot.HKEY_LOCAL_MACHINE));
	}

	/**
	 * A later value with the same name overwrites an earlier one in the map; each entry is the
	 * original type, a space, then the value as read, e.g. "REG_DWORD 0x2380".
	 */
	private static Map<String, String> values(RegistryKey key) {
		Map<String, String> values = new HashMap<String, String>();
		for (ImmutablePair<IRegistryType, RegistryValue> pair : key.getTypedValues()) {
			RegistryValue value = pair.getSecond();
			values.put(value.getName(), value.getOriginalType() + " " + value.getValue());
		}
		return values;
	}

	@Test
	public void commandsAreBuiltAndMainPrintsThem() throws Exception {
		RegistryCommand command = query(SQLHOSTS);
		assertEquals("reg query \"HKEY_LOCAL_MACHINE\\SOFTWARE\\Informix\\SQLHOSTS\"", command.getCommand());
		// Adding a KeyName parameter appends a /v switch and the value name; the expected text has
		// two spaces before HOST.
		command.parameters.add(new RegistryParameter(RegistryModifier.KeyName, new RegistryValue("HOST", null, null)));
		assertEquals("reg query \"HKEY_LOCAL_MACHINE\\SOFTWARE\\Informix\\SQLHOSTS\" /v  HOST", command.getCommand());
		try {
			// A KeyName modifier given no value is expected to throw.
			new RegistryParameter(RegistryModifier.KeyName);
			fail();
		} catch (Exception expected) {
		}
		assertTrue(RegistryAction.UnloadHive.getActionCommand().endsWith(" "));

		// System.out is swapped for a buffer and restored in finally, so the output of both mains
		// is captured even if one throws.
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			RegistryCommand.main(new String[0]);
			RegistryPath.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		// RegistryCommand.main prints its query command first, with the path in mixed case, then
		// the modifier name.
		assertTrue(out.toString(), out.toString().startsWith("reg query \"HKEY_LOCAL_MACHINE\\Software\\Informix\\SQLHosts\"\n"
				+ "Modification Name: KeyName\n"));
		// The shipped store has no ids0 instance, so main stops at that path.
		assertTrue(out.toString(), out.toString().endsWith(
				"This path (Software\\Informix\\SQLHosts\\ids0) is not recognized on root (HKEY_LOCAL_MACHINE)\n"));
	}

	@Test
	public void readerReturnsTypedValuesAndSubkeys() throws Exception {
		WindowsRegistryReader reader = WindowsRegistryReader.getInstance();
		// The ol_ids subkey holds HOST as a string and PortNum as a DWORD in hex text.
		Map<String, String> values = values(reader.readValues(query(SQLHOSTS + "\\ol_ids")));
		assertEquals("REG_SZ myhost", values.get("HOST"));
		assertEquals("REG_DWORD 0x2380", values.get("PortNum"));

		List<String> names = new ArrayList<String>();
		for (RegistryKey key : reader.readKeys(query(SQLHOSTS)).getSubKeys()) {
			names.add(key.getKeyPath().toString());
		}
		// The expected order is ol_ids, demo_on, alpha, not alphabetical.
		assertEquals(List.of(SQLHOSTS + "\\ol_ids", SQLHOSTS + "\\demo_on", SQLHOSTS + "\\alpha"), names);

		// readTree reads the whole subtree: the first child of the queried key is the SQLHOSTS
		// key, and its second child is demo_on.
		RegistryKey tree = reader.readTree(query("SOFTWARE\\Informix"));
		RegistryKey demo = tree.getSubKeys().get(0).getSubKeys().get(1);
		assertEquals("REG_SZ demohost", values(demo).get("HOST"));
		// Value names may contain spaces, as "Last Change" shows.
		assertEquals("REG_SZ today", values(demo).get("Last Change"));
	}

	@Test
	public void valuesConvertBetweenTypes() throws Exception {
		// DWORD to string gives unsigned decimal: 0x2380 becomes 9088, and 0xffffffff becomes
		// 4294967295, not -1.
		RegistryValue port = new RegistryValue("PortNum", "0x2380", RegistryValueDataType.REG_DWORD);
		RegistryString.getInstance().convertToType(port);
		assertEquals("9088", port.getValue());
		RegistryValue mask = new RegistryValue("Mask", "0xffffffff", RegistryValueDataType.REG_DWORD);
		RegistryString.getInstance().convertToType(mask);
		assertEquals("4294967295", mask.getValue());
		// String to DWORD gives lowercase hex with a 0x prefix: 255 becomes 0xff, and 4294967294,
		// above the signed int range, becomes 0xfffffffe.
		RegistryValue text = new RegistryValue("n", "255", RegistryValueDataType.REG_SZ);
		RegistryDoubleWord.getInstance().convertToType(text);
		assertEquals("0xff", text.getValue());
		RegistryValue unsigned = new RegistryValue("n", "4294967294", RegistryValueDataType.REG_SZ);
		RegistryDoubleWord.getInstance().convertToType(unsigned);
		assertEquals("0xfffffffe", unsigned.getValue());
	}

	@Test
	public void informixInstancesAreRead() {
		// Instance names follow the same subkey order that readKeys returns.
		assertArrayEquals(new String[] { "ol_ids", "demo_on", "alpha" }, WindowsRegistry.getInformixSqlhostsInstanceNames());
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("HOST", "myhost");
		// SERVICE is expected as decimal text, 9088.
		expected.put("SERVICE", "9088");
		expected.put("PROTOCOL", "onsoctcp");
		expected.put("OPTIONS", "k=1");
		assertEquals(expected, WindowsRegistry.getInformixSqlhostsInstanceParameters("ol_ids"));
		// "\a" in the key is no escape to the stand-in.
		expected.put("HOST", "alphahost");
		// alpha differs from ol_ids only in HOST, so the same map is reused with that entry
		// replaced.
		assertEquals(expected, WindowsRegistry.getInformixSqlhostsInstanceParameters("alpha"));
	}
}
