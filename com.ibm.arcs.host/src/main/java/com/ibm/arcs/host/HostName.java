/*
 * Holds one name of a Host together with the addresses known for it. Host.addHostName creates
 * instances, and HostCatalog fills them through addHostAddress. The static getHostAddresseses
 * resolves a name through InetAddress without touching the stored list. Reads copy the list under
 * its lock, so callers never iterate the live list.
 */
package com.ibm.arcs.host;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class HostName implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private Host host;
	private ArrayList<HostAddress> hostAddresses;
	
	private HostName () {}

	HostName (String name, Host host) {
		this ();
		this.name = name;
		this.host = host;
		this.hostAddresses = new ArrayList<HostAddress> (1);
	}
	
	/**
	 * The alias reuses this object's address list rather than a copy, so an address added through
	 * either name shows up under both; both names point to the same Host.
	 */
	public HostName createAlias (String aliasName) {
		HostName hostNameAlias = new HostName (aliasName, getHost ());
		hostNameAlias.hostAddresses = hostAddresses;
		return hostNameAlias; 
	}
	
	/**
	 * Returns one HostAddress per address that InetAddress.getAllByName finds, each owned by the
	 * given name; a name that cannot be resolved throws UnknownHostException.
	 */
	public static HostAddress[] getHostAddresseses (HostName hostname) throws UnknownHostException {
		InetAddress[] inetAddresses = InetAddress.getAllByName (hostname.getName ());
		HostAddress[] hostAddresses = new HostAddress[inetAddresses.length];
		for (int i = 0; i<inetAddresses.length; i++) {
			hostAddresses[i] = new HostAddress (inetAddresses[i], hostname);
		}
		return hostAddresses;
	}
		
	public String getName () {
		return name;
	}
	
	public void addHostAddress (InetAddress hostAddress) {
		// Adds are synchronized on the list; getHostAddresses copies it under the same lock.
		synchronized (hostAddresses) {
			hostAddresses.add (new HostAddress (hostAddress, this));
		}
	}
	
	public Host getHost () {
		return host;
	}
	
	public List<HostAddress> getHostAddresses () {
		synchronized (hostAddresses) {
			return new ArrayList<HostAddress> (hostAddresses);
		}
	}
	
	@Override
	public String toString () {
		return name;
	}
	
	/**
	 * True for null, for a null name, or for a name that is blank after trimming, such as "  ".
	 */
	public static boolean isEmpty (HostName hostName) {
		if (hostName != null && hostName.getName () != null && hostName.getName ().trim ().length () > 0)
			return false;
		return true;
	}

	/**
	 * Hashing and equality use the name and the address list but not the owning host, so
	 * same-named entries on different hosts with equal addresses compare equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((hostAddresses == null) ? 0 : hostAddresses.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof HostName))
			return false;
		HostName other = (HostName) obj;
		if (hostAddresses == null) {
			if (other.hostAddresses != null)
				return false;
		} else if (!hostAddresses.equals(other.hostAddresses))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
}
