/*
 * Process-wide registry that maps ids to XmlSerializer instances read from the extension registry.
 * The single instance is created lazily and loads the map in its constructor.
 * reloadExtensionMappings clears the map and reads it again, and getConverter falls back to an
 * UnknownObjectXmlSerializer for ids not in the map.
 */
package com.ibm.arcs.xmlobject;

import com.ibm.arcs.serialization.xml.XmlSerializer;
import com.ibm.arcs.xmlobject.impl.UnknownObjectXmlSerializer;

import java.util.HashMap;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class XmlObjectCatalog {

	private static XmlObjectCatalog _instance = null;

	private static final Object LOCK = new Object();

	private final HashMap<String, XmlSerializer> xmlSerializers;

	private XmlObjectCatalog() {
		xmlSerializers = new HashMap<String, XmlSerializer>();
		loadExtensionsMap();
	}

	public static XmlObjectCatalog getInstance() {
		// Creation is guarded by LOCK, so concurrent first calls share one instance.
		synchronized (LOCK) {
			if (_instance == null) {
				_instance = new XmlObjectCatalog();
			}
			return _instance;
		}
	}

	public Set<String> getIds() {
		// This is a live key view, so it changes when the map is reloaded.
		return xmlSerializers.keySet();
	}

	public String getName() {
		return null;
	}

	public XmlSerializer getConverter(String id) {
		XmlSerializer converter = xmlSerializers.get(id);
		// A new fallback serializer is made on each miss and is not stored, so the map keeps only
		// registered ids.
		if (converter == null)
			converter = new UnknownObjectXmlSerializer();

		return converter;
	}

	// TODO need?
	void addExtension(IExtension extension) {

	}

	void removeExtension(IExtension extension) {

	}

	public void reloadExtensionMappings() {
		// Clearing first means that ids no longer contributed are gone after the reload.
		clearExtensionsMap();
		loadExtensionsMap();

	}

	void clearExtensionsMap() {
		xmlSerializers.clear();
	}

	private void loadExtensionsMap() {

		try {
			IExtensionRegistry registry = Platform.getExtensionRegistry();

			if (registry == null) {
				// TODO : Handle error, maybe exception
				throw new Exception("Unable to locate Eclipse platform extension registry");
			}

			IConfigurationElement[] extensionElements = registry.getConfigurationElementsFor(XmlObject.POINT_ID);
			for (IConfigurationElement element : extensionElements) {
				Object converter;
				try {
					// Instantiates the class named by the element's converter attribute.
					converter = element.createExecutableExtension("converter");
				}
				catch (CoreException e) {
					// A converter that fails to load is left out; the registry reports it, and the
					// other extensions are still read.
					continue;
				}
				// Objects that are not XmlSerializer are skipped; when an id repeats, the last
				// element read wins.
				if (converter instanceof XmlSerializer) {
					XmlSerializer serializer = (XmlSerializer) converter;
					xmlSerializers.put(element.getAttribute("id"), serializer);
				}
			}

		}
		catch (Exception e) {
			// TODO : Handle properly
		}

	}

}
