package com.ibm.arcs.database;

/**
 * An object that represents the name of a database instance.
 * <p>
 * The role of an object that represents the name of a database instance is threefold: 
 * <ol>
 *   <li>To represent the name of a database instance</li>
 *   <li>To validate the name of a database instance</li>
 *   <li>To provide the "equivalence" operation for a name of a database instance (i.e. what does it mean
 *       for two names of two database instances to refer to the same database instance?).
 *   </li>
 * </ol>
 * </p>
 *  
 */
public interface DatabaseName extends DatabaseIdentifier {
    
    /**
     * get the name of a database instance
     * 
     * @return the name of a database instance
     */
    public String getName();
    
    /**
     * get the hash code of the name of a database instance
     * 
     * @return the hash code of the name of a database instance
     */
    public int hashCode();
    
    /**
     * test for equality between Objects
     * 
     * @param obj other instance to check equality with
     * 
     * @return true if obj refers to the same database instance as this, false otherwise
     */
    public boolean equals(Object obj);

}
