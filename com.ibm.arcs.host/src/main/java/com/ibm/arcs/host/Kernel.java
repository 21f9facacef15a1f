/*
 * Describes an operating-system kernel by type, word size and version. getKernel takes an
 * OperatingEnvironment's host and, when Host.isLocalHost finds one of its names resolving to a
 * local interface address, builds the description from JVM system properties; other hosts are
 * passed to getRemoteHostKernel.
 */
package com.ibm.arcs.host;

import java.io.Serializable;

/**
 * A kernel is the computer program that constitutes the central core of a computer's operating system. 
 * It has complete control over everything in the system, manages memory, peripherals, provides a stable platform for the shell,
 * and basic functionality.
 */
public class Kernel implements Serializable {

	private static final long serialVersionUID = 1L;
	private OperatingEnvironment operatingEnvironment;
	private KernelType kernelType;
	private PlatformBits kernelBits;
	private KernelVersion kernelVersion;
	
	public Kernel (KernelType kernelType, PlatformBits kernelBits, KernelVersion kernelVersion) {
		this.kernelType = kernelType;
		this.kernelBits = kernelBits;
		this.kernelVersion = kernelVersion;
	} 
	
	public static Kernel getKernel (OperatingEnvironment operatingEnvironment) {
		Host host = operatingEnvironment.getHost ();
		if (host.isLocalHost ()) {
			return getLocalHostKernel ();
		}
		return getRemoteHostKernel (host);
	}
	
	public KernelType getKernelType () {
		return kernelType;
	}
	
	public PlatformBits getKernelBits () {
		return kernelBits;
	}
	
	public KernelVersion getKernelVersion () {
		return kernelVersion;
	}
		
	private static Kernel getRemoteHostKernel (Host host) {
		return null;
	}
	
	/**
	 * The type comes from os.name and the bits from sun.arch.data.model; no version is read, so
	 * getKernelVersion returns null for a kernel built here.
	 */
	private static Kernel getLocalHostKernel () {
		return new Kernel (getLocalHostKernelType (), getLocalHostKernelBits (), null);
	}
	
	/**
	 * Matches os.name exactly, except for Windows, where any name beginning with "Windows"
	 * qualifies; every other name, IRIX included, maps to UNKNOWN.
	 */
	private static KernelType getLocalHostKernelType () {
		String osName = System.getProperty ("os.name");
		if (osName.equals ("AIX"))
			return KernelType.AIX;
		if (osName.equals ("HP-UX"))
			return KernelType.HPUX;
		if (osName.equals ("Linux"))
			return KernelType.Linux;
		if (osName.equals ("Mac OS X"))
			return KernelType.Darwin;
		if (osName.equals ("SunOS"))
			return KernelType.SunOS;
		if (osName.startsWith ("Windows"))
			return KernelType.Windows;
		return KernelType.UNKNOWN;
	}
	
	/**
	 * Reads the JVM data-model property, which accepts only "32" or "64"; any other value throws
	 * RuntimeException, so callers on an unusual JVM must expect the exception.
	 */
	private static PlatformBits getLocalHostKernelBits () {
		String dataModel = System.getProperty ("sun.arch.data.model");
		if (dataModel.equals ("32"))
			return PlatformBits.ThirtyTwo;
		if (dataModel.equals ("64"))
			return PlatformBits.SixtyFour;
		throw new RuntimeException ("Unsupported local host kernel bits");
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((kernelBits == null) ? 0 : kernelBits.hashCode());
		result = prime * result
				+ ((kernelType == null) ? 0 : kernelType.hashCode());
		result = prime * result
				+ ((kernelVersion == null) ? 0 : kernelVersion.hashCode());
		return result;
	}

	/**
	 * Type and bits are enums, so comparing by identity is enough. The operatingEnvironment field
	 * takes no part in equality or hashing, which keeps equals consistent with hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Kernel))
			return false;
		Kernel other = (Kernel) obj;
		if (kernelBits != other.kernelBits)
			return false;
		if (kernelType != other.kernelType)
			return false;
		if (kernelVersion == null) {
			if (other.kernelVersion != null)
				return false;
		} else if (!kernelVersion.equals(other.kernelVersion))
			return false;
		return true;
	}
}
