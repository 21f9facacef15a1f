package com.ibm.arcs.database;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.database.connection.ConnectionParameters;
import com.ibm.arcs.database.connection.ConnectionParametersBuilder;
import com.ibm.arcs.database.connection.listener.ListenerParameters;

import javax.sql.ConnectionPoolDataSource;

import org.eclipse.core.runtime.CoreException;

/**
 * An object that describes a means of communicating with a database. It does not indicate anything about databases
 * accessible via the communication channels it relies on.
 * <p>
 * Instances of this class should provide the ability to build connection parameters with the assistance of 
 * data-specific builders.
 * </p>
 *  
 */
public interface DatabaseProtocol {
    
    /**
     * unique identifier of extension point of database protocols in the Eclipse platform extension registry
     */
    public static final String POINT_ID = "com.ibm.arcs.database.protocol";

    /**
     * get the name of this database protocol
     * 
     * @return name of this database protocol
     */
    public String getName();

    /**
     * get the JDBC subprotocol of this database protocol
     * 
     * @return JDBC subprotocol of this database protocol
     */
    public String getJdbcSubProtocol();

    /**
     * test if this database protocol defines a network-capable protocol
     * 
     * @return true if this database protocol defines a network-capable protocol
     */
    public boolean isNetworkCapable();

    /**
     * get the class that builds connection parameters for this database protocol
     * 
     * @return the class that builds connection parameters for this database protocol
     */
    public ConnectionParametersBuilder getConnectionParametersBuilder();

    /**
     * create listener parameters for this database protocol based on provided parameters
     * 
     * @param parameters from which to construct listener parameters
     * 
     * @return listener parameters
     */
    public ListenerParameters createListenerParameters(HierarchicalParameter parameters) throws CoreException;

    /**
     * create connection parameters for this database protocol based on provided parameters
     * 
     * @param parameters from which to construct connection parameters
     * 
     * @return connection parameters
     */
    public ConnectionParameters createConnectionParameters(HierarchicalParameter parameters) throws CoreException;

    /**
     * create a connection pool data source for this database protocol based on provided connection parameters
     * 
     * @param connectionParameters from which to construct the data source
     * 
     * @return connection pool data source
     */
    public ConnectionPoolDataSource createConnectionPoolDataSource(ConnectionParameters connectionParameters)
            throws CoreException;

    /**
     * get the hash code of this database protocol
     * 
     * @return hash code of this database protocol
     */
    public int hashCode();

    /**
     * test for equality between Objects
     * 
     * @param obj other instance to check equality with
     * 
     * @return true if obj is equal to this, false otherwise
     */
    public boolean equals(Object obj);

}
