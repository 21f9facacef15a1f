/*
 * Lists the binary prefixes, each pairing a power of 1024 with its abbreviation. ByteUnit wraps
 * them to build its binary byte units. Lookup by abbreviation scans the constants in declaration
 * order.
 */
package com.ibm.arcs.basic.unit;

import java.math.BigDecimal;

/**
 * Binary Prefixes as defined by the International Electrotechnical Commission (IEC). 
 * Also, termed binary order of megnitude prefixes, or binary order or magnitude prefixes.
 *
 */
public enum BinaryPrefix implements Unit {

	/**
	 * NONE has multiplier 1 and an empty abbreviation, so an empty string looks up to NONE.
	 */
	NONE(BigDecimal.valueOf( 1L), ""),
	KIBI(BigDecimal.valueOf(1024L), "Ki"),
	/**
	 * Each step multiplies by another 1024, e.g. MEBI is 1024^2 = 1048576.
	 */
	MEBI(BigDecimal.valueOf(1024L).pow(2), "Mi"),
	GIBI(BigDecimal.valueOf(1024).pow(3), "Gi"),
	TEBI(BigDecimal.valueOf(1024).pow(4), "Ti"),
	PEBI(BigDecimal.valueOf(1024).pow(5), "Pi"),
	EXBI(BigDecimal.valueOf(1024).pow(6), "Ei"),
	ZEBI(BigDecimal.valueOf(1024).pow(7), "Zi"),
	YOBI(BigDecimal.valueOf(1024).pow(8), "Yi");
	
	private final BigDecimal multiplier;
	private final String abbreviation;
	
	BinaryPrefix(BigDecimal multiplier, String abbreviation) {
		this.multiplier = multiplier;
		this.abbreviation = abbreviation;
	}

	@Override
	public BigDecimal getMultiplier() {
		return this.multiplier;
	}
	
	@Override
	public String getAbbreviation() {
		return this.abbreviation;
	}
	
	public final static BinaryPrefix valueOfAbbreviation(String abbreviation) {
		for (BinaryPrefix prefix : values()) {
			if (prefix.abbreviation.equals(abbreviation)) {
				return prefix;
			}
		}
		
		// Reached for any text matching no constant, including null, since equals(null) is false.
		throw new IllegalArgumentException("no appropriate ByteUnit found");
	}

}
