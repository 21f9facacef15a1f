package com.ibm.arcs.database.connection;

import com.ibm.arcs.database.DatabaseName;
import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.DatabaseServerName;
import com.ibm.arcs.host.HostName;
import com.ibm.arcs.host.HostPort;

import java.util.List;
import java.util.Map;

/**
 * Represents a component responsible for constructing <code>ConnectionParameters</code> instances.
 * <code>ConnectionParameters</code> embodies connection information. A
 * <code>ConnectionParametersBuilder</code> yields a <code>ConnectionParameters</code> through its
 * <code>getConnectionParameters()</code> method once it has been configured.
 *
 */
public interface ConnectionParametersBuilder
{
    /**
     * @return This builder's <code>ConnectionParameters</code>
     */
    public ConnectionParameters getConnectionParameters();

    /**
     * @param hostName This builder's database host name as a String, replacing any previous
     *            assignment
     */
    public void setHostName(String hostName);

    /**
     * @param hostName This builder's database host name as a <code>HostName</code>, replacing any
     *            previous assignment
     */
    public void setHostName(HostName hostName);

    /**
     * Returns this builder's database host name.
     *
     * @return The database host name as a HostName instance or null; null will only be returned if
     *            no such name has yet been assigned to this builder
     */
    public HostName getHostName();

    /**
     * @param hostPort This builder's database host port as a <code>HostPort</code>, replacing any
     *            previous assignment
     */
    public void setHostPort(HostPort hostPort);

    /**
     * @param hostPort This builder's database host port as an integer, replacing any previous
     *            assignment
     */
    public void setHostPort(int hostPort);

    /**
     * Returns this builder's database host port.
     *
     * @return The database host port as a HostPort instance or null; null will only be returned if
     *            no such port has yet been assigned to this builder
     */
    public HostPort getHostPort();

    /**
     * @param userName This builder's database user name as a String, replacing any previous
     *            assignment
     */
    public void setUserName(String userName);

    /**
     * Returns this builder's database user name.
     *
     * @return The database user name as a String
     */
    public String getUserName();

    /**
     * @param password This builder's database user password as a String, replacing any previous
     *            assignment
     */
    public void setUserPassword(String password);

    /**
     * Returns this builder's database user password.
     *
     * @return The database user password as a String
     */
    public String getUserPassword();
    
    /**
     * @param databaseName This builder's database instance name as a DatabaseName, replacing any
     *            previous assignment
     */
    public void setDatabaseName(DatabaseName databaseName);

    /**
     * @param databaseName This builder's database instance name as a String, replacing any
     *            previous assignment
     */
    public void setDatabaseName(String databaseName);
    
    /**
     * Returns this builder's database instance name.
     * 
     * @return The database instance name as a DatabaseName or null; null will only be returned
     *         if no such name has yet been assigned to this builder
     */
    public DatabaseName getDatabaseName();

    /**
     * @param databaseName This builder's database server name as a string, replacing any previous
     *            assignment
     */
    public void setDatabaseServerName(String databaseServerName);
    
    /**
     * @param databaseName This builder's database server name as a DatabaseServerName,
     *            replacing any previous assignment
     */
    public void setDatabaseServerName(DatabaseServerName databaseServerName);

    /**
     * Returns this builder's database server name.
     *
     * @return The database server name as a DatabaseServerName or null; null will only be
     *            returned if no such name has yet been assigned to this builder
     */
    public DatabaseServerName getDatabaseServerName();

    /**
     * @param protocol This builder's database protocol as a DatabaseProtocol, replacing any
     *            previous assignment
     */
    public void setDatabaseProtocol(DatabaseProtocol protocol);

    /**
     * Returns this builder's database protocol.
     *
     * @return The database protocol as a DatabaseProtocol or null; null will only be returned if
     *            no such protocol has yet been assigned to this builder
     */
    public DatabaseProtocol getDatabaseProtocol();

    /**
     * @param parameter This builder's extra JDBC parameter as a String
     * @return True iff the specified parameter has been successfully added
     */
    public boolean addJdbcParameter(String parameter);

    /**
     * @param parameters This builder's extra JDBC parameters as a List<String>
     * @return True iff the parameters of this builder changed as a result of the call
     */
    public boolean addJdbcParameter(List<String> parameters);

    /**
     * @param jdbcParameter This builder's extra JDBC parameter to be removed as a String
     * @return True iff the parameter was found and removed
     */
    public boolean removeJdbcParameter(String jdbcParameter);

    /**
     * Returns all of this builder's extra JDBC parameters.
     *
     * @return A List<String> with 0..n parameters
     */
    public List<String> getAllJdbcParameters();

    /**
     * Adds a user-defined class instance to this builder's type map. Calling this method with the
     * same args results in a default "overwrite" operation on the underlying map.
     *
     * @param name The user defined type's name
     * @param mapping The class instance to be paired with name in the type map
     * @return The previous mapping or null if none was set
     */
    public Class<?> addToTypeMap(String name, Class<?> mapping);

    /**
     * Adds all of the keys/class instance pairs in the argument map to this builder's type map.
     * Existing keys will be overwritten.
     *
     * @param newTypeMap A key->class instance map
     */
    public void addToTypeMap(Map<String, Class<?>> newTypeMap);

    /**
     * Removes the specified type mapping from this builder's type map.
     *
     * @param name The type name to remove
     * @return The paired class instance or null, if the mapping couldn't be found
     */
    public Class<?> removeFromTypeMap(String name);

    /**
     * Returns all type map mappings this builder includes in the database connections it sources.
     *
     * @return An immutable map
     */
    public Map<String, Class<?>> getTypeMap();
}
