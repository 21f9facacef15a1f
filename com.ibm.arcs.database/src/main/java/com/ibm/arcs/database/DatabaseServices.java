package com.ibm.arcs.database;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * In practice, a database service is a database-related offering. A service is related to a database protocol; it
 * may be exposed via a wellknown port via a particular protocol, and therefore be network accessible from platforms
 * other than its host. Based on the connection details supplied when a service is instantiated, it may be local to a
 * specific host, or its provided services may be accessed via a protocol supported listener over a network. Note that
 * a database service need not expose any databases.
 * <p>
 * This static class maintains a onetoone relationship between registered service names and the service instances
 * registered under them.
 */
public class DatabaseServices {

    /*
     * Storage for the instances of service implementation objects
     */
    private static final Map<String, DatabaseService> databaseServices =
            new ConcurrentHashMap<String, DatabaseService>();
    /**
     * The logger must be declared before the static block; otherwise it would still be null when
     * initializeDatabaseServices logs a failure.
     */
    private static final Logger logger = LoggerFactory.getLogger(DatabaseServices.class);
    static {
        initializeDatabaseServices();
    }

    /**
     * Locate a service instance by the name under which it was registered.
     * 
     * @param subProtocol the registered service name for which an instance is desired
     * @return the service implementation instances, or null if one was not found
     */
    public static DatabaseService getDatabaseService(String subProtocol) {
        return databaseServices.get(subProtocol);
    }

    /**
     * Locate all service instances which are known to this manager.
     * 
     * @return the collection of all database service impemenetation objects which are in force
     */
    public final static Collection<DatabaseService> getDatabaseServices() {
        return databaseServices.values();
    }

    /**
     * Add all service implementation objects from the extension registry to the collection of service objects known
     * to this manager. Note: no method is supplied to remove a service, since an instance remains valid for the
     * lifetime of the system.
     */
    private static void initializeDatabaseServices() {
        // Unlike DatabaseProtocols, a null registry is caught and logged here, so class loading
        // always succeeds and the map may simply stay empty.
        try {
            IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
            if (extensionRegistry == null) {
                throw new RuntimeException("Unable to locate Eclipse platform extension registry");
            }

            for (IConfigurationElement element : extensionRegistry.getConfigurationElementsFor(
                    DatabaseService.POINT_ID)) {
                Object extension = element.createExecutableExtension("class");

                if (extension instanceof DatabaseService) {
                    DatabaseService service = (DatabaseService) extension;
                    // A null name throws NullPointerException in containsKey and ends the loop;
                    // the services already added remain.
                    String serviceName = element.getAttribute("name");

                    // The first service registered under a name is kept and later duplicates are
                    // only logged.
                    if (databaseServices.containsKey(serviceName)) {
                        logger.error("DatabaseService " + serviceName + "(id = " +
                                element.getAttribute("id") + ") already exists in map ");
                    }
                    else {
                        databaseServices.put(serviceName, service);
                    }
                }
            }
        }
        catch (Exception e) {
            logger.error("Unable to initialize database services list", e);
        }
    }
}
