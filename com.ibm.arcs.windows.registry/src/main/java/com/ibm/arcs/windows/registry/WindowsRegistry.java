package com.ibm.arcs.windows.registry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

@Deprecated
public class WindowsRegistry {

	private static final String RegistryTool = "reg ";
	private static final String RegistryQueryCommand = RegistryTool + "query ";
	private static final String RegistryAddCommand = RegistryTool + "add ";

	private static final String HKLM = "HKEY_LOCAL_MACHINE";
	private static final String HKCU = "HKEY_CURRENT_USER";
	private static final String HKU = "HKEY_USERS";

	private static final String RegistryString = "REG_SZ";
	private static final String RegistryDoubleWord = "REG_DWORD";

	private static final String Informix_RegistryKey_SOFTWARE = "SOFTWARE";
	private static final String Informix_RegistryKey_Informix = "Informix";
	private static final String Informix_RegistryKey_SQLHOSTS = "SQLHOSTS";
	private static final String Informix_RegistryKey_HOST = "HOST";
	private static final String Informix_RegistryKey_SERVICE = "SERVICE";
	private static final String Informix_RegistryKey_PROTOCOL = "PROTOCOL";
	private static final String Informix_RegistryKey_OPTIONS = "OPTIONS";

	// a pattern for HOST
	private static Pattern Informix_Pattern_Host = Pattern.compile("[\\s]*"
			+ Informix_RegistryKey_HOST + "[\\s]*" + RegistryString + ".*");

	// a pattern for SERVICE
	private static Pattern Informix_Pattern_Service = Pattern
			.compile("[\\s]*" + Informix_RegistryKey_SERVICE + "[\\s]*"
					+ RegistryString + ".*");

	// a pattern for PROTOCOL
	private static Pattern Informix_Pattern_Protocol = Pattern
			.compile("[\\s]*" + Informix_RegistryKey_PROTOCOL + "[\\s]*"
					+ RegistryString + ".*");

	// a pattern for OPTIONS
	private static Pattern Informix_Pattern_Options = Pattern.compile("[\\s]*"
			+ Informix_RegistryKey_OPTIONS + "[\\s]*" + RegistryString + ".*");

	// Informix Command Queries
	private static final String Informix_RegistryQuery_InstanceNames = RegistryQueryCommand
			+ "\"" + HKLM + "\\" + Informix_RegistryKey_SOFTWARE + "\\"
			+ Informix_RegistryKey_Informix + "\\"
			+ Informix_RegistryKey_SQLHOSTS + "\"";

	/**
	 * Used to return a list of all the instance names registered in the windows
	 * registry
	 * 
	 * @return the instance names
	 */
	public static String[] getInformixSqlhostsInstanceNames() {
		Vector<String> instanceNames = new Vector<String>();

		try {
			Process p = Runtime.getRuntime().exec(
					Informix_RegistryQuery_InstanceNames);

			InputStreamReader inputStreamReader = new InputStreamReader(
					p.getInputStream());
			BufferedReader in = new BufferedReader(inputStreamReader);

			String line;

			while ((line = in.readLine()) != null) {

				// Only child key lines contain "SQLHOSTS\"; the header line for SQLHOSTS itself
				// has no trailing backslash and is skipped.
				int keyindex = line.indexOf(Informix_RegistryKey_SQLHOSTS
						+ "\\");

				/*
				 * if find Informix sqlhosts registry key, then return list of
				 * instance names
				 */
				if (keyindex != -1) {
					// Takes the text after "SQLHOSTS\", e.g.
					// "HKEY_LOCAL_MACHINE\SOFTWARE\Informix\SQLHOSTS\ids0" gives "ids0"; deeper
					// paths keep their extra parts.
					String instanceName = line
							.substring(keyindex
									+ Informix_RegistryKey_SQLHOSTS
											.length() + 1).trim();

					instanceNames.add(instanceName);
				}
			}
			in.close();
			inputStreamReader.close();
		} catch (IOException ioe) {
			// do nothing
		}
		return instanceNames
				.toArray(new String[instanceNames.size()]);
	}

	/**
	 * Used to return a list of all the instance parameters found for the Id
	 * 
	 * @param instanceName
	 * @return the instance parameters
	 */
	public static HashMap<String, String> getInformixSqlhostsInstanceParameters(
			String instanceName) {
		HashMap<String, String> results = new HashMap<String, String>();

		// The name is not escaped; exec splits on spaces, so the quotes are sent to reg as text.
		String instanceNameQuery = RegistryQueryCommand + "\""
				+ HKLM + "\\" + Informix_RegistryKey_SOFTWARE + "\\"
				+ Informix_RegistryKey_Informix + "\\" + Informix_RegistryKey_SQLHOSTS
				+ "\\" + instanceName + "\"";

		System.out.println("query: " + instanceNameQuery);

		try {

			Process p = Runtime.getRuntime().exec(
					instanceNameQuery);

			InputStreamReader inputStreamReader = new InputStreamReader(
					p.getInputStream());
			BufferedReader in = new BufferedReader(inputStreamReader);

			String line;

			// Each line is tested against all four patterns; each value found is printed and kept
			// under its key.
			while ((line = in.readLine()) != null) {
				if (Informix_Pattern_Host.matcher(line).matches()) {
					// The value is all text after the first "REG_SZ" on the line, trimmed, e.g. "
					// HOST    REG_SZ    myhost" gives "myhost".
					String value = line.substring(
							line.indexOf(RegistryString)
									+ RegistryString.length()).trim();
					System.out.println("HOST: " + value);
					results.put(Informix_RegistryKey_HOST, value);
				}

				if (Informix_Pattern_Service.matcher(line).matches()) {
					String value = line.substring(
							line.indexOf(RegistryString)
									+ RegistryString.length()).trim();
					System.out.println("SERVICE: " + value);
					results.put(Informix_RegistryKey_SERVICE, value);
				}

				if (Informix_Pattern_Protocol.matcher(line).matches()) {
					String value = line.substring(
							line.indexOf(RegistryString)
									+ RegistryString.length()).trim();
					System.out.println("PROTOCOL: " + value);
					results.put(Informix_RegistryKey_PROTOCOL, value);
				}

				if (Informix_Pattern_Options.matcher(line).matches()) {
					String value = line.substring(
							line.indexOf(RegistryString)
									+ RegistryString.length()).trim();
					System.out.println("OPTIONS: " + value);
					results.put(Informix_RegistryKey_OPTIONS, value);
				}
			}

			in.close();
			inputStreamReader.close();

		} catch (IOException e) {
			// do nothing
		}
		return results;
	}

	public static void main(String[] args) {
		String[] instanceNames = getInformixSqlhostsInstanceNames();

		for (String name : instanceNames) {
			System.out.println("instance name: " + name);
		}

		getInformixSqlhostsInstanceParameters("ids0");
	}
}
