package com.ibm.arcs.windows.registry;

import com.ibm.arcs.basic.tuple.ImmutablePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads registry keys and values for Windows based on RegistryCommands
 * 
 * @see RegistryCommand
 */
public class WindowsRegistryReader {
	private static WindowsRegistryReader reader = null; // singleton
	// name, the first word that starts with REG_, then the data if any
	private static final Pattern VALUE_LINE = Pattern.compile("(.*?)\\s+(REG_[A-Z_]+)(?:\\s+(.*))?");

	private WindowsRegistryReader() {

	}

	/**
	 * @return instance of registry reader
	 */
	public static WindowsRegistryReader getInstance() {
		// Lazy creation is not synchronized, so concurrent first calls may build more than one
		// instance.
		if (reader == null) {
			reader = new WindowsRegistryReader();
		}
		return reader;
	}

	/**
	 * Reads the values contained within the path of the given command
	 * 
	 * @return collection of values, or null for "(Common)" paths
	 */
	public synchronized RegistryKey readValues(RegistryCommand command) {
		if (command.getPath().toString().contains("(Common)")) {
			return null;
		}
		if (command.getAction() != RegistryAction.Query) {
			throw new IllegalArgumentException(
					"Reader only allows query command actions.");
		}

		Vector<ImmutablePair<IRegistryType, RegistryValue>> values = new Vector<ImmutablePair<IRegistryType, RegistryValue>>();
		try {
			Process process = Runtime.getRuntime().exec(command.getCommand());
			InputStreamReader inputStreamReader = new InputStreamReader(
					process.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);

			String queryLine = bufferedReader.readLine();
			while (queryLine != null) {
				// Lines with "!" are skipped, as are the echoed key path header and blank lines;
				// everything else is treated as a value line.
				if (!queryLine.contains("!") && // Access denied key
						!queryLine.contains(command.getPath().toString())
						&& !queryLine.isEmpty()) {
					// Query output lines are split around the type word into name, type and data,
					// so the name and the data keep their spaces, e.g. "My Path REG_SZ C:\My Files"
					// gives ["My Path", "REG_SZ", "C:\My Files"].
					String valueInfo[] = new String[3];
					Matcher matcher = VALUE_LINE.matcher(queryLine.trim());
					if (matcher.matches())
						for (int counter = 0; counter < 3; counter++)
							valueInfo[counter] = matcher.group(counter + 1);
					// valueOf throws IllegalArgumentException for a type token that names no
					// constant; only IOException is caught here, so that propagates to the caller.
					RegistryValueDataType dataType = RegistryValueDataType
							.valueOf(valueInfo[1]);
					RegistryValue value = new RegistryValue(valueInfo[0],
							valueInfo[2], dataType);
					values.addElement(new ImmutablePair<IRegistryType, RegistryValue>(
							dataType.getType(), value));
				}
				queryLine = bufferedReader.readLine();
			}

			bufferedReader.close();
			inputStreamReader.close();
		} catch (IOException e) {
		}

		return new RegistryKey(command.getPath(), values, null, null);
	}

