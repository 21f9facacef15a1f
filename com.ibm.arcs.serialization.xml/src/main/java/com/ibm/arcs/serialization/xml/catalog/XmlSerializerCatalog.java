package com.ibm.arcs.serialization.xml.catalog;

import com.ibm.arcs.serialization.xml.XmlSerializer;

import java.util.Set;

/**
 * An XML serializer catalog is a read-only index of serializers
 * and tags.
 * 
 */
public interface XmlSerializerCatalog {
    /**
     * Returns the serializer associated exactly with the type of c
     * @param c   the class to find a serializer for
     * @return  a serializer to convert obj to an from XML
     */
    XmlSerializer getSerializerForClass(Class<?> c);
    /**
     * Returns the serializer associated exactly with the class name
     * @param className   the classname to find a serializer for
     * @return  a serializer to convert obj to an from XML
     */
    XmlSerializer getSerializerForClassByName(String className);
    
    /**
     * Returns a handler for the given tag
     * @param tag   the tag for which to find a serializer
     * @return  a serializer to convert obj to an from XML
     */
    XmlSerializer getSerializerForTag(String tag);
    /**
     * Returns the tag associated with the given class
     * @param c the class to find a tag for
     * @return  a tag that can be used to deserialize objects of the given class
     */
    String getTagForClass(Class<?> c);
    /**
     * Returns all the tags associated with this catalog
     * @return the tags associated with this catalog.
     */
    Set<String> getTags();
    
    /**
     * Retrieves the set of serializers in this catalog
     * @return the set of serializers in this catalog.
     */
    Set<XmlSerializer> getSerializers();
}
