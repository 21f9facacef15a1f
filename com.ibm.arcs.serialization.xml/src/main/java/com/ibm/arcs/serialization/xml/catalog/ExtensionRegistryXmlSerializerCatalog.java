/*
 * Builds a class-to-serializer map and a tag-to-class map from configuration elements contributed
 * to the XmlSerializer.POINT_ID extension point, and keeps both in step as extensions are added or
 * removed. The single instance loads serializer elements, then tag elements, then registers an
 * inner listener whose added and removed callbacks pass each extension's elements back through the
 * same add and remove methods. Every map change takes the inherited write lock around one entry,
 * so readers in the base class see each mapping either before or after it is applied. A bad
 * element or a class that cannot be loaded is reported on standard error and skipped, so the rest
 * of the load goes on.
 */
package com.ibm.arcs.serialization.xml.catalog;

import com.ibm.arcs.serialization.xml.XmlSerializer;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryEventListener;
import org.eclipse.core.runtime.Platform;

/**
 * This class extends the AbstractXmlSerializerCatalog base class,
 * providing access to serializers and tags registered with the
 * Eclipse plugin platform extension registry.
 *
 */
public final class ExtensionRegistryXmlSerializerCatalog extends AbstractXmlSerializerCatalog {

	/**
	 * Created on the first getInstance call and guarded by SHARED_INSTANCE_LOCK rather than by the
	 * class monitor.
	 */
	private static XmlSerializerCatalog _instance = null;
	private final static Object SHARED_INSTANCE_LOCK = new Object();

	public static XmlSerializerCatalog getInstance() {
		
		// The null check and the assignment run under one lock, so concurrent first calls build
		// only one catalog; that first caller also pays for the full registry load done by the
		// constructor.
		synchronized (ExtensionRegistryXmlSerializerCatalog.SHARED_INSTANCE_LOCK) {
			if (ExtensionRegistryXmlSerializerCatalog._instance == null) {
				ExtensionRegistryXmlSerializerCatalog._instance = new ExtensionRegistryXmlSerializerCatalog();
			}
			return ExtensionRegistryXmlSerializerCatalog._instance;
		}
	}

	/**
	 * The listener is attached only after both initial loads, so later extension events update
	 * maps that already hold the registry's starting contents.
	 */
	private ExtensionRegistryXmlSerializerCatalog() {
		this.loadXmlSerializerMappings();
		this.loadTagMappings();
		this.attachListener();
	}
	
	private void loadXmlSerializerMappings() {
		this.addSerializerConfigurationElements(XmlSerializerConfigurationElements.getSerializerConfigurationElements());
	}

	private void addSerializerConfigurationElements(List<IConfigurationElement> elements) {
		XmlSerializer serializer;
		Class clazz;
		List<String> classNames;
		
		// The outer catch skips an element whose serializer or applies-to list cannot be
		// extracted; the inner catch skips only one class name, so an element naming classes A and
		// B, where B cannot be loaded, still maps A to the serializer.
		for (IConfigurationElement element : elements) {
			try {
				serializer = XmlSerializerConfigurationElements.extractXmlSerializer(element);
				classNames = XmlSerializerConfigurationElements.extractAppliesTo(element);
				
				for (String className : classNames) {
					try {
						this.writeLock.lock();
						// Class.forName resolves the name with the defining class loader of this
						// class.
						clazz = Class.forName(className);
						this.xmlSerializerMap.put(clazz, serializer);
					}
					catch (Exception ex) {
						System.err.println("unable to instantiate class " + className);
						ex.printStackTrace();
					}
					finally {
						this.writeLock.unlock();
					}
				}
			}
			catch (Exception ex) {
				System.err.println("unable to load serializer for configuration element");
				ex.printStackTrace();
			}
		}
	}

	private void removeSerializerConfigurationElements(List<IConfigurationElement> elements) {
		String className;
		for (IConfigurationElement element : elements) {
			// Removal goes by the serializer class name named in the element, not by its
			// applies-to class list.
			className = XmlSerializerConfigurationElements.extractXmlSerializerClassName(element);
			try {
				this.writeLock.lock();
				this.xmlSerializerMap.removeXmlSerializerByClassName(className);
			}
			finally {
				this.writeLock.unlock();
			}
		}
	}
	
	private void loadTagMappings() {
		this.addTagConfigurationElements(XmlSerializerConfigurationElements.getTagConfigurationElements());
	}
	
	private void addTagConfigurationElements(List<IConfigurationElement> elements) {
		Class clazz;
		String tag;
		String mappedToClassName;

		for (IConfigurationElement element : elements) {
			// The tag is put only after its mapsTo class loads; a failure prints the class name
			// without a stack trace and leaves the tag unmapped.
			tag = element.getAttribute("tag");
			mappedToClassName = element.getAttribute("mapsTo");
			try {
				this.writeLock.lock();
				clazz = Class.forName(mappedToClassName);
				this.xmlTagMap.put(tag, clazz);
			}
			catch (Exception ex) {
				System.err.println("unable to instantiate class " + mappedToClassName);
			}
			finally {
				this.writeLock.unlock();
			}
		}
	}
	
