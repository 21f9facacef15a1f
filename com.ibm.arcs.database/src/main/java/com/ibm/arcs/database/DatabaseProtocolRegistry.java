package com.ibm.arcs.database;

import com.ibm.arcs.registry.StandardElementAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Class that interacts with the Eclipse extension registry to query the extensions defined for a particular
 * extension point. This class knows about protocol extensions and is used by a factory to construct 
 * DatabaseProtocol instances.
 *  
 */
public class DatabaseProtocolRegistry {
    
    public static final String protocolElementName = "protocol";
    
    /**
     * get all registered database protocols
     * 
     * @return all registered database protocols
     */
    public static final List<DatabaseProtocol> getDatabaseProtocols() throws CoreException {
        List<DatabaseProtocol> protocols = new ArrayList<DatabaseProtocol>();
        // Elements whose class attribute cannot be instantiated make this method throw:
        // CoreException or IllegalArgumentException propagates out and no partial list is
        // returned. The null check never triggers, because extractDatabaseProtocol never returns
        // null.
        for (IConfigurationElement element : getDatabaseProtocolConfigurationElements()) {
            DatabaseProtocol protocol = null;
            if ((protocol = extractDatabaseProtocol(element)) != null) {
                protocols.add(protocol);
            }
        }
        return protocols;
    }
    
    /**
     * get protocols associated with a given service
     * 
     * @param service of which to get protocols
     * 
     * @return protocols of a given service
     */
    public static final List<DatabaseProtocol> getProtocolsForService(DatabaseService service) throws CoreException {
        return convertToDatabaseProtocol(getProtcolConfigurationElementsForService(service));
    }
    
    /**
     * get protocols associated with the service of a specified id
     * 
     * @param serviceId of service of which to get protocols
     * 
     * @return protocols associated with the service of a specified id
     */
    public static final List<DatabaseProtocol> getProtocolsForServiceById(String serviceId) {
        return convertToDatabaseProtocol(getProtocolConfigurationElementsForServiceById(serviceId));
    }
    
    /**
     * Unlike getDatabaseProtocols, any element that fails to load is dropped silently, so the
     * result may be shorter than the element list and is empty rather than failing when nothing
     * loads.
     */
    private static List<DatabaseProtocol> convertToDatabaseProtocol(List<IConfigurationElement> elements) {
        List<DatabaseProtocol> protocols = new ArrayList<DatabaseProtocol>();
        for (IConfigurationElement element : elements) {
            try {
                protocols.add(extractDatabaseProtocol(element));
            }
            catch (Exception e) {
                // skip elements that cannot be turned into a database protocol
            }
        }
        return protocols;
    }
    
    /**
     * get registered protocol extension configuration associated with a specified service
     * 
     * @param service of which to get protocol extension configurations
     * 
     * @return protocol extension configurations associated with the specified service
     */
    public static final List<IConfigurationElement> getProtcolConfigurationElementsForService(DatabaseService service)
        throws CoreException {
        // getId throws CoreException when the service's class is not registered under the service
        // extension point, so an unregistered service never reaches the protocol lookup.
        return getProtocolConfigurationElementsForServiceById(DatabaseServiceRegistry.getId(service.getClass()));
    }
    
    /**
     * get protocol extension configuration elements associated with the service of a specified id
     * 
     * @param serviceId of service of which to get protocol extension configurations
     * 
     * @return protocol extension configurations associated with the service of a specified id
     */
    private static final List<IConfigurationElement> getProtocolConfigurationElementsForServiceById(String serviceId) {
        // A protocol applies to the service when the service element names the protocol's class
        // among its children.
        List<String> protocolClassNames = new ArrayList<String>();
        for (IConfigurationElement service : DatabaseServiceRegistry.getDatabaseServiceConfigurationElements()) {
            if (serviceId.equals(StandardElementAttributes.extractId(service))) {
                protocolClassNames.addAll(extractAppliesTo(service));
            }
        }
        List<IConfigurationElement> elements = new ArrayList<IConfigurationElement>();
        for (IConfigurationElement element : getDatabaseProtocolConfigurationElements()) {
            if (protocolClassNames.contains(extractDatabaseProtocolClassName(element))) {
                elements.add(element);
            }
        }
        return elements;
    }
    
