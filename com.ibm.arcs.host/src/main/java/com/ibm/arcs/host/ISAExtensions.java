package com.ibm.arcs.host;

/**
 * Instruction set extensions; each extension may name the extension it builds on.
 */
public enum ISAExtensions {
	AMD_3DNOW       (null),
	AltiVec         (null),
	AVX     		(null),	// Advanced Vector Extensions
	MAX				(null), // HP 64-bit
	MDMX        	(null), // 64-bit SIMD designed for MIPS
	MMX         	(null), // MultiMedia eXtensions (Intel)
	/**
	 * The argument is the extension this one builds on; an enum constant may only refer to
	 * constants declared before it.
	 */
	MMX2      		(MMX),	// MMX2 (Extended MMX) (AMD)
	MVI        		(null), // 64-bit SIMD Integer Instructions for Alpha Processors
	NEON      		(null), // ARM family's Advanced SIMD
	SSE    			(null), // Streaming SIMD Extensions (Intel)
	SSE2      		(SSE),  // Streaming SIMD Extensions 2 (Intel)
	SSE3      		(SSE2), // Streaming SIMD Extensions 3 (Intel)
	SSE4      		(SSE3), // Streaming SIMD Extensions 4 (Intel)
	SSE5			(SSE4), // SSE5 (AMD); replacement extension(s) for SSE, MMX2, and 3DNow!
	VIS         	(null), // Visual Instruction Set for SPARC
	VIS2         	(VIS),  // Visual Instruction Set for SPARC
	VIS3         	(VIS2); // Visual Instruction Set for SPARC
	
	/**
	 * Null for a root extension; following parents from SSE4 gives SSE3, then SSE2, then SSE.
	 */
	private final ISAExtensions parent;
	ISAExtensions (ISAExtensions parent) {
		this.parent = parent;
	}
	public ISAExtensions getParent () {
		return parent;
	}
}
