package com.ibm.arcs.host;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks all the known hosts.
 * Includes the local host.
 * @see Host
 */
public final class HostCatalog {
    
	/**
	 * Host catalog cache 
	 */
	private static ArrayList<Host> cache = new ArrayList<Host> ();
	
	/**
	 * Localhost name
	 */
	public final static String LOCALHOST = "localhost";

	private static Host localHost = null;
	/**
	 * Logger
	 */
	private final static Logger logger = LoggerFactory.getLogger(HostCatalog.class);

	private HostCatalog() {
	}

	/**
	 * Returns an empty <code>Host</code>.
	 * The host is added to the cache before it is returned.
	 * @return host created
	 */
	public static Host getNewHost () {
		Host hostCreated;
		// The cache is the lock for every read and write of the catalog list.
		synchronized (cache) {
			hostCreated = new Host ();
			cache.add (hostCreated);
		}
		return hostCreated;
	}
	
	/**
	 * Returns an array containing all {@link Host} object the cache knows.
	 * @return all hosts in catalog
	 */
	public static Host[] getAllHosts () {
		synchronized (cache) {
			return cache.toArray (new Host[cache.size ()]);
		}
	}

	/**
	 * Returns array of {@link Host} object(s) bound to the specified name.
	 * @param hostName 
	 * 		  the host name, compared ignoring case
	 * @return all hosts bound to an associated host name
	 */
	public static Host[] getAllHostsWithName (String hostName) {
		Vector<Host> gotHosts = new Vector<Host> ();
		synchronized (cache) {
			for (Host host : cache) {
				for (HostName hostname : host.getHostNames ()) {
					// A host is added once for every matching alias, so the same host can appear
					// more than once in the result.
					if (hostname.getName ().equalsIgnoreCase (hostName))
						gotHosts.add (host);
				}
			}
		}
		return gotHosts.toArray (new Host[gotHosts.size ()]);
	}

	/**
	 * Returns array of {@link Host} object(s) bound to a specified host name or address.
	 * @param hostNameOrAddress 
	 * 		  hostname or IP address
	 * @return array of host object matching host name or address 
	 */
	public static Host[] getAllHostsWithNameOrAddress (String hostNameOrAddress) {
		Vector<Host> gotHosts = new Vector<Host> ();
		synchronized (cache) {
			for (Host host : cache) {
				for (HostName hostname : host.getHostNames ()) {
					// The name itself matches even when it has no addresses.
					if (hostname.getName ().equalsIgnoreCase (hostNameOrAddress)) {
						gotHosts.add (host);
						continue;
					}
					for (HostAddress hostAddress : hostname.getHostAddresses ()) {
						InetAddress inetAddress = hostAddress.getInetAddress ();
						// getHostName may trigger a reverse lookup while the cache lock is held.
						if (inetAddress.getHostName ().equalsIgnoreCase (hostNameOrAddress) ||
								inetAddress.getHostAddress ().equalsIgnoreCase (hostNameOrAddress)) {
							gotHosts.add (host);
							// Stops scanning this name's addresses after one match, but other
							// names of the same host can still add that host again.
							break;
						}
					}
				}
			}
		}
		return gotHosts.toArray (new Host[gotHosts.size ()]);
	}

	/** 
	 * Returns the instance of {@link Host} that represents this machine
	 * @return local host
	 */
	public static synchronized Host getLocalHost() {
		logger.debug("getLocalHost()");
		// Synchronized, so concurrent first calls create one local host and see it only once its
		// names are added.
		if (localHost != null) {
			logger.debug("localhost already defined, returning existing definition");
			return localHost;
		}
		localHost = getNewHost ();
		addAllLocalHostInterfaces (localHost);
		return localHost;
	}

	/**
	 * Returns the {@link HostName} with the input name bound to local host.
	 * @param name host name
	 * @return host name object bound to the local host
	 * @throws IllegalArgumentException 
	 * 		   if the specified host name is not bound to local host.
	 */
	public static HostName getLocalHostNameWithName (String name) throws IllegalArgumentException {
		// Triggers creation of the local host on first use; names are compared ignoring case.
		for (HostName hostName : getLocalHost().getHostNames()) 
			if (hostName.getName ().equalsIgnoreCase (name))
				return hostName; 
		throw new IllegalArgumentException ("The local host is not associated with specified name");
	}

	/**
	 * Adds all local network interfaces
	 * @param localHost 
	 * 		  host to add local network interfaces to
	 */
	private static void addAllLocalHostInterfaces (Host localHost) {		
		logger.debug ("enumerating all network interfaces and attaching to localhost");
		try {
			for (Enumeration<NetworkInterface> nwifEnum = NetworkInterface.getNetworkInterfaces (); 
						nwifEnum.hasMoreElements ();) {
				NetworkInterface nwif = nwifEnum.nextElement ();
				logger.trace ("nwif = " + nwif.getDisplayName ());
				for (Enumeration<InetAddress> inetAddressEnum = nwif.getInetAddresses (); inetAddressEnum.hasMoreElements ();) {
					InetAddress inetAddress = inetAddressEnum.nextElement ();
					// Reverse lookup; when it fails the textual address is used as the name, so
					// every address becomes its own host name.
					String canonicalHostName = inetAddress.getCanonicalHostName ();
					logger.trace ("  inad = " + inetAddress.getHostAddress ());
					logger.trace ("  canonicalHostName = " + canonicalHostName);
					// One HostName is created for each interface address, even when several
					// addresses share a canonical name.
					localHost.addHostName (canonicalHostName).addHostAddress (inetAddress);
				}
			}
		} 
		catch (SocketException ex) {
			// Errors are logged, not thrown, so the local host may end up with some or no names.
			logger.error ("socket exception occurred during enumeration of localhost network interfaces", ex);
		}
	}
}
