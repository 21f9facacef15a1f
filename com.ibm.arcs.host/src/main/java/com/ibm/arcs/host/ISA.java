package com.ibm.arcs.host;

import java.io.Serializable;

/**
 * Instruction Set Architecture (ISA) provides a set of instructions for 
 * hardware to execute. Instructions include the machine language opcodes for 
 * controlling CPUs, peripherals, and related devices. Compilers for high-level 
 * programming languages must support the ISA, or appropriate translation mechanism.
 */
public class ISA implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Instruction set architecture type
	 */
	private final ISAType isaType;
	
	/**
	 * Instruction set architecture version 
	 */
	private final String isaVersion;
	
	/**
	 * Constructor to define ISA 
	 * @param isaType
	 * @param isaVersion
	 */
	public ISA (ISAType isaType, String isaVersion) {
		this.isaType = isaType;
		this.isaVersion = isaVersion;
	}
	
	public static ISA getLocalHostISA () {
		// Matching is exact against the JVM's os.arch value; "amd64" and "x86_64" are both
		// reported as x86.
		String arch = System.getProperty ("os.arch");
		if (arch.equals ("x86") || arch.equals ("i386") ||
			arch.equals ("amd64") || arch.equals ("x86_64"))
			return new ISA (ISAType.x86, "1.0");
		else if (arch.contains ("IA64"))
			return new ISA (ISAType.Itanium, "1.0");
		else if (arch.equals ("ppc") || arch.equals ("ppc64"))
			return new ISA (ISAType.PowerPC, "1.0");
		else if (arch.equals ("PA_RISC2.0"))
			return new ISA (ISAType.PA_RISC, "2.0");
		else if (arch.equals ("sparc"))
			return new ISA (ISAType.SPARC, "7.0");
		else if (arch.equals ("sparcv9"))
			return new ISA (ISAType.SPARC, "9.0");
		else if (arch.contains ("s390"))
			return new ISA (ISAType.S390, "1.0");
		// Any other architecture throws instead of falling back to a default.
		throw new RuntimeException ("Localhost uses unsupported ISA");
	}
	
	public ISAType getISAType () {
		return isaType;
	}
	
	public String getISAVersion () {
		return isaVersion;
	}
	
	@Override
	public String toString () {
		// Produces the type and version separated by one space, for example "SPARC 9.0".
		return new StringBuilder (isaType.name ()).append (" ").append (isaVersion).toString ();
	}
}
