package com.ibm.arcs.basic.unit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This enum abstracts all possible byte units, in both metric and binary.  By design,
 * no {@link ByteUnit} enum element will have an underlying multiplier below 1.0.
 *
 */
public enum ByteUnit implements Unit {

	BYTE(MetricPrefix.NONE),
	KILOBYTE(MetricPrefix.KILO),
	MEGABYTE(MetricPrefix.MEGA),
	GIGABYTE(MetricPrefix.GIGA),
	TERABYTE(MetricPrefix.TERA),
	PETABYTE(MetricPrefix.PETA),
	EXABYTE(MetricPrefix.EXA),
	ZETTABYTE(MetricPrefix.ZETTA),
	YOTTABYTE(MetricPrefix.YOTTA),
	KIBIBYTE(BinaryPrefix.KIBI),
	MEBIBYTE(BinaryPrefix.MEBI),
	GIBIBYTE(BinaryPrefix.GIBI),
	TEBIBYTE(BinaryPrefix.TEBI),
	PEBIBYTE(BinaryPrefix.PEBI),
	EXBIBYTE(BinaryPrefix.EXBI),
	ZEBIBYTE(BinaryPrefix.ZEBI),
	YOBIBYTE(BinaryPrefix.YOBI);

	private final Unit multiplier;
	private final String abbreviation;
	
	ByteUnit(Unit multiplier) {
		this.multiplier = multiplier;
		// The abbreviation is the prefix's abbreviation followed by 'B', e.g. KIBI gives "KiB" and
		// NONE gives "B".
		this.abbreviation = new StringBuilder(multiplier.getAbbreviation()).append('B').toString();
	}
	
	@Override
	public BigDecimal getMultiplier() {
		return this.multiplier.getMultiplier();
	}
	
	@Override
	public String getAbbreviation() {
		return this.abbreviation;
	}
	
	/**
	 * Matching is exact and case-sensitive, so "kb" throws while "KB" matches.
	 */
	public final static ByteUnit valueOfAbbreviation(String abbreviation) {
		for (ByteUnit byteUnit : values()) {
			if (byteUnit.abbreviation.equals(abbreviation)) {
				return byteUnit;
			}
		}
		
		throw new IllegalArgumentException("no appropriate ByteUnit found");
	}
	
	/**
	 * The list is built once in class initialization, after all constants exist, and is ordered by
	 * multiplier, not by declaration order.
	 */
	private final static List<ByteUnit> sortedByteUnits;
	
	static {
		ArrayList<ByteUnit> byteUnits = new ArrayList<>(Arrays.asList(ByteUnit.values()));
		// Metric and binary units are interleaved by size, e.g. KB (1000) comes before KiB (1024).
		Collections.sort(byteUnits, new ByteUnitComparator());
		sortedByteUnits = Collections.unmodifiableList(byteUnits);
	}
	
	/**
	 * Return a list of {@link ByteUnit} in ascending order.
	 * 
	 * @return list of {@link ByteUnit} in ascending order, unmodifiable.
	 */
	public static List<ByteUnit> getSortedByteUnits() {
		return sortedByteUnits;
	}
	
	private static final class ByteUnitComparator implements Comparator<ByteUnit> {

		@Override
		public int compare(ByteUnit lhs, ByteUnit rhs) {
			return lhs.getMultiplier().compareTo(rhs.getMultiplier());
		}

	} // ByteUnitComparator
	
}
