package com.ibm.arcs.host;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Equality and hash code use only the kernel and processors; the host is ignored, so environments
 * of different hosts with the same hardware are equal.
 */
public final class OperatingEnvironment implements Serializable {

	/** The host associated with this operating environment */
	private Host host;
	
	/** The list of processors of this operating environment */
	private Vector<Processor> processors;
	
	/** The kernel of this operating environment */
	private Kernel kernel;
	
	/**
	 * Construct an operating environment for the specified host with a single
	 * processor and a kernel.
	 *
	 * @param host      The host the operating environment refers to.
	 * @param processor The processor of the operating environment.
	 * @param kernel    The kernel of the operating environment.
	 */
	public OperatingEnvironment(Host host, Processor processor, Kernel kernel) {
		this.host = host;

		this.processors = new Vector<Processor>();
		this.processors.add(processor);

		this.kernel = kernel;
	}
	
	/**
	 * Construct an operating environment for the specified host with multiple
	 * processors and a kernel.
	 * 
	 * @param host
	 *            The host the operating environment refers to
	 * @param processors
	 *            The processors of the operating environment
	 * @param kernel
	 *            The kernel of the operating environment
	 */
	public OperatingEnvironment(Host host, Collection<Processor> processors, Kernel kernel) {
		this.host = host;
		// Copies the collection, so later changes to the caller's collection do not affect this
		// environment.
		this.processors = new Vector<Processor>(processors);
		this.kernel = kernel;		
	}
	
	/**
	 * Package-private; the processors and kernel are filled in by configure(), and stay empty and
	 * null for a remote host.
	 */
	OperatingEnvironment(Host host) {
		this.host = host;
		this.processors = new Vector<Processor>();
		this.kernel = null;
		
		configure();
	}

	public Host getHost() { return host; }

	/**
	 * Callers get a read-only view; the list reflects any later reconfiguration of the backing
	 * vector only until configure() replaces it.
	 */
	public List<Processor> getProcessors() { return Collections.unmodifiableList(processors); }

	public Kernel getKernel() { return kernel; }

	/**
	 * Replaces the processors and kernel of a local host; calling it again discards the previous
	 * values.
	 */
	public final void configure() {
		if (host.isLocalHost()) {
			configureLocalHostOperatingEnvironment(this);
		} else {
			configureRemoteHostOperatingEnvironment(this);
		}
	}
	
	private static void configureRemoteHostOperatingEnvironment(OperatingEnvironment opEnv) {
		
	}
	private static void configureLocalHostOperatingEnvironment(OperatingEnvironment opEnv) {
		// Processors are set before the kernel, since Kernel.getKernel receives this partly
		// configured environment.
		opEnv.processors = Processor.getProcessors(opEnv);
		opEnv.kernel = Kernel.getKernel(opEnv);
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((kernel == null) ? 0 : kernel.hashCode());
		result = prime * result + ((processors == null) ? 0 : processors.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof OperatingEnvironment))
			return false;
		OperatingEnvironment other = (OperatingEnvironment) obj;
		if (kernel == null) {
			if (other.kernel != null)
				return false;
		} else if (!kernel.equals(other.kernel))
			return false;
		if (processors == null) {
			if (other.processors != null)
				return false;
		} else if (!processors.equals(other.processors))
			return false;
		return true;
	}

}
