/*
 * Enumerates the metric prefixes from none up to yotta as Unit values, each pairing an exact
 * BigDecimal multiplier with its abbreviation, which is empty for NONE.
 */
package com.ibm.arcs.basic.unit;

import java.math.BigDecimal;

/**
 * Metric (SI) prefixes: each multiplier is 1000 raised to the prefix's order.
 *
 */
public enum MetricPrefix implements Unit {

	NONE(BigDecimal.ONE, ""),
	KILO(BigDecimal.valueOf(1000L), "K"),
	MEGA(BigDecimal.valueOf(1000L).pow(2), "M"),
	GIGA(BigDecimal.valueOf(1000L).pow(3), "G"),
	TERA(BigDecimal.valueOf(1000L).pow(4), "T"),
	PETA(BigDecimal.valueOf(1000L).pow(5), "P"),
	EXA(BigDecimal.valueOf(1000L).pow(6), "E"),
	/**
	 * ZETTA's 10^21 and YOTTA's 10^24 exceed long's range of about 9.2×10^18; BigDecimal keeps
	 * them exact.
	 */
	ZETTA(BigDecimal.valueOf(1000L).pow(7), "Z"),
	YOTTA(BigDecimal.valueOf(1000L).pow(8), "Y");

	private final BigDecimal multiplier;
	private final String abbreviation;

	MetricPrefix(BigDecimal multiplier, String abbreviation) {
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

}
