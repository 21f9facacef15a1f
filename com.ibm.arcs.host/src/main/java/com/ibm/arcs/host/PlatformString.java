package com.ibm.arcs.host;

/**
 * This class provides a platform representation of a multi-platform repository.
 * It serves as a filesystem-safe string that can be used to uniquely identify
 * a set of related host-specific attributes (e.g., kernelType, memory bit
 * size, instruction set architecture).
 */
public class PlatformString {

	/**
	 * Builds the platform representation of the repository from its low level components
	 * 
	 * @param kernelType
	 *            The kernel type of the platform
	 * @param bits
	 *            The bits size of the platform
	 * @param isa
	 *            The instruction set architecture of the platform
	 * @return The platform representation
	 */
	public static String buildPlatformString(KernelType kernelType, PlatformBits bits, ISAType isa) {
		StringBuffer sb = new StringBuffer();
		// Each component is preceded by '/', e.g. "/Linux/64/x86" with a leading slash and no
		// trailing one.
		sb.append('/').append(kernelType.name());
		// Uses the numeric bit count, unlike the enum name used for kernel and ISA.
		sb.append('/').append(Integer.toString(bits.getBits()));
		sb.append('/').append(isa.name());
		
		return sb.toString();
	}
}