    /**
     * extract protocol class names from configuration element
     * 
     * @param element to extract protocols
     * 
     * @return protocol class names
     */
    public static final List<String> extractAppliesTo(IConfigurationElement element) {
        IConfigurationElement[] children = element.getChildren();
        // An element with no children yields an empty list. A child without a "class" attribute
        // contributes a null entry rather than being skipped.
        List<String> classNames = new ArrayList<String>(children.length);
        for (IConfigurationElement child : children) {
            String className = child.getAttribute("class");
            classNames.add(className);
        }
        return classNames;
    }

    /**
     * get all registered database protocol configuration elements
     * 
     * @return list of all database protocol configuration elements
     */
    public static final List<IConfigurationElement> getDatabaseProtocolConfigurationElements() {
        return extractDatabaseProtocolConfigurationElements(getConfigurationElements());
    }
    
    /**
     * extract database protocol configuration elements
     * 
     * @param elements from which to extract elements
     * 
     * @return the extracted elements
     */
    public static final List<IConfigurationElement> extractDatabaseProtocolConfigurationElements(
            List<IConfigurationElement> elements) {
        List<IConfigurationElement> protocolElements = new ArrayList<IConfigurationElement>();
        for (IConfigurationElement element : elements) {
            if (isDatabaseProtocolConfigurationElement(element)) {
                protocolElements.add(element);
            }
        }
        return protocolElements;
    }
    
    /**
     * test if element is a database protocol element
     * 
     * @param element to test
     * 
     * @return true if element is a database protocol element
     */
    public static final boolean isDatabaseProtocolConfigurationElement(IConfigurationElement element) {
        // Only elements named "protocol" count; other element kinds under the same extension point
        // are ignored.
        return element.getName().equals(protocolElementName);
    }

    /**
     * get the list of configuration elements from the Eclipse Extension Registry
     * @return list of configuration elements
     */
    public static final List<IConfigurationElement> getConfigurationElements() {
        // This uses RegistryFactory.getRegistry(), while DatabaseServiceRegistry uses
        // Platform.getExtensionRegistry(); both give the default registry, which is null when none
        // has been set up.
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        if (registry == null) {
            throw new RuntimeException("Unable to locate Eclipse platform extension registry");
        }
        return Arrays.asList(registry.getConfigurationElementsFor(DatabaseProtocol.POINT_ID));
    }
    
    /**
     * get a new database protocol based on a given id
     * 
     * @param id of database protocol to create
     * 
     * @return the newly created database protocol
     */
    public static final DatabaseProtocol getDatabaseProtocolById(String id) throws CoreException {
        return extractDatabaseProtocol(getDatabaseProtocolConfigurationElementById(id));
    }
    
    /**
     * get the database protocol configuration element based on a given id
     * 
     * @param id of database protocol configuration element to get
     * 
     * @return the database protocol configuration element
     */
    private static final IConfigurationElement getDatabaseProtocolConfigurationElementById(String id) {
        for (IConfigurationElement element : getDatabaseProtocolConfigurationElements()) {
            String attribute = element.getAttribute("id");
            // An element without an "id" attribute makes this throw NullPointerException before
            // any later element is examined.
            if (attribute.equals(id)) {
                return element;
            }
        }
        // When no element matches, this is unchecked, unlike the CoreException that
        // getDatabaseProtocolById declares.
        throw new IllegalArgumentException("unable to locate database protocol with id " + id);
    }
    
    /**
     * extract a database protocol from an evaluated configuration element
     * 
     * @param element of which to extract a database protocol
     * 
     * @return database protocol
     */
    public static final DatabaseProtocol extractDatabaseProtocol(IConfigurationElement element) throws CoreException {
        // A new instance is created on every call, so two calls for the same element give distinct
        // objects; equality between them depends on the protocol's own equals.
        Object extension = element.createExecutableExtension("class");
        if (extension instanceof DatabaseProtocol) {
            return (DatabaseProtocol) extension;
        }
        else {
            throw new IllegalArgumentException("class specified by protocol element is not a database protocol");
        }
    }
    
    /**
     * extract a database protocol class name from a configuration element
     * 
     * @param element from which to get protocol class name
     * 
     * @return database protocol class name
     */
    public static final String extractDatabaseProtocolClassName(IConfigurationElement element) {
        return element.getAttribute("class");
    }
}
