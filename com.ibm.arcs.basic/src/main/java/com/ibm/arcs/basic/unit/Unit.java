package com.ibm.arcs.basic.unit;

import java.math.BigDecimal;

/**
 * A unit that has abbreviation and multiplier.
 *
 */
public interface Unit {
	/**
	 * The multiplier is this unit's size relative to the base unit of 1.
	 */
	public BigDecimal getMultiplier();
	public String getAbbreviation();
}
