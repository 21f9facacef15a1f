package com.ibm.arcs.windows.registry;

public enum RegistryRoot {
	
	HKEY_LOCAL_MACHINE,
	HKEY_CURRENT_USER,
	HKEY_CLASSES_ROOT,
	HKEY_USERS,
	HKEY_CURRENT_CONFIG,
	HKEY_PERFORMANCE_DATA,
	HKEY_DYN_DATA;
	
	// convenience method for checking if a string terminology contains the enum string
	public static boolean contains(String text) {
		boolean out = false;
			
		for (RegistryRoot root : values()){
			if (text.contains(root.toString())) {
				out = true;
				break;
			}
		}
		return out;
	}
}
