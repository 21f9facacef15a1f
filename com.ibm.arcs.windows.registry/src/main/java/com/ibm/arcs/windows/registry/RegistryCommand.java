package com.ibm.arcs.windows.registry;

import java.util.Arrays;
import java.util.Vector;

/**
 * A class to set all of the parameters in order to execute a registry command on a Windows Operating System.
 */
public class RegistryCommand {
	
	// Class Members
	private final RegistryAction regAction;			// the Registry Operation Performed
	private final RegistryModifier[] regMods;		// the Possible Registry Parameters
	private final RegistryRoot regRoot;	//the Root of Key Path
	private final RegistryPath regPath;		// the Key Path
	
	/**
	 * Public and mutable; getCommand adds whatever is in this list at the time of the call.
	 */
	public Vector<RegistryParameter> parameters;
		
	public RegistryCommand(RegistryAction regAction, RegistryRoot regRoot, RegistryPath regPath) {
		this.regAction = regAction;
		// Fixed by the action at construction, so only the action decides which modifiers are on
		// offer.
		this.regMods = regAction.getQueryModifiers();
		this.regRoot = regRoot;
		this.regPath = regPath;
		this.parameters = new Vector<RegistryParameter>();
	}
	
	// a method to send back command to execute on the system prompt
	public String getCommand() {
		// iterate through the parameters to add them to the command
		
		String paramString = new String();
		String paramSpacer = " ";
		for (RegistryParameter param : parameters) {
			paramString += (param.toString()+paramSpacer);
		}
		
		// Root and path are quoted as one argument so spaces in the path survive, e.g. reg query
		// "HKEY_LOCAL_MACHINE\Software\Informix\SQLHosts".
		String command = regAction.getActionCommand() + "\"" + regRoot.toString() + "\\" + regPath.toString() + "\" "+	paramString;
		
		// Trim removes the spacer left after the last parameter, or the space after the closing
		// quote when there are none.
		return command.trim();
	}
	
	// return the string arrays of available modifiers
	public RegistryModifier[] getAvailableMods() {
		return regMods;
	}
	
	RegistryPath getPath() {
		return regPath;
	}
	
	RegistryRoot getRoot() {
		return regRoot;
	}
	
	RegistryAction getAction() {
		return regAction;
	}

	public static void main(String[] args) {
		
		RegistryAction regAction = RegistryAction.Query;
		RegistryRoot regRoot = RegistryRoot.HKEY_LOCAL_MACHINE;
		// If the path fails validation regPath stays null, and getCommand then throws on
		// regPath.toString().
		RegistryPath regPath = null;
		try {
			regPath = new RegistryPath("Software\\Informix\\SQLHosts", regRoot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RegistryCommand regCommand = new RegistryCommand(regAction, regRoot, regPath);
	
		System.out.println(regCommand.getCommand());
			
		for (RegistryModifier mod : regCommand.getAvailableMods()) {
			System.out.println("Modification Name: " + mod.toString() + "\nModification Command: " + mod.getModifierCommand());
		}
		
		// binarySearch needs a sorted array; this array is in switch order, and the result is
		// ignored.
		Arrays.binarySearch(regCommand.getAvailableMods(), RegistryModifier.KeyName);
		
		System.out.println(RegistryModifier.KeyName.getNeedsValue());
		
		System.out.println(regCommand.getCommand());
		
	}
}