	private void removeTagConfigurationElements(List<IConfigurationElement> elements) {
		String tag;
		for (IConfigurationElement element: elements) {
			// Only the tag attribute is used here; the mapsTo class is not consulted when
			// removing.
			tag = element.getAttribute("tag");
			try {
				this.writeLock.lock();
				this.xmlTagMap.removeTag(tag);
			}
			finally{
				this.writeLock.unlock();
			}
		}
	}

	private void attachListener() {
		IExtensionRegistry registry;
		IRegistryEventListener listener;
		
		registry = getExtensionRegistry();
		
		try {
			this.writeLock.lock();
			listener = new ExtensionRegistryXmlSerializerCatalogListener(this);
			// Passing the point id limits callbacks to extensions of the serializer extension
			// point.
			registry.addListener(listener, XmlSerializer.POINT_ID);
		}
		finally {
			this.writeLock.unlock();
		}
	}
	
	private static IExtensionRegistry getExtensionRegistry() {
		IExtensionRegistry registry;
		
		// A null registry means no Eclipse registry is available; the unchecked exception then
		// makes the constructor, and so getInstance, fail.
		if ((registry = Platform.getExtensionRegistry()) == null) {
			throw new RuntimeException("Unable to locate Eclipse platform extension registry");
		}
		
		return registry;
	}

	
	
	/**
	 * Bridges registry events to the add and remove methods of catalogManaged, the catalog passed
	 * in at construction.
	 */
	private class ExtensionRegistryXmlSerializerCatalogListener
			implements IRegistryEventListener {

		private final ExtensionRegistryXmlSerializerCatalog catalogManaged;

		private ExtensionRegistryXmlSerializerCatalogListener(ExtensionRegistryXmlSerializerCatalog catalog) {
			this.catalogManaged = catalog;
		}

		/**
		 * @param extensions
		 * @see org.eclipse.core.runtime.IRegistryEventListener#added(org.eclipse.core.runtime.IExtension[])
		 */
		public void added(IExtension[] extensions) {
			List<IConfigurationElement> elements;

			// For each added extension, serializer elements are applied before tag elements, both
			// filtered from the same element list.
			for (IExtension ext : extensions) {
				elements = Arrays.asList(ext.getConfigurationElements());
				this.addSerializers(elements);
				this.addTags(elements);
			}
		}

		private void addSerializers(List<IConfigurationElement> elements) {
			List<IConfigurationElement> serializers;
			serializers = XmlSerializerConfigurationElements.getSerializerConfigurationElements(elements);
			this.catalogManaged.addSerializerConfigurationElements(serializers);
		}

		private void addTags(List<IConfigurationElement> elements) {
			List<IConfigurationElement> tags;
			tags = XmlSerializerConfigurationElements.getTagConfigurationElements(elements);
			catalogManaged.addTagConfigurationElements(tags);
		}
		
		/**
		 * @param extensionPoints
		 * @see org.eclipse.core.runtime.IRegistryEventListener#added(org.eclipse.core.runtime.IExtensionPoint[])
		 */
		public void added(IExtensionPoint[] extensionPoints) {
			
		}

		/**
		 * @param extensions
		 * @see org.eclipse.core.runtime.IRegistryEventListener#removed(org.eclipse.core.runtime.IExtension[])
		 */
		public void removed(IExtension[] extensions) {
			List<IConfigurationElement> elements;

			// For each removed extension, serializers are removed before tags, each picked out
			// from the extension's elements the same way as on add.
			for (IExtension ext : extensions) {
				elements = Arrays.asList(ext.getConfigurationElements());
				this.removeSerializers(elements);
				this.removeTags(elements);
			}
		}

		private void removeSerializers(List<IConfigurationElement> elements) {
			List<IConfigurationElement> serializers;
			serializers = XmlSerializerConfigurationElements.getSerializerConfigurationElements(elements);
			this.catalogManaged.removeSerializerConfigurationElements(serializers);
		}

		private void removeTags(List<IConfigurationElement> elements) {
			List<IConfigurationElement> tags;
			tags = XmlSerializerConfigurationElements.getTagConfigurationElements(elements);
			this.catalogManaged.removeTagConfigurationElements(tags);
		}

		/**
		 * @param extensionPoints
		 * @see org.eclipse.core.runtime.IRegistryEventListener#removed(org.eclipse.core.runtime.IExtensionPoint[])
		 */
		public void removed(IExtensionPoint[] extensionPoints) {
			
		}
	}
}
