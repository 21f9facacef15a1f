/*
 * Forwards each ConnectionParameters call to a wrapped instance, so a subclass can override
 * selected methods and leave the rest to the wrapped parameters. dispose is the exception: it does
 * nothing and does not dispose of the wrapped instance, so whoever owns that instance must dispose
 * of it separately. unwrap gives direct access to the wrapped object.
 */
package com.ibm.arcs.database.connection;

import com.ibm.arcs.database.DatabaseName;
import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.DatabaseServerName;
import com.ibm.arcs.host.HostName;
import com.ibm.arcs.host.HostPort;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class ConnectionParametersWrapper implements ConnectionParameters
{
    /**
     * Set once. The constructor doesn't check for null, so a null argument surfaces as a
     * NullPointerException on the first forwarded call.
     */
    private final ConnectionParameters underlyingConnectionParameters;

    public ConnectionParametersWrapper(ConnectionParameters underlyingConnectionParameters)
    {
        this.underlyingConnectionParameters = underlyingConnectionParameters;
    }

    @Override
    public void dispose()
    {
        // default implementation is to do nothing, subclasses can override if necessary
    }

    /**
     * This is the wrapped instance's own builder, so overrides made in a subclass of this wrapper
     * are not reflected in it.
     */
    @Override
    public ConnectionParametersBuilder getConnectionParametersBuilder()
    {
        return this.underlyingConnectionParameters.getConnectionParametersBuilder();
    }

    /**
     * Returns only the immediate wrapped object; with nested wrappers, each call peels off one
     * layer.
     */
    public ConnectionParameters unwrap()
    {
        return this.underlyingConnectionParameters;
    }

    /**
     * The wrapped instance opens the connection by itself. A subclass overriding getUrl or
     * getTypeMapAdditions here therefore doesn't change the connection unless it also overrides
     * this method.
     */
    @Override
    public Connection getConnection() throws SQLException
    {
        return this.underlyingConnectionParameters.getConnection();
    }

    @Override
    public DatabaseName getDatabaseName()
    {
        return this.underlyingConnectionParameters.getDatabaseName();
    }

    @Override
    public DatabaseProtocol getDatabaseProtocol()
    {
        return this.underlyingConnectionParameters.getDatabaseProtocol();
    }

    @Override
    public String getUrl()
    {
        return this.underlyingConnectionParameters.getUrl();
    }

    @Override
    public String getUrlWithHiddenPassword()
    {
        return this.underlyingConnectionParameters.getUrlWithHiddenPassword();
    }

    @Override
    public boolean isNetworkCapable()
    {
        return this.underlyingConnectionParameters.isNetworkCapable();
    }

    @Override
    public DatabaseServerName getDatabaseServerName()
    {
        return this.underlyingConnectionParameters.getDatabaseServerName();
    }

    @Override
    public HostName getHostName()
    {
        return this.underlyingConnectionParameters.getHostName();
    }

    @Override
    public HostPort getHostPort()
    {
        return this.underlyingConnectionParameters.getHostPort();
    }

    @Override
    public Map<String, Class<?>> getTypeMapAdditions()
    {
        return this.underlyingConnectionParameters.getTypeMapAdditions();
    }

    @Override
    public List<String> getJdbcParameters()
    {
        return this.underlyingConnectionParameters.getJdbcParameters();
    }

    @Override
    public String getUserName()
    {
        return this.underlyingConnectionParameters.getUserName();
    }

    @Override
    public String getUserPassword()
    {
        return this.underlyingConnectionParameters.getUserPassword();
    }
}
