package com.ibm.arcs.host;

/**
 * The bit size of a platform: of its kernel, its address space or its long data type.
 */
public enum PlatformBits {
	/**
	 * Constants are declared in increasing size, so ordinal order matches bit count.
	 */
	Sixteen (16),
	ThirtyTwo (32),
	SixtyFour (64);
	
	private final int bits;
	PlatformBits (int bits) {
		this.bits = bits;
	}
	public int getBits () {
		return bits;
	}
	/**
	 * The number of bits, e.g. "64", as platform directory names use it.
	 */
	@Override
	public String toString () {
		return Integer.toString (bits);
	}
}