	/**
	 * Reads the keys contained within the path of the given command
	 * 
	 * @return collection of sub keys
	 */
	public synchronized RegistryKey readKeys(RegistryCommand command) {
		if (command.getAction() != RegistryAction.Query) {
			throw new IllegalArgumentException(
					"Reader only allows query command actions.");
		}

		Vector<RegistryKey> subKeys = new Vector<RegistryKey>();
		try {
			Process process = Runtime.getRuntime().exec(command.getCommand());
			InputStreamReader inputStreamReader = new InputStreamReader(
					process.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);

			String queryLine = bufferedReader.readLine();
			while (queryLine != null) {
				if (!queryLine.contains("!") && // Access denied key
						!queryLine.isEmpty()) {
					// Only lines containing the queried path followed by a backslash are child
					// keys; the header line naming the path itself has no trailing backslash and
					// is skipped.
					int rootStringIndex = queryLine.indexOf(command.getPath()
							.toString() + '\\');
					if (rootStringIndex != -1) {
						// The text after "path\" is the child name, e.g. path "A\B" and line
						// "A\B\C" yield "C", and the child path is rebuilt as "A\B\C".
						String childName = queryLine.substring(
								rootStringIndex
										+ command.getPath().toString()
												.length() + 1).trim(); // +1 for
																		// backslash
						RegistryKey key = new RegistryKey(new RegistryPath(
								command.getPath().toString() + '\\' + childName,
								command.getRoot()), null, null, null);
						subKeys.add(key);
					}
				}
				queryLine = bufferedReader.readLine();
			}

			bufferedReader.close();
			inputStreamReader.close();
		} catch (IOException e) {
		} catch (Exception e) {
		}

		return new RegistryKey(command.getPath(), null, subKeys, null);
	}

	
	/**
	 * Reads the tree structure for the path of the given command
	 */
	public synchronized RegistryKey readTree(RegistryCommand command) {
		RegistryKey subkeys = readKeys(command);
		// readValues returns null for "(Common)" paths, so the root gets null values there instead
		// of failing.
		RegistryKey values = readValues(command);
		RegistryKey root = new RegistryKey(command.getPath(),
				values == null ? null : values.getTypedValues(),
				subkeys.getSubKeys(), null);
		// Each subkey is filled in by buildTree, which recurses until a key reports no children.
		for (RegistryKey subKey : root.getSubKeys()) {
			buildTree(subKey, root, command.getRoot(), command.getAction());
		}
		return root;
	}

	private void buildTree(RegistryKey key, RegistryKey parent,
			RegistryRoot root, RegistryAction action) {
		RegistryCommand command = new RegistryCommand(action,
				root, key.getKeyPath());
		key.setSubKeys(readKeys(command).getSubKeys());
		try {
			// A null result from readValues surfaces as NullPointerException here; the key is then
			// left with null values and recursion continues into its subkeys.
			key.setTypedValues(readValues(command).getTypedValues());
		} catch (NullPointerException e) {
			key.setTypedValues(null); // values not readable at this level
		}
		for (RegistryKey subkey : key.getSubKeys()) {
			buildTree(subkey, key, root, action);
		}
	}

	@SuppressWarnings("unused")
	private void printTree(RegistryKey key, int indent) {
		try {
			for (ImmutablePair<?, RegistryValue> nameValuePair : key
					.getTypedValues()) {
				RegistryValue value = nameValuePair.getSecond();
				String output = IndentString.getIndentString(indent + 1)
						+ value.getName() + '\t' + value.getOriginalType() + '\t'
						+ value.getValue();
				System.out.println(output);
			}

		} catch (NullPointerException e) {
			System.out
					.println("Could not read further down the tree here.  Parent path must have errors in it.");
		}
		if (key.getSubKeys() != null) {
			for (RegistryKey subkey : key.getSubKeys()) {
				System.out.println(IndentString.getIndentString(indent)
						+ subkey.getKeyName());

				printTree(subkey, indent + 1);
			}
		} else {
			return;
		}
	}

	/**
	 * This internal class contains a static method to increase or 
	 * return the cached indent strings, starting at 0.
	 */
	static class IndentString {
		static final ArrayList<String> indentStrings = new ArrayList<String>();

		public static String getIndentString(int indentSize) {
			// Grows the cache so index indentSize exists; entry i is i dashes, e.g.
			// getIndentString(3) returns "---".
			if (indentSize + 1 > indentStrings.size()) // if indexing at end,
														// just add as need to
														// increase
			{
				increaseIndentStringCache(indentSize);
			}
			return indentStrings.get(indentSize);
		}

		private static String createIndentString(int indentSize) {
			String defaultIndentString = new String();
			for (int i = 0; i < indentSize; ++i) {
				defaultIndentString += '-';
			}
			return defaultIndentString;
		}

		/**
		 * Appends entries from the current size through newSize inclusive, so indices stay equal
		 * to dash counts.
		 */
		private static void increaseIndentStringCache(int newSize) {
			int start = indentStrings.size();
			int end = newSize + 1;
			for (int i = start; i < end; ++i) {
				indentStrings.add(i, createIndentString(i));
			}
		}
	}
}
