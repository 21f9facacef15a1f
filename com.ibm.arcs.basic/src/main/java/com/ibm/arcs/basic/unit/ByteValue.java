/*
 * Holds a byte amount as a BigDecimal paired with a ByteUnit, and parses text such as "5 KiB".
 * Conversion multiplies by the source unit's multiplier and divides by the target's, rounding to a
 * MathContext. Comparison, addition and subtraction across units all convert first.
 */
package com.ibm.arcs.basic.unit;

import com.ibm.arcs.basic.strings.StringUtils;

import java.math.BigDecimal;
import java.math.MathContext;

public class ByteValue implements Comparable<ByteValue>{

	private final BigDecimal value;
	private final ByteUnit unit;

	public ByteValue(BigDecimal value, ByteUnit unit) {
		this.value = value;
		this.unit = unit;
	}

	public ByteValue(long value, ByteUnit unit) {
		this(BigDecimal.valueOf(value), unit);
	}

	/**
	 * After trimming, the number must be followed by a space; without one indexOf gives -1 and
	 * substring(0, -1) throws.
	 */
	public ByteValue(String text) {
		String trimmed = StringUtils.removeLeadingTrailingSpaces(text);
		int indexOfSpace = trimmed.indexOf(' ');
		value = new BigDecimal(trimmed.substring(0, indexOfSpace));
		unit = ByteUnit.valueOfAbbreviation(StringUtils.removeLeadingSpaces(trimmed.substring(indexOfSpace + 1)));
	}

	/**
	 * Equal multipliers return this object itself, so no rounding happens.
	 */
	public ByteValue convertTo(ByteUnit unit) {
		if (this.unit.getMultiplier().compareTo(unit.getMultiplier()) == 0) {
			return this;
		} else {
			return new ByteValue(getValueAs(unit), unit);
		}
	}

	public BigDecimal getValue() {
		return value;
	}

	public ByteUnit getUnit() {
		return unit;
	}

	public BigDecimal getValueAs(ByteUnit unit) {
		// DECIMAL128 keeps 34 significant digits, so conversions between byte units stay exact.
		return getValueAs(unit, MathContext.DECIMAL128);
	}

	public BigDecimal getValueAs(ByteUnit unit, MathContext mc) {
		// A zero of any scale comes back as plain BigDecimal.ZERO.
		if (isValueZero()) {
			return BigDecimal.ZERO;
		}

		if (compareMultiplierTo(unit) == 0) {
			return value;
		} else if (compareMultiplierTo(unit) > 0) {
			// E.g. 2 KiB to KB: 2 * 1024 / 1000 = 2.048.
			return this.value.multiply(this.unit.getMultiplier()).divide(unit.getMultiplier(), mc);
		} else {
			// E.g. 1536 B to KiB: 1536 * 1 / 1024 = 1.5, rounded to mc.
			return this.value.multiply(this.unit.getMultiplier()).divide(unit.getMultiplier(), mc);
		}
	}

	private final boolean isValueZero() {
		if (value.compareTo(BigDecimal.ZERO) == 0) {
			return true;
		}

		return false;
	}

	private final int compareMultiplierTo(ByteUnit unit) {
		return this.unit.getMultiplier().compareTo(unit.getMultiplier());
	}

	@Override
	public String toString() {
		return new StringBuilder(value.toString()).append(' ').append(unit.getAbbreviation()).toString();
	}

	public String toString(ByteUnit targetUnit) {
		return convertTo(targetUnit).toString();
	}

	@Override
	public int compareTo(ByteValue other) {
		if (this == other) {
			return 0;
		}

		// Compares byte counts, so 1 KB equals 1000 B and 1 KiB ranks above both.
		return getValueAs(ByteUnit.BYTE).compareTo(other.getValueAs(ByteUnit.BYTE));
	}

	/**
	 * The result keeps this value's unit, e.g. 1 KiB + 512 B converts 512 B to 0.5 KiB and gives
	 * 1.5 KiB.
	 */
	public ByteValue add(ByteValue other) {
		ByteValue converted = other.convertTo(unit);
		BigDecimal addedValue = value.add(converted.getValue());
		return new ByteValue(addedValue, unit);
	}

	public ByteValue subtract(ByteValue other) {
		ByteValue converted = other.convertTo(unit);
		BigDecimal subtractedValue = value.subtract(converted.getValue());
		return new ByteValue(subtractedValue, unit);
	}

}
