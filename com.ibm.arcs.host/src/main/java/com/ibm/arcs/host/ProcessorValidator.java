package com.ibm.arcs.host;

/*
 *  Note: x86 also accepts the 16 bit address size, since x86 processors
 *        can run in 16, 32, and 64 bit modes.
 */
public abstract class ProcessorValidator {
	
	/**
	 * Only x86 accepts a 16-bit address size; every other listed ISA accepts 32 or 64 bits.
	 */
	public static boolean isValidCPU(Processor cpu) {
		switch(cpu.getISA().getISAType()) {
			case Alpha:
			case Itanium:
				switch (cpu.getAddressBitSize()) {
					case ThirtyTwo:
					case SixtyFour:
						return true;
						
					default:
						return false;
				}
				
			case MIPS:
			case PA_RISC:
			case POWER:
			case PowerPC:
			case S390:
			case SPARC:
				switch (cpu.getAddressBitSize()) {
					case ThirtyTwo:
					case SixtyFour:
						return true;
						
					default:
						return false;
				}
				
			case x86:
				switch (cpu.getAddressBitSize()) {
					case Sixteen:
					case ThirtyTwo:
					case SixtyFour:
						return true;
					
					default:
						return false;
				}
				
			default:
		}
		
		// ISA types not listed above are rejected.
		return false;
	}
}
