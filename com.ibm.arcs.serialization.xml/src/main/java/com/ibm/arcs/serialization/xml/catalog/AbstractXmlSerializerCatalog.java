package com.ibm.arcs.serialization.xml.catalog;

import com.ibm.arcs.serialization.xml.XmlSerializer;

import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * This class provides a base implementation of the XmlSerializerCatalog.
 *
 */
public abstract class AbstractXmlSerializerCatalog implements XmlSerializerCatalog {

	/**
	 * These are two independent maps, tag to class and class to serializer. A tag lookup needs
	 * both, so a tag with no serializer for its class does not resolve.
	 */
	protected final XmlSerializerMap xmlSerializerMap = new XmlSerializerMap();
	protected final XmlTagMap xmlTagMap = new XmlTagMap();

	/**
	 * One read/write lock guards both maps: readers run concurrently and writers are exclusive.
	 * Every mutation of either map, including those in subclasses, must hold writeLock.
	 */
	protected final ReadWriteLock rwlock = new ReentrantReadWriteLock();
	protected final Lock readLock = this.rwlock.readLock();
	protected final Lock writeLock = this.rwlock.writeLock();
	
	/**
	 * This method simply returns a reference to the first XmlSerializer instance
	 * that was used to registered to handle the specified Java class.
	 *
	 * @param clazz class to locate a serializer for
	 *
	 * @return registered XmlSerializer instance responsible for converting
	 *           objects of the specified class to/from XML, or
	 *           <code>null</code> if no serializer exists for the
	 *           specified class
	 */
	@Override
	public final XmlSerializer getSerializerForClass(Class<?> clazz) {
		try {
			this.readLock.lock();
			return this.xmlSerializerMap.getXmlSerializer(clazz);
		}
		finally {
			this.readLock.unlock();
		}
	}
	
	/**
	 * This method attempts to locate a xml serializer for the specified
	 * class name
	 *
	 * @param className name of class for which to locate an XML serializer
	 *
	 * @return registered XmlSerializer instance responsible for converting
	 *           objects of the specified class to/from XML, or
	 *           <code>null</code> if no serializer exists for the
	 *           specified class
	 */
	@Override
	public final XmlSerializer getSerializerForClassByName(String className) {
		try {
			this.readLock.lock();
			return this.xmlSerializerMap.getXmlSerializerForClassByName(className);
		}
		finally {
			this.readLock.unlock();
		}
	}
	
	/**
	 * This method attempts to locate the XmlSerializer responsible for
	 * handling the specified XML tag.  The method works by first locating
	 * the Java class mapped to the specified tag, then locating the
	 * registered serializer for that class.
	 *
	 * @param tag XML tag to locate a serializer for
	 *
	 * @return XmlSerializer instance responsible for converting Java
	 *           classes with the specified tag to/from XML or <code>null</code>
	 *           if no serializer exists
	 *
	 * @see com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog#getSerializerForTag(java.lang.String)
	 */
	@Override
	public final XmlSerializer getSerializerForTag(String tag) {
		try {
			this.readLock.lock();
			Class clazz;
			// Both lookups run under a single read lock, so a writer cannot change the mapping
			// between resolving the class and resolving its serializer.
			clazz = this.xmlTagMap.getClass(tag);
			return this.xmlSerializerMap.getXmlSerializer(clazz);
		}
		finally {
			this.readLock.unlock();
		}
	}
	
	/**
	 * This method returns the registered XML tag for the specified Java
	 * class, or <code>null</code> if no XML tag for the specified class
	 * exists.
	 *
	 * @param clazz class to locate an XML tag for
	 *
	 * @return XML tag for the specified Java class or <code>null</code>
	 *           if no tag for the specified class exists
	 */
	@Override
	public final String getTagForClass(Class<?> clazz) {
		try {
			this.readLock.lock();
			return this.xmlTagMap.getTag(clazz);
		}
		finally {
			this.readLock.unlock();
		}
	}
	
	
	/**
	 * This method returns all of the tags registered in this catalog
	 *
	 * @return all tags registered in this catalog
	 */
	@Override
	public final Set<String> getTags() {
		try {
			this.readLock.lock();
			// The lock covers only the call itself; any iteration over the returned set happens
			// after the lock is released.
			return this.xmlTagMap.getTags();
		}
		finally {
			this.readLock.unlock();
		}
	}
	
	/**
	 * This method returns all of the XmlSerializers registered within this
	 * catalog
	 *
	 * @return all of the XmlSerializers registered within this catalog
	 */
	@Override
	public final Set<XmlSerializer> getSerializers() {
		try {
			this.readLock.lock();
			// As with getTags, only obtaining the set is locked.
			return this.xmlSerializerMap.getXmlSerializers();
		}
		finally {
			this.readLock.unlock();
		}
	}
	
	/**
	 * This method clears all registered serializers
	 */
	protected final void clearXmlSerializerMap() {
		try {
			this.writeLock.lock();
			this.xmlSerializerMap.clear();
		}
		finally {
			this.writeLock.unlock();
		}
	}
	
	/**
	 * This method clears all registered tags
	 */
	protected final void clearXmlTagMap() {
		try {
			this.writeLock.lock();
			this.xmlTagMap.clear();
		}
		finally {
			this.writeLock.unlock();
		}
	}
}
