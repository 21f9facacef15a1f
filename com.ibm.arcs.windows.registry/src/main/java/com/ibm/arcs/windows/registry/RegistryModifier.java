package com.ibm.arcs.windows.registry;

/**
 * Modifiers for the reg command.
 * 
 * boolean: whether this modifier needs a value to go with it for the registry command
 */


enum RegistryModifier {
	
	KeyName("/v ", true),
	KeyDefault("/ve ", false),
	AllKeys("/s ", false),
	RegType("/t ", true),
	/**
	 * It shares "/s " with AllKeys; a command's text cannot tell the two apart.
	 */
	Seperator("/s ", true),
	KeyDataValue("/d ", true),
	Force("/f ", false),
	AllValues("/va ", false);
	
	private String modifierCommand;
	private boolean needsValue;
	
	private RegistryModifier (String modifierCommand, boolean needsValue) {
		this.modifierCommand = modifierCommand;
		this.needsValue = needsValue;
	}
	
	String getModifierCommand() {
		return modifierCommand;
	}
	
	boolean getNeedsValue() {
		return needsValue;
	}
}
