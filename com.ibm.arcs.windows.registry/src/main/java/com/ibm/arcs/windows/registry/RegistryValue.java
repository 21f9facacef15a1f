package com.ibm.arcs.windows.registry;

import java.util.Objects;

/**
 * Class to contain the values retrieved from the Windows Registry.
 */
public class RegistryValue {
	private String name; // the name of the windows registry value
	private String originalValue; // the first value found in the registry
	private String typedValue; // the value that has been recognized by a type
	private final RegistryValueDataType originalType; // the first type recognized by this value

	/**
	 * Create a new registry windows value with a name and a value
	 * 
	 * @param name
	 * @param originalValue
	 * @param originalType
	 */
	public RegistryValue(String name, String originalValue,
			RegistryValueDataType originalType) {
		this.name = name;
		this.originalValue = originalValue;
		this.typedValue = originalValue; // initially, the original value
		this.originalType = originalType;
	}

	// return the name of the registry value associated with this object
	public String getName() {
		return name;
	}

	// set the value associated with this registry value
	public void setValue(String typedValue) {
		this.typedValue = typedValue;
	}

	// get the type of this value as determined by the string value returned as
	// REG_TYPE
	public RegistryValueDataType getOriginalType() {
		return originalType;
	}

	// get the original value retrieved from the registry
	public String getOriginalValue() {
		return originalValue;
	}

	// get the value associated with this registry value
	public String getValue() {
		return typedValue;
	}

	// determine whether the original value is a different value as the current
	// value
	public boolean isOriginalValue() {
		// Compares contents, so a setValue with equal text keeps this true.
		if (Objects.equals(this.originalValue, this.typedValue)) {
			return true;
		}
		return false;
	}

}
