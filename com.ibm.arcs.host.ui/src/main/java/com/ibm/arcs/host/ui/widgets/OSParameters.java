/*
 * Holds the kernel type, kernel version and bit architecture that OSParametersComposite.getValue
 * reads together. All three are set once by the constructor as given, without null checks, and are
 * exposed only through getters.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.host.KernelType;
import com.ibm.arcs.host.KernelVersion;
import com.ibm.arcs.host.PlatformBits;

public class OSParameters {
	private KernelType kernelType;
	private KernelVersion kernelVersion;
	private PlatformBits osBitArchitecture;
	
	public OSParameters(KernelType kernelType, KernelVersion kernelVersion,
			PlatformBits osBitArchitecture) {
		super();
		this.kernelType = kernelType;
		this.kernelVersion = kernelVersion;
		this.osBitArchitecture = osBitArchitecture;
	}
	public KernelType getKernelType() {
		return kernelType;
	}
	public KernelVersion getKernelVersion() {
		return kernelVersion;
	}
	public PlatformBits getOsBitArchitecture() {
		return osBitArchitecture;
	}

}
