package com.ibm.arcs.host;

public enum KernelType {
	AIX ("AIX"), // IBM
	HPUX ("HP-UX"), // HP
	IRIX ("IRIX"), // SGI
	IRIX64 ("IRIX64"), // SGI
	Darwin ("Mac OS X"), // Darwin is the kernel, while Mac OS X is the full operating system
	Linux ("Linux"), // Linux
	OSF1 ("Tru64/OSF1"), // TRU64
	SunOS ("Solaris"), // Oracle Solaris 
	UNKNOWN ("Unknown"),
	Windows ("Windows");
	
	private final String displayName;
	KernelType (String displayName) {
		this.displayName = displayName;
	}
	public String getDisplayName () {
		return displayName;
	}
	/**
	 * Matches the display name, not the constant name, exactly and case-sensitively; for example
	 * "Solaris" returns SunOS, while "SunOS" returns UNKNOWN.
	 */
	public static KernelType valueOfDisplayedName (String displayName) {
		for (KernelType value : KernelType.values ()) {
			if (value.displayName.equals (displayName))
				return value;
		}
		return UNKNOWN;
	}
	
	public boolean isUnix () {
		// Every type not listed here, including types added later, counts as Unix.
		switch (this) {
			case Darwin:
			case UNKNOWN:
			case Windows:
				return false;
		}
		return true;
	}
}
