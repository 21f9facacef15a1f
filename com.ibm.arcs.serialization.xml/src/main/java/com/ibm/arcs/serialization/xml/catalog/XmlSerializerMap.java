package com.ibm.arcs.serialization.xml.catalog;

import com.ibm.arcs.serialization.xml.XmlSerializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An XML serializer map that contains a map of classes to xml serializers.
 * 
 */
public class XmlSerializerMap {
    /**
     * Each class has at most one serializer, while one serializer may serve many classes; putting
     * a class again replaces its serializer.
     */
    private final Map<Class<?>,XmlSerializer> map = new HashMap<Class<?>,XmlSerializer>();
    /**
     * Retrieves the set of classes available in this map
     * @return the set of classes available in this map
     */
    public Set<Class<?>> getClasses(){
        // This is the live key set, so removing from it removes mappings from this map.
        return this.map.keySet();
    }
    /**
     * Returns the set of available serializers in this map
     * @return the set of available serializers in this map
     */
    public Set<XmlSerializer> getXmlSerializers(){
        Set<XmlSerializer> serializers = new HashSet<XmlSerializer>();
        for(Class<?> key : this.getClasses()){
            serializers.add(this.map.get(key));
        }
        return serializers;
    }
    /**
     * Removes all mappings in this map
     */
    public void clear(){
        this.map.clear();
    }
    /**
     * Adds a new mapping for the given class to the given xml serializer
     * @param c		the class
     * @param xs	the xml serializer
     */
    public void put(Class<?> c, XmlSerializer serializer){
        this.map.put(c,serializer);
    }
    /**
     * Returns the xml serializer assigned to the given class
     * @param c		the class to search for
     * @return		the xml serializer
     */
    public XmlSerializer getXmlSerializer(Class<?> c){
        return this.map.get(c);
    }
    /**
     * Returns the xml serializer assigned to the given class
     * @param className		the class name to search for
     * @return		the xml serializer
     */
    public XmlSerializer getXmlSerializerForClassByName(String className){
        // Linear scan over all keys; two classes of the same name from different loaders make the
        // result depend on hash order.
        for(Class<?> key : this.map.keySet()){
            if(key.getName().equals(className)){
                return this.map.get(key);
            }
        }
        return null;
    }
    /**
     * Returns the classes mapped to the given xml serializer
     * @param serializer	the xml serializer to search for
     * @return		the classes mapped to the serializer
     */
    public Set<Class<?>> getClasses(XmlSerializer serializer){
        Set<Class<?>> classes = new HashSet<Class<?>>();
        for(Class<?> key : this.map.keySet()){
            // Serializers are compared with equals, so every class mapped to an equal serializer
            // is removed together.
            if(this.map.get(key).equals(serializer)){
                classes.add(key);
            }
        }
        return classes;
    }
    /**
     * Removes the mapping for the given class
     * @param c		the class to search for and remove
     */
    public void removeClass(Class<?> c){
        this.map.remove(c);
    }
    private void removeClasses(Set<Class<?>> classes){
        for(Class<?> c : classes){
            this.map.remove(c);
        }
    }
    /**
     * Removes the given xml serializer from this map
     * @param serializer	the xml serializer to remove from this map
     */
    public void removeXmlSerializer(XmlSerializer serializer){
        // Matching classes are collected first and removed afterwards, because removing during the
        // key set iteration would throw ConcurrentModificationException.
        removeClasses(getClasses(serializer));
    }
    /**
     * Removes the xml serializer assigned to the given class
     * @param className	the xml serializer assigned to the given class to remove
     */
    public void removeXmlSerializerByClassName(String className){
        removeClasses(getClassesForXmlSerializerByClassName(className));
    }
    private Set<Class<?>> getClassesForXmlSerializerByClassName(String className){
        Set<Class<?>> classes = new HashSet<Class<?>>();
        for(Class<?> key : this.map.keySet()){
            // This matches the serializer's own class name, not the mapped class, so it removes
            // every class served by serializers of that type.
            if(this.map.get(key).getClass().getName().equals(className)){
                classes.add(key);
            }
        }
        return classes;
    }
}
