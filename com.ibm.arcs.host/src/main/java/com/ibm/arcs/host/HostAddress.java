/*
 * Pairs a resolved InetAddress with the HostName it was resolved for, and offers static text
 * checks for dotted IPv4 and full eight-group IPv6 addresses. Equality and hashing use only the
 * InetAddress, so two entries for one address under different names compare equal.
 */
package com.ibm.arcs.host;

import java.io.Serializable;
import java.net.InetAddress;

public class HostAddress implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private static final int IPV4_NUMBER_OF_COMPONENTS = 4;
	private static final int IPV4_COMPONENT_MIN = 0;
	private static final int IPV4_COMPONENT_MAX = 255;
	
	private static final int IPV6_NUMBER_OF_COMPONENTS_MIN = 3;
	private static final int IPV6_NUMBER_OF_COMPONENTS_MAX = 8;
	
	private InetAddress inetAddress;
	private HostName hostName;
	
	private HostAddress () { }
	/**
	 * Package-private, so instances come from HostName, which passes itself as the owning name.
	 */
	HostAddress (InetAddress inetAddress, HostName hostName) {
		this ();
		this.inetAddress = inetAddress;
		this.hostName = hostName;
	}
	
	public InetAddress getInetAddress () {
		return inetAddress;
	}
	
	public HostName getHostName () {
		return hostName;
	}
	
	public static boolean isIPv4Address (String addressComponents) {
		String[] components = addressComponents.split ("\\.");
		if (components.length == IPV4_NUMBER_OF_COMPONENTS) {
			for (String component : components) {
				try {
					int integralComponent = Integer.parseInt (component);
					if (integralComponent < IPV4_COMPONENT_MIN || integralComponent > IPV4_COMPONENT_MAX)
						return false;
				} catch (NumberFormatException e) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * The 3..8 range is only a first filter, and the answer comes from the eight-group check, so
	 * "2001:db8::1", which splits into four parts including an empty one, returns false.
	 */
	public static boolean isIPv6Address (String addressComponents) {
		String[] components = addressComponents.split ("\\:");
		if (components.length >=IPV6_NUMBER_OF_COMPONENTS_MIN && components.length <= IPV6_NUMBER_OF_COMPONENTS_MAX) {
			return isPreferredFormIPv6Address (addressComponents);
		}
		return false;
	}
	   
	private static boolean isPreferredFormIPv6Address (String addressComponents) {
		String[] components = addressComponents.split ("\\:");
		if (components.length == IPV6_NUMBER_OF_COMPONENTS_MAX) {
			for (String component : components) {
				// Each group must be one to four hex digits in either case, so an empty group
				// fails.
				if (!component.matches("[0-9a-fA-F][0-9a-fA-F]{0,3}"))
	                    return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((inetAddress == null) ? 0 : inetAddress.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof HostAddress))
			return false;
		HostAddress other = (HostAddress) obj;
		if (inetAddress == null) {
			if (other.inetAddress != null)
				return false;
		} else if (!inetAddress.equals(other.inetAddress))
			return false;
		return true;
	}
}
