package com.ibm.arcs.basic.unit;

import java.math.BigDecimal;
import java.math.MathContext;

public class BigDecimalWithUnits implements Comparable<BigDecimalWithUnits> {

	private BigDecimal value;
	private Unit unit;
	
	public BigDecimalWithUnits(final BigDecimal value, final Unit unit) {
		this.value = value;
		this.unit = unit;
	}
	
	public BigDecimalWithUnits(final long value, final Unit unit) {
		this(BigDecimal.valueOf(value), unit);
	}
	
	/**
	 * The text is a number, a space, then a byte unit abbreviation such as "5 KiB".
	 */
	public BigDecimalWithUnits(final String text) {
		final ByteValue byteValue = new ByteValue(text);
		this.value = byteValue.getValue();
		this.unit = byteValue.getUnit();
	}
	
	public BigDecimal getValueAs(final Unit unit) {
		// Equal multipliers mean the value already fits the target unit and is returned unchanged.
		if (this.unit.getMultiplier().compareTo(unit.getMultiplier()) == 0) {
			return this.value;
		}
			
		if (this.unit.getMultiplier().compareTo(unit.getMultiplier()) > 0) {
			// The ratio of the two multipliers keeps 34 significant digits, e.g. MiB to KB gives
			// 1048576 / 1000 = 1048.576.
			final BigDecimal division = this.unit.getMultiplier().divide(unit.getMultiplier(), MathContext.DECIMAL128);
			
			return this.value.multiply(division);
		}
		

		// A zero value short-circuits to zero before dividing by the larger target multiplier.
		if (this.value.compareTo(BigDecimal.ZERO) == 0) {
			return BigDecimal.ZERO;
		} else {		
			// Going to a larger unit, the ratio is below one, e.g. KiB to MiB gives 1 / 1024.
			final BigDecimal division = this.unit.getMultiplier().divide(unit.getMultiplier(), MathContext.DECIMAL128);
		
			return this.value.multiply(division);
		}
	}
	
	@Override
	public String toString() {
		return new StringBuilder(value.toString())
			.append(' ')
			.append(unit.toString())
			.toString();
	}
	
	public String toString(final ByteUnit unit) {
		return getValueAs(unit).toPlainString();
	}

	@Override
	public int compareTo(final BigDecimalWithUnits other) {
		if (this == other) {
			return 0;
		} else {
			// Both sides are compared in bytes, so equal quantities in different units compare as
			// 0.
			return getValueAs(ByteUnit.BYTE).compareTo(other.getValueAs(ByteUnit.BYTE));
		}
	}

}
