package com.ibm.arcs.database;

import com.ibm.arcs.database.connection.ConnectionParameters;

import java.sql.Connection;

/**
 * An object that represents a database. It allows connections to be created, based on a set of specific connection
 * parameters. The parameters contain information that allows the connection to be made.
 * 
 */
public interface Database {

    /**
     * get name of this database
     * 
     * @return name of this database
     */
    public DatabaseName getName();

    /**
     * get connection parameters of this database
     * 
     * @return connection parameters of this database
     */
    public ConnectionParameters getConnectionParameters();

    /**
     * get a new connection to this database
     * 
     * @return the newly created connection
     */
    public Connection getConnection();

}
