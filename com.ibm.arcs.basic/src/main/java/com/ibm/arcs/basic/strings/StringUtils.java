package com.ibm.arcs.basic.strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for strings.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Removes white space, newlines included, from both ends.
	 */
	public static String removeLeadingTrailingSpaces(String string) {
		// strip uses Character.isWhitespace, unlike trim, which removes every char up to U+0020.
		return string.strip();
	}

	public static String removeLeadingSpaces(String string) {
		return string.stripLeading();
	}

	public static String removeNewlines(String string) {
		// CR and LF are dropped with nothing in their place, so "a\r\nb" becomes "ab".
		return string.replace("\r", "").replace("\n", "");
	}

	/**
	 * @return true when the string holds at least one white space character; "" holds none.
	 */
	public static boolean containsSpaces(String string) {
		for (int i = 0; i < string.length(); i++) {
			if (Character.isWhitespace(string.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Splits at every delimiter; empty parts are kept, but "" gives no part at all.
	 */
	public static String[] splitAtDelimiter(String string, char delimiter) {
		List<String> parts = new ArrayList<String>();
		// Without this check, "" would give one empty part.
		if (string.isEmpty()) {
			return new String[0];
		}
		int start = 0;
		// Example: "a,,b," split at ',' gives four parts: a, an empty part, b and an empty part.
		// Trailing empty parts are kept, unlike with String.split.
		for (int end = string.indexOf(delimiter); end >= 0; end = string.indexOf(delimiter, start)) {
			parts.add(string.substring(start, end));
			start = end + 1;
		}
		parts.add(string.substring(start));
		return parts.toArray(new String[parts.size()]);
	}
}
