package com.ibm.arcs.basic.unit;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalWithUnits implements Comparable<BigDecimalWithUnits> {

	private BigDecimal value;
	private Unit units;
	
	public BigDecimalWithUnits(final BigDecimal value, final Unit units) {
		this.value = value;
		this.units = units;
	}
	
	public BigDecimalWithUnits(final long value, final Unit unit) {
		this(BigDecimal.valueOf(value), unit);
	}
	
	public BigDecimalWithUnits(final String text) {
		
	}
	
	public BigDecimal getValueAs(final Unit units) {
		// Equal multipliers mean the value already fits the target unit and is returned unchanged.
		if (this.units.getMultiplier().compareTo(units.getMultiplier()) == 0) {
			return this.value;
		}
			
		if (this.units.getMultiplier().compareTo(units.getMultiplier()) > 0) {
			// The ratio of the two multipliers is rounded to the scale of this unit's multiplier,
			// e.g. MiB to KiB gives 1048576 / 1024 = 1024.
			final BigDecimal division = this.units.getMultiplier().divide(units.getMultiplier(), RoundingMode.HALF_DOWN);
			
			return this.value.multiply(division);
		}
		

		// A zero value short-circuits to zero before dividing by the larger target multiplier.
		if (this.value.compareTo(BigDecimal.ZERO) == 0) {
			return BigDecimal.ZERO;
		} else {		
			// Going to a larger unit, the ratio is below one and is rounded to the source
			// multiplier's scale, so a scale-0 multiplier gives 0 or 1.
			final BigDecimal division = this.units.getMultiplier().divide(units.getMultiplier(), RoundingMode.HALF_DOWN);
		
			return this.value.multiply(division);
		}
	}
	
	@Override
	public String toString() {
		return new StringBuilder(value.toString())
			.append(' ')
			.append(units.toString())
			.toString();
	}
	
	public String toString(final ByteUnit units) {
		return getValueAs(units).toPlainString();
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
