package com.ibm.arcs.host;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Catalog host is an entity on a network identified by a host name, or collection of host names (aliases). 
 * Additionally, a host can also have a IP address, or collection of IP addresses (multihomed hosts).
 * @see OperatingEnvironment
 */
public class Host implements Serializable {

	/**
	 * Default serialized UID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Host aliases
	 */
	private Vector<HostName> hostNames = new Vector<HostName> ();
	/**
	 * Operating environment associated with the host, created on first request
	 */
	private OperatingEnvironment operatingEnvironment = null;

	/**
	 * Default constructor. 
	 */
	Host () {
	}

	/**
	 * Add a name for the host
	 * @param hostname
	 * @return host name object
	 */
	public HostName addHostName (String hostname) {
		HostName hostName = new HostName (hostname, this);
		hostNames.add (hostName);
		return hostName;
	}

	/**
	 * Remove all binding for existing host name
	 * @param hostName
	 */
	public void removeHostName (HostName hostName) {
		hostNames.remove (hostName);
	}

	/**
	 * Returns all host names bound to this host
	 * @return vector of host names associated with this host object (cataloged aliases)
	 */
	public Vector<HostName> getHostNames () {
		// Returns a copy, so callers may add or remove entries without changing this host's own
		// list of names.
		return new Vector<HostName> (hostNames);			
	}

	/**
	 * Returns operating environment associated with the host
	 * @return operating environment
	 */
	public OperatingEnvironment getOperatingEnvironment () {
		// Created lazily and then kept; every later call returns the same instance. The check is
		// not synchronized.
		if (operatingEnvironment == null)
			operatingEnvironment = new OperatingEnvironment (this);
		return operatingEnvironment;
	}

	/**
	 * Indicates if the input host name is bound to any of the addresses associated with local host
	 * </p>
	 * If the resolved address for this host name  
	 * belongs to any of the local host addresses evaluates to true.  
	 * @param hostName host name to check
	 * @return true if host name is local host
	 */
	public static boolean isLocalHost (String hostName) {
		try {
			// Resolves through DNS or the hosts file. Any failure, including an unknown or null
			// name, is treated as "not local".
			InetAddress inetAddress = InetAddress.getByName (hostName); 
			return isLocalHostAddress (inetAddress.getHostAddress ()); 
		}
		catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Indicates if the input host address is equivalent to any of the addresses associated with local host 
	 * @param hostAddress host address to check
	 * @return true if host name is local host
	 */
	public static boolean isLocalHostAddress (String hostAddress) {
		try {
			for (Enumeration<NetworkInterface> nwifEnum = NetworkInterface.getNetworkInterfaces (); 
			nwifEnum.hasMoreElements ();) {
				NetworkInterface nwif = nwifEnum.nextElement ();
				for (Enumeration<InetAddress> inetAddressEnum = nwif.getInetAddresses (); inetAddressEnum.hasMoreElements ();) {
					InetAddress inetAddress = inetAddressEnum.nextElement ();
					// Matches either the textual address or the interface's reverse-resolved name,
					// so a name such as "localhost" can match directly as well as its resolved
					// address.
					if (inetAddress.getHostAddress ().contentEquals (hostAddress) ||
						inetAddress.getHostName ().contentEquals (hostAddress))
						return true;
				}
			}
		}
		catch (SocketException ex) {
			// When interfaces cannot be listed, the message is printed and the result is false
			// rather than an exception.
			System.err.println (ex.getMessage ());
		}
		return false;
	}
	
	/**
	 * Indicates if any host name of this host is bound to any of the addresses associated with local host
	 * </p>
	 * If the resolved address for any of this host's names  
	 * belongs to any of the local host addresses evaluates to true.
	 * @return true if this is the local host
	 */
	public boolean isLocalHost () {
		// True as soon as any single alias resolves to a local address; a host with no names is
		// never local.
		for (HostName hostname : hostNames) {
			if (isLocalHost (hostname.getName ()))
				return true;
		}
		return false;
	}

	/**
	 * Both hashCode and equals include the lazily created operating environment, so the hash of a
	 * host can change after getOperatingEnvironment is first called.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((hostNames == null) ? 0 : hostNames.hashCode());
		result = prime
				* result
				+ ((operatingEnvironment == null) ? 0 : operatingEnvironment
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Host))
			return false;
		Host other = (Host) obj;
		if (hostNames == null) {
			if (other.hostNames != null)
				return false;
		} else if (!hostNames.equals(other.hostNames))
			return false;
		if (operatingEnvironment == null) {
			if (other.operatingEnvironment != null)
				return false;
		} else if (!operatingEnvironment.equals(other.operatingEnvironment))
			return false;
		return true;
	}
}
