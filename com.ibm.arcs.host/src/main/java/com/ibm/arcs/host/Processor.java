package com.ibm.arcs.host;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class represents a CPU, including its instruction set architecture and bit size.
 */
public class Processor implements Serializable{

	private static final long serialVersionUID = 1L;

	/** This CPU's instruction set architecture */
	private ISA isa;
	
	/** The bit size of the address space */
	private PlatformBits addressBitSize;
	
	/** The bit size of the long data type */
	private PlatformBits longBitSize;
	
	/**
	 * Construct a processor with the specified ISA and bit sizes.
	 *
	 * @param isa            The instruction set architecture of the processor.
	 * @param addressBitSize The number of address bits of the processor.
	 * @param longBitSize    The number of long data type bits of the processor.
	 */
	public Processor(ISA isa, PlatformBits addressBitSize, PlatformBits longBitSize) {
		this.isa = isa;
		this.addressBitSize = addressBitSize;
		this.longBitSize = longBitSize;
		
		// Validation runs after all fields are set because the validator reads them through the
		// getters.
		if (!ProcessorValidator.isValidCPU(this))
			throw new AssertionError("Invalid processor specified");
	}
	
	/**
	 * Retrieve a vector of processors belonging to the specified host.
	 *
	 * @param operatingEnv The operating environment associated with the host from which the processors are retrieved
	 * @return A vector of processors associated with the specified host
	 */
	public static Vector<Processor> getProcessors(OperatingEnvironment operatingEnv) {
		if (operatingEnv.getHost().isLocalHost())
			return getLocalHostProcessors(operatingEnv);
		else
			return getRemoteHostProcessors(operatingEnv);
	}

	/** Returns the instruction set architecture of this processor */
	public ISA getISA() { return isa; }

	/** Returns the bit size of this processors address */
	public PlatformBits getAddressBitSize() { return addressBitSize; }

	/** Returns the bit size of this processors long data type */
	public PlatformBits getLongBitSize() { return longBitSize; }

	/**
	 * Returns an empty vector, so a remote environment has no processors.
	 */
	private static Vector<Processor> getRemoteHostProcessors(OperatingEnvironment operatingEnv) {
		return new Vector<Processor>();
	}
	
	private static Vector<Processor> getLocalHostProcessors(OperatingEnvironment operatingEnv) {
		Vector<Processor> procs = new Vector<Processor>();
		procs.add(new Processor(ISA.getLocalHostISA(), getLocalHostAddressBitSize(), getLocalHostLongBitSize()));
		
		return procs;
	}
	
	private static PlatformBits getLocalHostAddressBitSize() {
		// Reads a JVM-specific property that reports the JVM's data model, not necessarily the
		// host's; a missing property causes a NullPointerException.
		String dataModel = System.getProperty("sun.arch.data.model");
		
		if (dataModel.equals("32"))        return PlatformBits.ThirtyTwo;
		else if (dataModel.equals("64"))   return PlatformBits.SixtyFour;
		else
			throw new RuntimeException("Unsupported local host address bit size");
	}
	
	private static PlatformBits getLocalHostLongBitSize() {
		String dataModel = System.getProperty("sun.arch.data.model");

		// The long size is derived from the same property as the address size, so the two are
		// always equal for local processors.
		if (dataModel.equals("32"))        return PlatformBits.ThirtyTwo;
		else if (dataModel.equals("64"))   return PlatformBits.SixtyFour;
		else
			throw new RuntimeException("Unsupported local host long bit size");
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((addressBitSize == null) ? 0 : addressBitSize.hashCode());
		result = prime * result + ((isa == null) ? 0 : isa.hashCode());
		result = prime * result + ((longBitSize == null) ? 0 : longBitSize.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Processor))
			return false;
		Processor other = (Processor) obj;
		// Bit sizes are compared by identity, which is correct for enum constants.
		if (addressBitSize != other.addressBitSize)
			return false;
		if (isa == null) {
			if (other.isa != null)
				return false;
		} else if (!isa.equals(other.isa))
			return false;
		if (longBitSize != other.longBitSize)
			return false;
		return true;
	}

}
