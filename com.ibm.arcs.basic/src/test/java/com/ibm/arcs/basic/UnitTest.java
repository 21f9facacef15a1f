/*
 * Checks conversions and comparisons of byte quantities between binary and decimal units, using
 * compareTo so that BigDecimal scale does not matter.
 */
package com.ibm.arcs.basic;

import static org.junit.Assert.assertEquals;

import com.ibm.arcs.basic.unit.BigDecimalWithUnits;
import com.ibm.arcs.basic.unit.ByteUnit;
import com.ibm.arcs.basic.unit.ByteValue;

import java.math.BigDecimal;

import org.junit.Test;

public class UnitTest {

	@Test
	public void byteValuesConvertAndCompareExactly() {
		// 1.5 MiB is 1.5 × 1024 = 1536 KiB.
		assertEquals(0, new BigDecimal("1536").compareTo(new ByteValue("1.5 MiB").getValueAs(ByteUnit.KIBIBYTE)));
		assertEquals(0, new ByteValue(1, ByteUnit.GIBIBYTE).compareTo(new ByteValue(1073741824L, ByteUnit.BYTE)));
		assertEquals(0, new BigDecimal("1073741825").compareTo(
				new ByteValue(1, ByteUnit.BYTE).add(new ByteValue(1, ByteUnit.GIBIBYTE)).getValue()));
		// KB is decimal: 2 KB is 2 × 1000 = 2000 bytes.
		assertEquals(0, new BigDecimal("2000").compareTo(new ByteValue("2 KB").getValueAs(ByteUnit.BYTE)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unitAbbreviationsAreCaseSensitive() {
		// The lowercase kb is rejected because unit abbreviations are matched case-sensitively.
		new ByteValue("1 kb");
	}

	@Test
	public void bigDecimalWithUnitsKeepsFractions() {
		// 1 MiB is 1048576 bytes, which is 1048.576 decimal kilobytes, and the fraction is kept.
		assertEquals(0, new BigDecimal("1048.576").compareTo(
				new BigDecimalWithUnits(1, ByteUnit.MEBIBYTE).getValueAs(ByteUnit.KILOBYTE)));
		assertEquals(0, new BigDecimal("5120").compareTo(new BigDecimalWithUnits("5 KiB").getValueAs(ByteUnit.BYTE)));
		assertEquals(0, new BigDecimalWithUnits("5 KiB").compareTo(new BigDecimalWithUnits(5120, ByteUnit.BYTE)));
	}
}
