package com.ibm.arcs.windows.registry;

/**
 * Container for a registry parameter used in a command to the windows registry.
 */
public class RegistryParameter {
	private RegistryModifier modifier; // the command to use in associated with the value
	private RegistryValue value; // values are optional because not all parameters need values
	
	/**
	 * Create a new parameter with a parameter and value
	 * @param modifier
	 * @param value
	 */
	public RegistryParameter(RegistryModifier modifier, RegistryValue value) throws Exception {
		// Throws when a modifier that needs a value is given none.
		if (modifier.getNeedsValue() && value == null ) { throw new Exception("Missing needed Value for Registry Modifier (" + modifier.getModifierCommand() + ")"); }
		this.modifier = modifier;
		this.value = value;
	}
	
	/**
	 * Create a new parameter without a value here
	 * @param modifier
	 */
	public RegistryParameter(RegistryModifier modifier) throws Exception {
		this(modifier, null);
	}
	
	// return the name of the parameter (modifier) to use in the command
	public String getName() {
		return modifier.getModifierCommand();
	}
	
	// get the name of the value registry value
	public String getValue() {
		// Prints the value's name, not its data; throws if no value was given.
		return value.getName();
	}
	
	// get the type of the value
	RegistryValueDataType getValueDataType() {
		return value.getOriginalType();
	}
	
	// describe the registry parameter in text format 
	@Override
	public String toString() {
		if (value == null) {
			return getName();
		}
		// A space separates modifier and value, e.g. "/v " plus " " plus "HOST" gives "/v  HOST".
		return getName() + " " + getValue();		
	}
}
