package com.ibm.arcs.database;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Defines a set of recognized database conventions, associated with a particular JDBC subprotocol. For example, a
 * DatabaseProtocol might convey how to communicate with any database instances reachable over the Internet via 
 * the MySql JDBC subprotocol, while another might describe how to communicate with an instance accessible over 
 * DB2's DRDA protocol. Ths class maintains a onetoone relationship between recognized protcols and
 * protocol instances that describe those protocols.
 */
public class DatabaseProtocols {

    /*
     * Storage for the instances of protocol implementation objects
     */
    private static final Map<String, DatabaseProtocol> databaseProtocols =
            new ConcurrentHashMap<String, DatabaseProtocol>();

    /**
     * The logger must be initialized before the static block below, because
     * initializeDatabaseProtocols logs on failure and static initializers run in textual order.
     */
    private static final Logger logger = LoggerFactory.getLogger(DatabaseProtocols.class);

    static {
        // This runs once at class load. A null registry throws here, which surfaces as
        // ExceptionInInitializerError and leaves the class unusable afterwards.
        initializeDatabaseProtocols();
    }

    /**
     * Locate a protocol instance by the name under which it was registered
     * 
     * @param subProtocol the registered protocol name for which an instance is desired
     * @return the protocol implementation instances, or null if one was not found
     */
    public static DatabaseProtocol getDatabaseProtocol(String subProtocol) {
        // ConcurrentHashMap rejects null keys, so a null subProtocol throws NullPointerException
        // rather than returning null.
        return databaseProtocols.get(subProtocol);
    }

    /**
     * Locate all protocol instances
     * 
     * @return the collection of all database protocol implementation objects which are in force
     */
    public final static Collection<DatabaseProtocol> getDatabaseProtocols() {
        // This returns a live view of the map, not a copy; removal through it would change the
        // shared registry.
        return databaseProtocols.values();
    }

    /**
     * Add all protocol implementation objects from the extension registry to the collection of protocol objects known
     * to this manager. Note: no method is supplied to remove a protocol, since an instance remains valid for the
     * lifetime of the system.
     */
    private static void initializeDatabaseProtocols() {
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        if (registry == null) {
            throw new RuntimeException("Unable to locate Eclipse platform extension registry");
        }

        try {
            // Any exception aborts the remaining elements, but protocols already put stay
            // registered, so the map can be partially filled.
            initializeDatabaseProtocolsFromRegistry(registry);
        }
        catch (Exception e) {
            e.printStackTrace();
            logger.error("Unable to initialize database protocols list", e);
        }
    }

    /**
     * extract all valid database protocol configuration elements and create protocols for them
     * 
     * @param registry from which to get elements
     * 
     * @throws CoreException if a protocol could not be created from an element
     */
    private static void initializeDatabaseProtocolsFromRegistry(IExtensionRegistry registry) throws CoreException {
        for (IConfigurationElement element : registry.getConfigurationElementsFor(DatabaseProtocol.POINT_ID)) {
            Object extension = element.createExecutableExtension("class");

            if (extension instanceof DatabaseProtocol) {
                DatabaseProtocol protocol = (DatabaseProtocol) extension;
                // A missing "name" attribute is null, which makes containsKey throw
                // NullPointerException and stops initialization.
                String protocolName = element.getAttribute("name");

                // On a duplicate name the first registered protocol wins and later ones are only
                // logged. Registry order therefore decides which implementation is kept.
                if (databaseProtocols.containsKey(protocolName)) {
                    logger.error(
                            "DatabaseProtocol " + protocolName + "(id = " + element.getAttribute("id") + ") already exists in map ");
                }
                else {
                    databaseProtocols.put(protocolName, protocol);
                }
            }
        }
    }

}
