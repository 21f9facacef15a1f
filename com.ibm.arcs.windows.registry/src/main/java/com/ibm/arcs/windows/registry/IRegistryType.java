package com.ibm.arcs.windows.registry;

/**
 * A type that values retrieved from the Windows Registry can be converted to.
 */
public interface IRegistryType {
	
	public RegistryValueDataType getType();
	
	public boolean valueCanBeThisType(String value) throws Exception;
		
	/**
	 * Implementations read the original value and type and store the converted text through
	 * setValue.
	 */
	public void convertToType(RegistryValue registryValue) throws Exception;
	
}
