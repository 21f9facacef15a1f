/*
 * Turns each arcsService element contributed to the com.ibm.arcs extension point into an object.
 * That object holds the element's id, its name and a newly instantiated IService. getArcsServices
 * reads the registry, passes each element through parseType, and caches the resulting array in a
 * static field. parseType skips elements with other names and logs and drops elements whose
 * construction fails. disposeTypes walks that cache calling dispose on each entry, which releases
 * a factory only when one is set.
 */
package com.ibm.arcs.service;

import com.ibm.arcs.IService;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ArcsService {

    private static final String TAG_ARCSSERVICE = "arcsService";
    private static final String ATT_ID = "id";
    private static final String ATT_NAME = "name";
    private static final String ATT_CLASS = "class";
    private static final String ATT_TARGETCLASS = "targetClass";

    private final IConfigurationElement configElement;
    private final String id;
    private final String name;
    private final IService service;

    private ArcsServiceFactory factory;

    /**
     * Null until the first getArcsServices call; after that it holds that call's result and is not
     * reassigned.
     */
    private static ArcsService[] cachedArcsServices = null;

    public ArcsService(IConfigurationElement confElement) {

	this.configElement = confElement;

	// A missing id throws IllegalArgumentException because its default is null. The name falls
	// back to the id, so an element with id "x" and no name is named "x".
	this.id = getAttribute(confElement, ATT_ID, null);
	this.name = getAttribute(confElement, ATT_NAME, this.id);
	// fails early if the class attribute is missing
	getAttribute(confElement, ATT_CLASS, null);

	// createExecutableExtension instantiates the class named by the class attribute. A platform
	// failure and a class that does not implement IService both become IllegalArgumentException,
	// which parseType catches.
	try {
	    this.service = (IService) confElement
		    .createExecutableExtension(ATT_CLASS);
	} catch (CoreException e) {
	    throw new IllegalArgumentException("Error creating ARCS Service");
	} catch (ClassCastException e) {
	    throw new IllegalArgumentException(
		    "ARCS Service must implement IArcsService");
	}
    }

    public static ArcsService[] getArcsServices() {
	// The cached array is returned even when it is empty, so later calls reuse the first result
	// instead of reading the registry again.
	if (cachedArcsServices != null) {
	    return cachedArcsServices;
	}

	IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
	IExtensionPoint pointArcsService = pluginRegistry.getExtensionPoint(
		"com.ibm.arcs", TAG_ARCSSERVICE);
	IExtension[] extensionArcsService = pointArcsService.getExtensions();

	ArrayList<ArcsService> services = new ArrayList<ArcsService>(20);
	for (int i = 0; i < extensionArcsService.length; i++) {
	    IExtension extension = extensionArcsService[i];
	    IConfigurationElement[] elements = extension.getConfigurationElements();
	    for (int j = 0; j < elements.length; j++) {
		ArcsService arcsService = parseType(elements[j], services.size());
		if (arcsService != null)
		    services.add(arcsService);
	    }
	}
	// Skipped and failed elements are left out, so the array can be shorter than the number of
	// elements seen.
	cachedArcsServices = services
		.toArray(new ArcsService[services.size()]);
	return cachedArcsServices;
    }

    @SuppressWarnings("unused")
    private static ArcsService parseType(IConfigurationElement element,
	    int index) {
	// Elements with another tag yield null and are left out without any message.
	if (!element.getName().equals(TAG_ARCSSERVICE))
	    return null;
	try {
	    return new ArcsService(element);
	} catch (Exception e) {
	    // With no name attribute and no id, this prints "Failed to load arcsService named [missing
	    // name attribute] in" followed by the declaring plugin's namespace and ":
	    // java.lang.IllegalArgumentException: Missing id attribute".
	    String name = element.getAttribute(ATT_NAME);
	    if (name == null)
		name = "[missing name attribute]";
	    String plugin = element.getDeclaringExtension()
		    .getNamespaceIdentifier();

	    String message = "Failed to load " + TAG_ARCSSERVICE + " "
		    + "named " + name + " in " + plugin;
	    System.err.println(message + ": " + e);

	    return null;
	}
    }

    public static void disposeTypes() {
	if (cachedArcsServices == null) {
	    return;
	}
	// The cache is kept, so getArcsServices afterwards returns these same instances.
	for (int i = 0; i < cachedArcsServices.length; i++) {
	    cachedArcsServices[i].dispose();
	}
    }

    /**
     * Returns the attribute value.
     * 
     * @param element
     *            element from which to read the attribute
     * @param name
     *            attribute name
     * @param defaultValue
     *            if attribute is missing, a default value to use or
     *            <code>null</code> if required
     * @return attribute value
     * @throws IllegalArgumentException
     *             if a required attribute is missing
     */
    private static String getAttribute(IConfigurationElement element,
	    String name, String defaultValue) {
	String value = element.getAttribute(name);
	if (value != null)
	    return value;
	// Only a null value counts as missing; passing a null default makes the attribute required.
	if (defaultValue != null)
	    return defaultValue;
	throw new IllegalArgumentException("Missing " + name + " attribute");
    }

    public void dispose() {
	// Clearing the field below makes a second call return at once.
	if (this.factory == null) {
	    return;
	}
	factory.dispose();
	factory = null;
    }

}
