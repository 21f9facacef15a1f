package com.ibm.arcs.host;

/**
 * This interface represents a product that may be installed on certain hosts.
 */
public interface Product {
	
	/**
	 * Decides whether this product may be installed on the given host.
	 */
	public boolean isInstallable(Host host);
}
