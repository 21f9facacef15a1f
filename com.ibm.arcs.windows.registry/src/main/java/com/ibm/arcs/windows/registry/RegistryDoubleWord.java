package com.ibm.arcs.windows.registry;

/**
 * Class to contain the values retrieved from the Windows Registry.
 */
public class RegistryDoubleWord implements IRegistryType{

	static final RegistryValueDataType type= RegistryValueDataType.REG_DWORD;

	private static RegistryDoubleWord registryDoubleWord = null;

	private RegistryDoubleWord() {
	}

	/**
	 * Lazy singleton without locking; two threads racing here may each build an instance, which is
	 * harmless since it holds no state.
	 */
	public static IRegistryType getInstance() {
		if (registryDoubleWord == null) {
			registryDoubleWord = new RegistryDoubleWord();
		}
		return registryDoubleWord;
	}
	
	/**
	 * Decimal text becomes hex without a prefix, e.g. "255" gives "ff" and "4294967294" gives
	 * "fffffffe"; negatives give eight digits, e.g. "-1" gives "ffffffff".
	 */
	private String convert(String value) {
		// convert from integer to hex
		return Integer.toHexString(value.startsWith("-") ? Integer.parseInt(value) : Integer.parseUnsignedInt(value));
	}

	public void convertToType(RegistryValue registryValue) throws Exception {
		if (registryValue.getOriginalType() == type) {
			registryValue.setValue(registryValue.getOriginalValue());
		}
		else {
			// The "0x" prefix matches the form RegistryString strips with substring(2).
			registryValue.setValue("0x" + convert(registryValue.getOriginalValue()));
		}		
	}
	
	@Override
	public RegistryValueDataType getType() {
		return type;
	}
	
	/**
	 * True only for decimal text that fits a signed int; "0x1f" or "4294967295" give false.
	 */
	public boolean valueCanBeThisType(String value) throws Exception {
		try {
			Integer.parseInt(value);
		}
		catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
}
