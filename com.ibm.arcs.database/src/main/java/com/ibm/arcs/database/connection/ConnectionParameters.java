package com.ibm.arcs.database.connection;

import com.ibm.arcs.database.DatabaseName;
import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.DatabaseServerName;
import com.ibm.arcs.host.HostName;
import com.ibm.arcs.host.HostPort;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This is the interface for database connection parameters.  It must be implemented by all
 * database connections.
 * <br><br>
 * This interface also exposes <code>getTypeMapAdditions()</code>, which allows an implementation
 * to specify additional type map entries.  <code>getTypeMap</code> on a database connection
 * typically returns an empty type map.  User-defined data types, however, are not automatically
 * added to the type map so they may be queried through JDBC.  This method allows what amounts to
 * hijacking a connection such that it requests additional type map entries on behalf of the calling
 * client.
 *
 */
public interface ConnectionParameters
{
    /**
     * These are shared immutable defaults, so any attempt to add to them throws an
     * UnsupportedOperationException.
     */
    static final List<String> EMPTY_JDBC_PARAMETERS = Collections.emptyList();
    /**
     * Implementations with nothing to add can return this instead of null.
     */
    static final Map<String, Class<?>> EMPTY_TYPE_MAP = Collections.emptyMap();

    /**
     * Returns whether connections obtained from this instance are capable of network connection,
     * i.e. whether the URL contains a valid host machine name or network address.
     *
     * @return True iff the instance may be used for a network connection.
     */
    public boolean isNetworkCapable();

    /**
     * Disposes of this <code>ConnectionParameters</code> instance.  Implementations should use this
     * method to release any system resources they have obtained on the behalf of this instance.
     */
    public void dispose();

    /**
     * Returns a <code>ConnectionParametersBuilder</code> corresponding to this instance.
     *
     * @return A <code>ConnectionParametersBuilder</code>
     */
    public ConnectionParametersBuilder getConnectionParametersBuilder();

    /**
     * Returns a connection to this parameter instance's database.  If special user-defined type map
     * entries are provided, they are added to the connection's type map.
     *
     * @return A java.sql.Connection to the database
     * @exception SQLException JDBC error, thrown if the connection fails
     */
    public Connection getConnection() throws SQLException;

    /**
     * Returns a URL which may be used to connect to this parameter instance's database.
     *
     * @return A JDBC URL as a String.
     */
    public String getUrl();

    /**
     * Returns a URL which may be used to connect to this parameter instance's database, where the
     * password is hidden if one is specified.
     *
     * @return A JDBC URL as a String, where the password portion of the URL is hidden
     */
    public String getUrlWithHiddenPassword();

    /**
     * Returns a <code>DatabaseProtocol</code> representing the type of database server for which
     * this instance holds connection parameters.
     *
     * @return A DatabaseProtocol representing the type of database server for which this instance
     *           holds connection parameters
     */
    public DatabaseProtocol getDatabaseProtocol();

    /**
     * Returns a DatabaseServerName instance which represents the physical host machine where this
     * instance's database resides.
     *
     * @return A DatabaseServerName.
     */
    public DatabaseServerName getDatabaseServerName();

    /**
     * Returns a HostName instance which represents the physical host machine where this instance's
     * database resides.
     *
     * @return A HostName.
     */
    public HostName getHostName();

    /**
     * Returns a HostPort instance which represents the port of the database accessible from this
     * host.
     *
     * @return A HostPort.
     */
    public HostPort getHostPort();

    /**
     * Returns a DatabaseName instance which represents this instance's database name.
     *
     * @return A DatabaseName.
     */
    public DatabaseName getDatabaseName();

    /**
     * Returns the user name for this instance's configured database.
     *
     * @return A user name as a String.
     */
    public String getUserName();

    /**
     * Returns the user password for this instance's configured database.
     *
     * @return A password as a String.
     */
    public String getUserPassword();

    /**
     * Returns any extra database-specific parameters that were passed to this instance at
     * creation time.
     *
     * @return The extra parameters as a List of Strings.
     */
    public List<String> getJdbcParameters();
    
    /**
     * Returns additions to the normal type map this parameter instance wishes to add to connections
     * it creates. The type map additions are useful as they allow a user to register
     * user-defined types.
     *
     * @return An empty type map if no additions have been provided, otherwise the additions.
     */
    public Map<String, Class<?>> getTypeMapAdditions();
}
