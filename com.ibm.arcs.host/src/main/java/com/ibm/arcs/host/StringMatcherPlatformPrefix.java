/*
 * A string matcher built from a kernel type, bit size and ISA type; its matching result does not
 * depend on those arguments.
 */
package com.ibm.arcs.host;

import com.ibm.arcs.basic.strings.IStringMatcher;

public class StringMatcherPlatformPrefix implements IStringMatcher {

	private final IStringMatcher matcher = null;
	
	public StringMatcherPlatformPrefix(KernelType kernelType, PlatformBits bits, ISAType isaType) {
	}
	
	/** Currently accepts every string. */
	public boolean matches(String stringToMatch) {
		return true;
	}

}
