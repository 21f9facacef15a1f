package com.ibm.arcs.serialization.xml.catalog;

import com.ibm.arcs.serialization.xml.XmlSerializer;

/**
 * This class extends the AbstractXmlSerializerCatalog base class, adding
 * explicit methods to add and remove serializers.  For this reason,
 * instances of the StandaloneXmlSerializerCatalog can be managed explicitly
 * and should be used for development or deployment purposes when writing
 * stand-alone programs that do not run under the Eclipse run-time
 * environment.
 *
 */
public final class StandaloneXmlSerializerCatalog extends AbstractXmlSerializerCatalog implements UpdatableXmlSerializerCatalog {

	/**
	 * This is separate from instances made with new, such as the one each
	 * HybridXmlSerializerCatalog creates for itself.
	 */
	private static UpdatableXmlSerializerCatalog sharedInstance = null;
	private final static Object SHARED_INSTANCE_LOCK = new Object();

	/**
	 * The declared return type is XmlSerializerCatalog, so callers must cast it to add or remove
	 * mappings.
	 */
	public static XmlSerializerCatalog getSharedInstance() {
		synchronized (StandaloneXmlSerializerCatalog.SHARED_INSTANCE_LOCK) {
			if (sharedInstance == null) {
				sharedInstance = new StandaloneXmlSerializerCatalog();
			}
			return sharedInstance;
		}
	}

	/**
	 * This method explicitly adds a class to XML tag mapping.
	 *
	 * @param clazz class to be mapped to the specified tag
	 * @param tag tag with which to associate the specified class
	 */
	@Override
	public void addTagMapping(Class<?> clazz, String tag) {
		try {
			this.writeLock.lock();
			// The map takes the tag first, the reverse of this method's parameter order.
			this.xmlTagMap.put(tag, clazz);
		}
		finally {
			this.writeLock.unlock();
		}
	}
	
	/**
	 * This method clears all existing class to XML tag mappings from this
	 * catalog.
	 */
	@Override
	public void clearTags() {
		super.clearXmlTagMap();
	}
	
	/**
	 * This method removes the specified tag and the class it is mapped
	 * to from this catalog.  This method will do nothing if the specified
	 * tag does not exist within this catalog.
	 *
	 * @param tag XML tag to remove from this catalog
	 */
	@Override
	public void removeTag(String tag) {
		try {
			this.writeLock.lock();
			this.xmlTagMap.removeTag(tag);
		}
		finally {
			this.writeLock.unlock();
		}
	}
	
	/**
	 * This method removes the specified class and the XML tag it is mapped
	 * to from this catalog.  This method will do nothing if the specified
	 * class does not exist within this catalog.
	 *
	 * @param clazz Java class to remove from the tag map
	 */
	@Override
	public void removeTagClass(Class<?> clazz) {
		try {
			this.writeLock.lock();
			this.xmlTagMap.removeClass(clazz);
		}
		finally {
			this.writeLock.unlock();
		}
	}
	
	/**
	 * This method adds a Java class to XmlSerializer mapping.  The
	 * serializer instance represents the serializer instance to use to
	 * convert Java classes to/from XML.
	 *
	 * @param clazz Java class that the specified XmlSerializer can
	 *                convert to/from XML
	 * @param serializer serializer instance to associate with the specified
	 *                     Java class
	 */
	@Override
	public void addXmlSerializerMapping(Class<?> clazz, XmlSerializer serializer) {
		try {
			this.writeLock.lock();
			// A later mapping for the same class goes through the same put, under the write lock.
			this.xmlSerializerMap.put(clazz, serializer);
		}
		finally {
			this.writeLock.unlock();
		}
	}
	
	/**
	 * This method removes all existing Java class to XmlSerializer 
	 * instance mappings
	 */
	@Override
	public void clearXmlSerializers() {
		super.clearXmlSerializerMap();
	}
	
	/**
	 * This method removes all references to the specified XmlSerializer
	 *
	 * @param serializer serializer to be removed
	 */
	@Override
	public void removeXmlSerializer(XmlSerializer serializer) {
		try {
			this.writeLock.lock();
			this.xmlSerializerMap.removeXmlSerializer(serializer);
		}
		finally {
			this.writeLock.unlock();
		}
	}
	
	/**
	 * This method removes all XmlSerializer to Java class mappings
	 * associated with the specified class
	 *
	 * @param clazz Java class for which to remove all mappings to an
	 *                 XmlSerializer instance
	 */
	@Override
	public void removeXmlSerializerClass(Class<?> clazz) {
		try {
			this.writeLock.lock();
			this.xmlSerializerMap.removeClass(clazz);
		}
		finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Clears all serializers
	 */
	@Override
	public void clear() {
		// These are two separately locked steps, so a concurrent reader can see the serializers
		// cleared while the tags are still present.
		super.clearXmlSerializerMap();
		super.clearXmlTagMap();
	}
}
