package com.ibm.arcs.serialization.xml.catalog;

import com.ibm.arcs.serialization.xml.XmlSerializer;

/**
 * Xml Serializer catalogs that support maintaining the catalog after
 * its initial creation implement this interface.
 * 
 */
public interface XmlSerializerCatalogMaintenance {
    
    /**
     * Adds a new mapping between a class and a tag
     * @param c		the class to map to the given tag
     * @param tag	the tag to map to the class
     */
    void addTagMapping(Class<?> c, String tag);
    /**
     * Clears all tag mappings for this catalog
     */
    void clearTags();
    /**
     * Removes the mapping for the given tag
     * @param tag	the tag to search for and remove
     */
    void removeTag(String tag);
    /**
     * Removes the mapping for the given class
     * @param c		the class to search for and remove
     */
    void removeTagClass(Class<?> c);
    
    /**
     * Adds a new mapping for a class to an xml serializer
     * @param c				the class to map to the given serializer
     * @param serializer	the serializer to map to the given class
     */
    void addXmlSerializerMapping(Class<?> c, XmlSerializer serializer);
    /**
     * Clears all the xml serializer mappings for this catalog
     */
    void clearXmlSerializers();
    /**
     * Removes the mapping for the given serializer
     * @param serializer	the serialier to search for and remove
     */
    void removeXmlSerializer(XmlSerializer serializer);
    /**
     * Removes the mapping for the given class
     * @param c				the class to search for and remove
     */
    void removeXmlSerializerClass(Class<?> c);

    /**
     * Removes all mappings from tag to class and from class to serializer
     */
    void clear();
}
