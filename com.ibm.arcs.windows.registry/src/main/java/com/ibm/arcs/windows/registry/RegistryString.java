package com.ibm.arcs.windows.registry;

/**
 * Class to contain the values retrieved from the Windows Registry.
 */
public class RegistryString implements IRegistryType {

	private static final RegistryValueDataType type = RegistryValueDataType.REG_SZ;

	private static RegistryString registryString = null;

	private RegistryString() {
	}

	public static IRegistryType getInstance() {
		if (registryString == null) {
			registryString = new RegistryString();
		}
		return registryString;
	}

	/**
	 * Expects hex without a prefix, e.g. "ff" gives "255" and "ffffffff" gives "4294967295".
	 */
	private String convertFromDoubleWord(String hex) {
		// convert from hex to an unsigned 32-bit number
		return Long.toString(Long.parseLong(hex, 16));
	}

	public void convertToType(RegistryValue registryValue) throws Exception {
		if (registryValue.getOriginalType() == type) {
			registryValue.setValue(registryValue.getOriginalValue());
		} else if (registryValue.getOriginalType() == RegistryDoubleWord.type) {
			// method requires hex value
			registryValue
					.setValue(convertFromDoubleWord(registryValue
							.getOriginalValue().substring(2)));
		} else {
			// Every type other than REG_SZ and REG_DWORD is kept as its original text.
			registryValue.setValue(registryValue.getOriginalValue());
		}
	}

	@Override
	public RegistryValueDataType getType() {
		return type;
	}

	public boolean valueCanBeThisType(String value) throws Exception {
		// Any text can be held as a string, so this never refuses.
		return true;
	}
}
