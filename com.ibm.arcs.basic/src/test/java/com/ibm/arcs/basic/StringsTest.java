/*
 * Checks the string helpers with one example each: trimming, newline removal, space detection,
 * splitting, a round trip through an input stream and exact matching.
 */
package com.ibm.arcs.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.arcs.basic.strings.StringInputStreamUtils;
import com.ibm.arcs.basic.strings.StringMatcherExact;
import com.ibm.arcs.basic.strings.StringUtils;

import org.junit.Test;

public class StringsTest {

	@Test
	public void stringHelpers() throws Exception {
		assertEquals("a b", StringUtils.removeLeadingTrailingSpaces("\n  a b \n"));
		assertEquals("a ", StringUtils.removeLeadingSpaces("  a "));
		assertEquals("ab", StringUtils.removeNewlines("a\r\nb"));
		assertTrue(StringUtils.containsSpaces("my db"));
		assertFalse(StringUtils.containsSpaces(""));
		// Two adjacent delimiters give an empty field between them, while an empty input gives no
		// fields at all rather than one empty field.
		assertArrayEquals(new String[] { "a", "", "b" }, StringUtils.splitAtDelimiter("a::b", ':'));
		assertArrayEquals(new String[0], StringUtils.splitAtDelimiter("", ':'));

		assertEquals("h\u00e9", StringInputStreamUtils.toString(StringInputStreamUtils.toInputStream("h\u00e9")));

		assertTrue(new StringMatcherExact("Id").matches("Id"));
		// Matching is case-sensitive, so "id" does not match "Id".
		assertFalse(new StringMatcherExact("Id").matches("id"));
	}
}
