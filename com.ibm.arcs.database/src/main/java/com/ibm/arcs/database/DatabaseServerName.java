package com.ibm.arcs.database;

/**
 * An object that represents the name of a database server instance.
 * <p>
 * The role of an object that represents the name of a database server instance is threefold:
 * <ol>
 * <li>To represent the name of a database server instance</li>
 * <li>To validate the name of a database server instance</li>
 * <li>To provide the "equivalence" operation for a name of a database server instance (i.e. what does it mean for two
 * names of two database server instances to refer to the same database server instance?).</li>
 * </ol>
 * </p>
 * 
 */
public interface DatabaseServerName {

    /**
     * get the name of a database server instance
     * 
     * @return the name of a database server instance
     */
    public String getName();

    /**
     * get the hash code of the name of a database server instance
     * 
     * @return the hash code of the name of a database server instance
     */
    public int hashCode();

    /**
     * test this database server name for equality with another database server name
     * 
     * @param anObject other identifier to check equality with
     * 
     * @return true if anObject "refers to" the same database server instance as this, false otherwise
     */
    public boolean equals(Object anObject);

}
