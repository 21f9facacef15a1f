package com.ibm.arcs.database;

import com.ibm.arcs.host.Host;

import java.util.List;

/**
 * 
 * An object that represents a database server. It provides access to database instances managed by the host.
 * 
 */
public interface DatabaseServer {

    /**
     * get host of this database server
     * 
     * @return host of this database server
     */
    public Host getHost();

    /**
     * get the databases managed by this server
     * 
     * @return databases managed by this server
     */
    public List<Database> getDatabases();

}
