package com.ibm.arcs.database.connection;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A single managed database connection whose open and closed state can be queried and changed.
 */
public interface IConnection
{
    /**
     * Returns the parameters used to establish this connection.
     * 
     * @return this connection's parameters
     */
    public ConnectionParameters getConnectionParameters();

    /**
     * Connects to the database, if it is not already connected.
     * 
     * If the connection is already open it must return true.
     * 
     * @return True iff the connection is open after the method returns.
     * @throws ClassNotFoundException The driver class could not be found.
     * @throws SQLException Some other problem arose attempting to open the (new) connection.
     */
    public boolean connect() throws ClassNotFoundException, SQLException;

    /**
     * Attempts to commit any pending transaction on the underlying database connection.
     * 
     * @return True iff the commit succeeded.
     */
    public boolean commit();

    /**
     * Disconnects from the database, if it is connected.
     * 
     * @return True iff the connection has been disconnected.
     */
    public boolean disconnect();

    /**
     * Returns whether this connection is currently connected to the database.
     * 
     * @return True iff the connection is open.
     */
    public boolean isConnected();

    /**
     * Returns the java.sql.Connection underlying this IConnection wrapped connection.
     * 
     * @return The underlying Connection
     */
    public Connection getDBConnection();
}
