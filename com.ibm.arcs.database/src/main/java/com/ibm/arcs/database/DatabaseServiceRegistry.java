package com.ibm.arcs.database;

import com.ibm.arcs.registry.StandardElementAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Class that interacts with the Eclipse extension registry to query the extensions defined for a particular
 * extension point. This class knows about service extensions and is used by a factory to construct DatabaseService
 * instances. 
 *  
 */
public class DatabaseServiceRegistry {
    
    public static final String serviceElementName = "service";
    
    /**
     * get all registered database services
     * 
     * @return all registered database services
     */
    public static final List<DatabaseService> getDatabaseServices() throws CoreException {
        List<DatabaseService> services = new ArrayList<DatabaseService>();
        // All elements under the service point are used, not just those named "service", and any
        // element that fails to load throws out of the whole call.
        for (IConfigurationElement element : getConfigurationElements()) {
            DatabaseService service = null;
            if ((service = extractDatabaseService(element)) != null) {
                services.add(service);
            }
        }
        return services;
    }
    
    /**
     * get the classes of all registered database services
     * 
     * @return classes of all registered database services
     */
    public static final List<Class<? extends DatabaseService>> getDatabaseServiceClasses() throws CoreException {
        List<Class<? extends DatabaseService>> classes = new ArrayList<Class<? extends DatabaseService>>();
        for (IConfigurationElement element : getConfigurationElements()) {
            Class<? extends DatabaseService> serviceClass = null;
            // extractDatabaseServiceClass either returns a class or throws, so the null check
            // never skips anything.
            if ((serviceClass = extractDatabaseServiceClass(element)) != null) {
                classes.add(serviceClass);
            }
        }
        return classes;
    }
    
    /**
     * get the id of a service class
     * 
     * @param aClass of which to get id
     * 
     * @return id of aClass
     */
    public static final String getId(Class<? extends DatabaseService> aClass) throws CoreException {
        for (IConfigurationElement element : getDatabaseServiceConfigurationElements()) {
            // Classes are compared by identity, and Class.forName may resolve through a different
            // class loader than the one that loaded aClass. In that case no match is found even
            // for a registered service.
            if (extractDatabaseServiceClass(element).equals(aClass)) {
                return StandardElementAttributes.extractId(element);
            }           
        }
        // This is reached both when nothing matches and when the service point has no service
        // elements.
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.arcs.database",
                "unable to find id for service " + aClass.getName()));
    }

    /**
     * get registered database service extension configuration elements
     * 
     * @return list of all database service configuration elements
     */
    public static final List<IConfigurationElement> getDatabaseServiceConfigurationElements() {
        return extractDatabaseServiceConfigurationElements(getConfigurationElements());
    }

    /**
     * extract database service elements
     * 
     * @param elements from which to extract database service elements
     * 
     * @return the database service elements
     */
    public static final List<IConfigurationElement> extractDatabaseServiceConfigurationElements(
            List<IConfigurationElement> elements) {
        List<IConfigurationElement> serviceElements = new ArrayList<IConfigurationElement>();
        for (IConfigurationElement element : elements) {
            if (isDatabaseServiceConfigurationElement(element)) {
                serviceElements.add(element);
            }
        }
        return serviceElements;
    }
    
    /**
     * test if an element is a database service configuration element
     * 
     * @param element of what to test
     * 
     * @return true iff element is a database service configuration element
     */
    public static final boolean isDatabaseServiceConfigurationElement(IConfigurationElement element) {
        return element.getName().equals(serviceElementName);
    }

    /**
     * get the list of configuration elements from the Eclipse Extension Registry
     * @return list of configuration elements
     */
    private static final List<IConfigurationElement> getConfigurationElements() {
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        if (extensionRegistry == null) {
            throw new RuntimeException("Unable to locate Eclipse platform extension registry");
        }
        return Arrays.asList(extensionRegistry.getConfigurationElementsFor(DatabaseService.POINT_ID));
    }
    
    /**
     * get a new database service based on a given id
     * 
     * @param id of database service to create
     * 
     * @return the newly created database service
     */
    public static final DatabaseService getDatabaseServiceById(String id) throws CoreException {
        return extractDatabaseService(getConfigurationElementById(id));
    }
    
    /**
     * get the database service configuration element based on a given id
     * 
     * @param id of database service configuration element to get
     * 
     * @return the database service configuration element
     */
    private static final IConfigurationElement getConfigurationElementById(String id) {
        for (IConfigurationElement element : getConfigurationElements()) {
            String attribute = element.getAttribute("id");
            // An element without an "id" attribute throws NullPointerException. Unlike the
            // protocol lookup, non-"service" elements are searched too.
            if (attribute.equals(id)) {
                return element;
            }
        }
        throw new IllegalArgumentException("unable to locate database service with id " + id);
    }
    
    /**
     * extract a database service from an evaluated configuration element
     * 
     * @param element from which to extract a database service
     * 
     * @return extracted database service
     */
    public static final DatabaseService extractDatabaseService(IConfigurationElement element) throws CoreException {
        Object extension = element.createExecutableExtension("class");
        if (extension instanceof DatabaseService) {
            return (DatabaseService) extension;
        }
        else {
            throw new IllegalArgumentException("class specified by service element is not a database service");
        }
    }
    
    /**
     * extract a database service class from a configuration element
     * 
     * @param element from which to extract a database service class
     * 
     * @return extracted database service class
     */
    @SuppressWarnings("unchecked")
    public static final Class<? extends DatabaseService> extractDatabaseServiceClass(IConfigurationElement element)
        throws CoreException {
        try {
            
            // Class.forName uses this class's loader, not the contributing bundle's, so classes
            // visible only to the contributing plug-in raise ClassNotFoundException, which is
            // wrapped as CoreException. A missing "class" attribute gives a null name and throws
            // NullPointerException, which is not wrapped.
            Class c = Class.forName(extractDatabaseServiceClassName(element));
            if (DatabaseService.class.isAssignableFrom(c)) {
                // The unchecked cast is backed by the isAssignableFrom test just above.
                return c;
            }
            else {
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.arcs.database",
                        "class " + c.getName() + " is not assignable to Class<? extends DatabaseService>"));
            }

        }
        catch (ClassNotFoundException e) {
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.arcs.database",
                    "exception while extracting database service class", e));
        }
    }
    
    /**
     * extract a database service class name from an evaluated configuration element
     * 
     * @param element from which to get class name
     * 
     * @return class name of extracted database service
     */
    public static final String extractDatabaseServiceClassName(IConfigurationElement element) {
        return element.getAttribute("class");
    }
}
