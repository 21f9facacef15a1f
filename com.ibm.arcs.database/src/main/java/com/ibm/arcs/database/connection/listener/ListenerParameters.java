package com.ibm.arcs.database.connection.listener;

import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.DatabaseServerName;
import com.ibm.arcs.host.HostName;
import com.ibm.arcs.host.HostPort;

/**
 * ListenerParameters define how to connect to a particular database server.
 * <p>
 * 
 * This is a query interface.
 */
public interface ListenerParameters {
    // Symbol for creating a hierarchical parameter
    public static final String POINT_ID = "com.ibm.arcs.database.ListenerParameters";

    
    /**
     * Returns database protocol on which database tables can be accessed, read, and written.
     * 
     * @return DatabaseProtocol on which tables can be accessed
     */
    public DatabaseProtocol getDatabaseProtocol();

    /**
     * Returns the name of the database server to connect with.
     * 
     * @return DatabaseServerName of 'the' database
     */
    public DatabaseServerName getDatabaseServerName();

    /**
     * Returns HostName of the database server.
     * 
     * @return HostName of the database server to connect with.
     */
    public HostName getHostName();

    /**
     * Returns HostPort of the host on which the database server is running.
     * 
     * @return HostPort of where the DBMS server is running
     */
    public HostPort getHostPort();

    /**
     * Redeclared so implementations are expected to define value equality over the parameters
     * rather than identity.
     */
    @Override
    public int hashCode();

    /**
     * Must stay consistent with hashCode, since parameters may be compared or used as map keys.
     */
    @Override
    public boolean equals(Object obj);
}
