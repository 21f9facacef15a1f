package com.ibm.arcs.windows.registry;

import com.ibm.arcs.basic.tuple.ImmutablePair;

import java.util.Vector;

public class RegistryKey {
	private final RegistryPath keyPath;
	private final String keyName;
	private Vector<ImmutablePair<IRegistryType, RegistryValue>> typedValues; // this is a list of all the typed values found for the registry key
	private Vector<RegistryKey> subKeys; // a list of subkeys related to the registry keys
	private final RegistryKey parentKey; // the parent of this key
	

	
	public RegistryKey(final RegistryPath keyPath, final Vector<ImmutablePair<IRegistryType, RegistryValue>> typedValues, final Vector<RegistryKey> subKeys, final RegistryKey parentKey) {
		this.keyPath = keyPath;
		
		// set the key name based on the last backslash and beyond
		int keyNameIndex = keyPath.toString().lastIndexOf("\\") + 1;
		
		// Fixed at construction; later changes to the path object are not reflected here.
		this.keyName = keyPath.toString().substring(keyNameIndex);
		this.typedValues = typedValues;
		this.subKeys = subKeys;
		this.parentKey = parentKey;
	}

	/**
	 * @return the keyPath
	 */
	public RegistryPath getKeyPath() {
		return keyPath;
	}

	/**
	 * @return the keyName
	 */
	public String getKeyName() {
		return keyName;
	}

	/**
	 * @return the typedValues
	 */
	public Vector<ImmutablePair<IRegistryType, RegistryValue>> getTypedValues() {
		// The live list is returned, so callers can change this key's values in place.
		return typedValues;
	}

	/**
	 * @return the subKeys
	 */
	public Vector<RegistryKey> getSubKeys() {
		return subKeys;
	}

	/**
	 * @return the parentKey
	 */
	public RegistryKey getParent() {
		return parentKey;
	}

	/**
	 * @param typedValues the typedValues to set
	 */
	void setTypedValues(Vector<ImmutablePair<IRegistryType, RegistryValue>> typedValues) {
		this.typedValues = typedValues;
	}

	/**
	 * @param subKeys the subKeys to set
	 */
	void setSubKeys(Vector<RegistryKey> subKeys) {
		this.subKeys = subKeys;
	}
	
	
}
