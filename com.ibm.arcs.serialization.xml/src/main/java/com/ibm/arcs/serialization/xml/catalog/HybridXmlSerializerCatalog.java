/*
 * Presents two catalogs as one: a standalone catalog that callers can change, and the shared
 * extension registry catalog. Each single-value lookup asks the standalone catalog first and falls
 * back to the registry catalog only when the answer is null, so a standalone entry shadows a
 * registry entry for the same class, class name or tag. Set-valued queries merge both catalogs
 * into a new set. Every mutator touches only the standalone catalog, so registry contents stay as
 * the extension registry supplies them.
 */
package com.ibm.arcs.serialization.xml.catalog;

import com.ibm.arcs.serialization.xml.XmlSerializer;

import java.util.HashSet;
import java.util.Set;

/**
 * This class implements the XmlSerializerCatalog interface, providing
 * access to serializers and tags registered within both the
 * StandaloneXmlSerializerCatalog and the
 * ExtensionRegistryXmlSerializerCatalog.
 *
 */
public final class HybridXmlSerializerCatalog implements XmlSerializerCatalog, UpdatableXmlSerializerCatalog {

	/**
	 * Lazily created by getSharedInstance; the public constructor still lets callers build
	 * separate hybrids, each with its own standalone catalog.
	 */
	private static HybridXmlSerializerCatalog sharedInstance = null;
	private final static Object SHARED_INSTANCE_LOCK = new Object();

	/**
	 * Built per hybrid instance rather than taken from
	 * StandaloneXmlSerializerCatalog.getSharedInstance, so mappings added through that shared
	 * standalone catalog are not seen here.
	 */
	private final UpdatableXmlSerializerCatalog standaloneCatalog;
	private final XmlSerializerCatalog extensionRegistryCatalog;

	public static HybridXmlSerializerCatalog getSharedInstance() {
		synchronized (SHARED_INSTANCE_LOCK) {
			if (sharedInstance == null) {
				sharedInstance = new HybridXmlSerializerCatalog();
			}
			return sharedInstance;
		}
	}

	public HybridXmlSerializerCatalog() {
		this.standaloneCatalog = new StandaloneXmlSerializerCatalog();
		// This reaches the Eclipse extension registry, so construction throws when no registry is
		// available; every hybrid shares this one registry catalog.
		this.extensionRegistryCatalog = ExtensionRegistryXmlSerializerCatalog.getInstance();
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog#getSerializerForClass(java.lang.Class)
	 */
	@Override
	public XmlSerializer getSerializerForClass(Class<?> clazz) {
		XmlSerializer ser = null;

		ser = standaloneCatalog.getSerializerForClass(clazz);

		// A null from the standalone catalog means no mapping there; for example, a class
		// registered in both catalogs returns the standalone serializer.
		if (ser == null) {
			ser = extensionRegistryCatalog.getSerializerForClass(clazz);
		}

		return ser;
	}
	
	@Override
	public XmlSerializer getSerializerForClassByName(String className) {
		XmlSerializer ser = null;

		ser = standaloneCatalog.getSerializerForClassByName(className);

		// Same fallback by class name: the registry is asked only when the standalone catalog has
		// no serializer for the name.
		if (ser == null) {
			ser = extensionRegistryCatalog.getSerializerForClassByName(className);
		}
		
		return ser;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog#getSerializerForTag(java.lang.String)
	 */
	@Override
	public XmlSerializer getSerializerForTag(String tag) {
		XmlSerializer retval = null;
		// Each catalog resolves tag to class and class to serializer against its own maps, so a
		// tag mapped only in the standalone catalog whose class has a serializer only in the
		// registry catalog yields null from both.
		retval = this.standaloneCatalog.getSerializerForTag(tag);
		
		if (retval == null) {
			retval = this.extensionRegistryCatalog.getSerializerForTag(tag);
		}

		return retval;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog#getTagForClass(java.lang.Class)
	 */
	@Override
	public String getTagForClass(Class<?> clazz) {
		String retval;
		
		retval = this.standaloneCatalog.getTagForClass(clazz);
		
		// A standalone tag for the class wins; the registry's tag is returned only when the
		// standalone catalog has none.
		if (retval == null) {
			retval = this.extensionRegistryCatalog.getTagForClass(clazz);
		}
		return retval;
	}
	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog#getTags()
	 */
	@Override
	public Set<String> getTags() {
		Set<String> retval;

		// Copying into a new HashSet drops tags present in both catalogs and keeps the returned
		// set apart from either catalog's own set.
		retval = new HashSet<String>();
		retval.addAll(this.standaloneCatalog.getTags());
		retval.addAll(this.extensionRegistryCatalog.getTags());

		return retval;
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog#getSerializers()
	 */
	@Override
	public Set<XmlSerializer> getSerializers() {
		Set<XmlSerializer> retval;

		// A serializer registered in both catalogs appears once, as judged by its equals and
		// hashCode.
		retval = new HashSet<XmlSerializer>();
		retval.addAll(this.standaloneCatalog.getSerializers());
		retval.addAll(this.extensionRegistryCatalog.getSerializers());

		return retval;
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.UpdatableXmlSerializerCatalog#addTagMapping(java.lang.Class, java.lang.String)
	 */
	@Override
	public void addTagMapping(Class<?> clazz, String tag) {
		// Added mappings go into the standalone catalog, where they shadow any registry mapping
		// for the same class or tag.
		this.standaloneCatalog.addTagMapping(clazz, tag);
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.UpdatableXmlSerializerCatalog#clearTags()
	 */
	@Override
	public void clearTags() {
		// Only standalone tags are cleared; registry tags remain and still answer tag lookups
		// through the fallback.
		this.standaloneCatalog.clearTags();
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.UpdatableXmlSerializerCatalog#removeTag(java.lang.String)
	 */
	@Override
	public void removeTag(String tag) {
		this.standaloneCatalog.removeTag(tag);
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.UpdatableXmlSerializerCatalog#removeTagClass(java.lang.Class)
	 */
	@Override
	public void removeTagClass(Class<?> clazz) {
		this.standaloneCatalog.removeTagClass(clazz);
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.UpdatableXmlSerializerCatalog#addXmlSerializerMapping(java.lang.Class, com.ibm.arcs.serialization.xml.XmlSerializer)
	 */
	@Override
	public void addXmlSerializerMapping(Class<?> clazz, XmlSerializer serializer) {
		this.standaloneCatalog.addXmlSerializerMapping(clazz, serializer);
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.UpdatableXmlSerializerCatalog#clearXmlSerializers()
	 */
	@Override
	public void clearXmlSerializers() {
		this.standaloneCatalog.clearXmlSerializers();
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.UpdatableXmlSerializerCatalog#removeXmlSerializer(com.ibm.arcs.serialization.xml.XmlSerializer)
	 */
	@Override
	public void removeXmlSerializer(XmlSerializer serializer) {
		this.standaloneCatalog.removeXmlSerializer(serializer);
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.UpdatableXmlSerializerCatalog#removeXmlSerializerClass(java.lang.Class)
	 */
	@Override
	public void removeXmlSerializerClass(Class<?> clazz) {
		this.standaloneCatalog.removeXmlSerializerClass(clazz);
	}

	/* (non-Javadoc)
	 * @see com.ibm.arcs.serialization.xml.catalog.UpdatableXmlSerializerCatalog#clear()
	 */
	@Override
	public void clear() {
		// After clear, lookups still return registry serializers and tags, since only the
		// standalone catalog is emptied.
		this.standaloneCatalog.clear();
	}
}
