package com.ibm.arcs.basic.strings;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Converts between strings and streams, in UTF-8 both ways.
 */
public final class StringInputStreamUtils {

	private StringInputStreamUtils() {
	}

	public static InputStream toInputStream(String string) {
		// The bytes are UTF-8 whatever the platform default. The stream holds memory only, so
		// closing it has no effect.
		return new ByteArrayInputStream(string.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Reads the stream to its end; the stream is not closed.
	 */
	public static String toString(InputStream stream) throws IOException {
		// This loads the whole stream into memory. Malformed UTF-8 is replaced with U+FFFD, not
		// reported.
		return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
	}
}
