package com.ibm.arcs.serialization.xml.catalog;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

/**
 * An XML tag map that contains a map of classes to xml identifier tags.
 * 
 */
public class XmlTagMap {
    /**
     * The map is bidirectional, so each tag maps to one class and each class to one tag; putting
     * an existing class under a new tag drops its old tag.
     */
    private final BidiMap tagMap = new DualHashBidiMap();
    
    public XmlTagMap(){}
    /** 
     * Retrieves the set of tags in the map
     * @return the set of tags
     */
    @SuppressWarnings("unchecked")
    public Set<String> getTags(){
        // The returned key set is live and unchecked cast to String.
        return this.tagMap.keySet();
    }
    /**
     * Retrieves the set of classes in the map
     * @return the set of classes
     */
    @SuppressWarnings("unchecked")
    public Set<Class<?>> getClasses(){
        // A copy is returned so callers cannot change the values side of the map.
        return new HashSet<Class<?>>(this.tagMap.values());
    }
    /**
     * Retrieves the class for the tag, or null if not found.
     * An exact match is preferred; otherwise the tag is matched ignoring case.
     * @param tag the tag to search for
     * @return the associated class, if found; otherwise null
     */
    @SuppressWarnings("unchecked")
    public Class<?> getClass(String tag){
        Class<?> tagClass = (Class<?>)this.tagMap.get(tag);
        if(tagClass!=null){
            return tagClass;
        }
        // Fallback is a linear case-insensitive scan; if several tags differ only in case, which
        // one wins depends on hash order.
        for(String key : (Set<String>)this.tagMap.keySet()){
            if(key.equalsIgnoreCase(tag)){
                return (Class<?>)this.tagMap.get(key);
            }
        }
        return null;
    }
    /**
     * Retrieves the tag for the class, or null if not found
     * @param c the class to search for
     * @return the associated tag, if found; null otherwise
     */
    public String getTag(Class<?> c){
        return (String)this.tagMap.getKey(c);
    }
    /**
     * Clears the map
     */
    public void clear(){
        this.tagMap.clear();
    }
    /**
     * Removes the given tag from the map
     * @param tag the tag to remove
     */
    public void removeTag(String tag){
        this.tagMap.remove(tag);
    }
    /**
     * Removes the given class from the map
     * @param c the class to remove
     */
    public void removeClass(Class<?> c){
        this.tagMap.removeValue(c);
    }
    /**
     * Adds the given tag to map to the given class
     * @param tag the tag
     * @param c the class mapped to the tag
     */
    @SuppressWarnings("unchecked")
    public void put(String tag, Class<?> c){
        this.tagMap.put(tag, c);
    }
}
