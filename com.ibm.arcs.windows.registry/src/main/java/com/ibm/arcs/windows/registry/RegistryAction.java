/*
 * Ties each reg operation to its command prefix and to the modifiers that operation accepts.
 * RegistryCommand.getCommand puts the prefix before the quoted root and path, and the prefix's
 * trailing space keeps them apart.
 */
package com.ibm.arcs.windows.registry;

import java.util.Vector;

/**
 * The Types of different Actions on the Windows Registry.
 */
public enum RegistryAction {
	
	Query ("reg query "),
	Add ("reg add "),
	Delete ("reg delete "),
	Copy ("reg copy "),
	Save ("reg save "),
	Restore ("reg restore "),
	LoadHive ("reg load "),
	UnloadHive ("reg unload ");
	
	
	private String actionCommand;
	
	private RegistryAction (String actionCommand) {
		this.actionCommand = actionCommand;
	}
	
	public String getActionCommand() {
		return actionCommand;
	}
	
	/**
	 * Builds a new array on each call, in the order the modifiers are added here rather than enum
	 * order, so Add gives six entries starting with KeyName.
	 */
	public RegistryModifier[] getQueryModifiers() {
		Vector<RegistryModifier> mods = new Vector<RegistryModifier>();
		switch(this) {
			case Add:
				mods.add(RegistryModifier.KeyName);
				mods.add(RegistryModifier.KeyDefault);
				mods.add(RegistryModifier.RegType);
				mods.add(RegistryModifier.Seperator);
				mods.add(RegistryModifier.KeyDataValue);
				mods.add(RegistryModifier.Force);
				break;
			case Copy:
				mods.add(RegistryModifier.AllKeys);
				mods.add(RegistryModifier.Force);
				break;
			case Delete:
				mods.add(RegistryModifier.KeyName);
				mods.add(RegistryModifier.KeyDefault);
				mods.add(RegistryModifier.AllValues);
				mods.add(RegistryModifier.Force);
				break;
			case Query:
				mods.add(RegistryModifier.KeyName);
				mods.add(RegistryModifier.KeyDefault);
				mods.add(RegistryModifier.AllKeys);
				break;
			// Save, Restore, LoadHive and UnloadHive land here and get an empty array, not null.
			default:
				// do nothing
		}
		return mods.toArray(new RegistryModifier[mods.size()]);
	}
	
}
