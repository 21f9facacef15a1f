/*
 * Architecture families that an ISA pairs with a version string.
 */
package com.ibm.arcs.host;

public enum ISAType {
	Alpha, 
	Itanium, 
	MIPS, 
	PA_RISC, 
	POWER, 
	PowerPC, 
	S390,
	SPARC,
	x86;
}
