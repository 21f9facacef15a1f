/*
 * Mutable holder for the settings from which a ConnectionParameters is built: host, port,
 * credentials, database and server names, protocol, extra JDBC parameters and a type map. Setters
 * replace a field outright, while the add and remove methods change the list and map in place and
 * their getters hand back read-only views. getConnectionParameters and the String forms of
 * setDatabaseName and setDatabaseServerName are not implemented here, so each concrete subclass
 * supplies them and decides how these fields become parameters. equals and hashCode cover all nine
 * fields.
 */
package com.ibm.arcs.database.connection;

import com.ibm.arcs.database.DatabaseName;
import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.DatabaseServerName;
import com.ibm.arcs.host.HostCatalog;
import com.ibm.arcs.host.HostName;
import com.ibm.arcs.host.HostPort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractConnectionParametersBuilder implements ConnectionParametersBuilder
{
    private HostName hostName;
    private HostPort hostPort;
    /**
     * Credentials start as empty strings rather than null, so until a setter passes null their
     * getters return "".
     */
    private String userName = "";
    private String userPassword = "";
    private DatabaseName databaseName;
    private DatabaseServerName databaseServerName;
    private DatabaseProtocol databaseProtocol;
    /**
     * The list and map start empty and no method replaces them, so getAllJdbcParameters and
     * getTypeMap never return null.
     */
    private List<String> extraJdbcParameters = new ArrayList<String>();
    private Map<String, Class<?>> typeMap = new HashMap<String, Class<?>>();

    @Override
    public void setHostName(HostName hostName)
    {
        this.hostName = hostName;
    }

    /**
     * The string isn't wrapped directly. The HostName comes from calling addHostName on the object
     * HostCatalog.getNewHost() returns, so what is stored depends on that catalog.
     */
    @Override
    public void setHostName(String hostName)
    {
        this.hostName = HostCatalog.getNewHost().addHostName(hostName);
    }

    @Override
    public HostName getHostName()
    {
        return this.hostName;
    }

    @Override
    public void setHostPort(HostPort hostPort)
    {
        this.hostPort = hostPort;
    }

    /**
     * Wraps the number in a new HostPort, and this method does no range check of its own.
     */
    @Override
    public void setHostPort(int hostPort)
    {
        this.hostPort = new HostPort(hostPort);
    }

    @Override
    public HostPort getHostPort()
    {
        return this.hostPort;
    }

    @Override
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    @Override
    public String getUserName()
    {
        return this.userName;
    }

    @Override
    public void setUserPassword(String userPassword)
    {
        this.userPassword = userPassword;
    }

    @Override
    public String getUserPassword()
    {
        return this.userPassword;
    }
    
    @Override
    public void setDatabaseName(DatabaseName databaseName)
    {
        this.databaseName = databaseName;
    }
    
    @Override
    public DatabaseName getDatabaseName()
    {
        return this.databaseName;
    }
    
    @Override
    public void setDatabaseServerName(DatabaseServerName databaseServerName)
    {
        this.databaseServerName = databaseServerName;
    }
    
    @Override
    public DatabaseServerName getDatabaseServerName()
    {
        return this.databaseServerName;
    }
    
    @Override
    public void setDatabaseProtocol(DatabaseProtocol databaseProtocol)
    {
        this.databaseProtocol = databaseProtocol;
    }
    
    @Override
    public DatabaseProtocol getDatabaseProtocol()
    {
        return this.databaseProtocol;
    }
    
    /**
     * Duplicates are allowed and insertion order is kept, which is the order the parameters later
     * take.
     */
    @Override
    public boolean addJdbcParameter(String parameter)
    {
        return extraJdbcParameters.add(parameter);
    }

    /**
     * Appends the given list in order. It returns false only when that list is empty, and a null
     * list throws NullPointerException.
     */
    @Override
    public boolean addJdbcParameter(List<String> parameters)
    {
        return extraJdbcParameters.addAll(parameters);
    }

    /**
     * Removes only the first equal entry: from [a, b, a], removing "a" leaves [b, a].
     */
    @Override
    public boolean removeJdbcParameter(String parameter)
    {
        return extraJdbcParameters.remove(parameter);
    }

    /**
     * A read-only view, not a snapshot, so parameters added after this call are visible through
     * it.
     */
    @Override
    public List<String> getAllJdbcParameters()
    {
        return Collections.unmodifiableList(extraJdbcParameters);
    }

    /**
     * Overwrites any mapping for the same name and returns the previous class, or null when there
     * was none.
     */
    @Override
    public Class<?> addToTypeMap(String sqlTypeName, Class<?> classInstance)
    {
        return typeMap.put(sqlTypeName, classInstance);
    }

    @Override
    public void addToTypeMap(Map<String, Class<?>> newTypeMap)
    {
        // On a key clash the entry from newTypeMap wins.
        typeMap.putAll(newTypeMap);
    }

    @Override
    public Class<?> removeFromTypeMap(String sqlTypeName)
    {
        return typeMap.remove(sqlTypeName);
    }

    /**
     * Read-only view over the live map; later additions and removals show through it.
     */
    @Override
    public Map<String, Class<?>> getTypeMap()
    {
        return Collections.unmodifiableMap(typeMap);
    }
    
    /**
     * The hash changes whenever a setter or an add or remove method runs, so a builder must not be
     * changed while it serves as a key in a hash-based collection.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((databaseName == null) ? 0 : databaseName.hashCode());
        result = prime * result + ((databaseProtocol == null) ? 0 : databaseProtocol.hashCode());
        result = prime * result + ((databaseServerName == null) ? 0 : databaseServerName.hashCode());
        result = prime * result + ((extraJdbcParameters == null) ? 0 : extraJdbcParameters.hashCode());
        result = prime * result + ((hostName == null) ? 0 : hostName.hashCode());
        result = prime * result + ((hostPort == null) ? 0 : hostPort.hashCode());
        result = prime * result + ((typeMap == null) ? 0 : typeMap.hashCode());
        result = prime * result + ((userName == null) ? 0 : userName.hashCode());
        result = prime * result + ((userPassword == null) ? 0 : userPassword.hashCode());
        return result;
    }
    
    /**
     * Uses instanceof, so builders of different subclasses with the same settings are equal. The
     * list comparison is order-sensitive: [a, b] and [b, a] differ.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (!(obj instanceof AbstractConnectionParametersBuilder))
        {
            return false;
        }
        AbstractConnectionParametersBuilder other = (AbstractConnectionParametersBuilder) obj;
        if (databaseName == null)
        {
            if (other.databaseName != null)
            {
                return false;
            }
        }
        else if (!databaseName.equals(other.databaseName))
        {
            return false;
        }
        if (databaseProtocol == null)
        {
            if (other.databaseProtocol != null)
            {
                return false;
            }
        }
        else if (!databaseProtocol.equals(other.databaseProtocol))
        {
            return false;
        }
        if (databaseServerName == null)
        {
            if (other.databaseServerName != null)
            {
                return false;
            }
        }
        else if (!databaseServerName.equals(other.databaseServerName))
        {
            return false;
        }
        if (extraJdbcParameters == null)
        {
            if (other.extraJdbcParameters != null)
            {
                return false;
            }
        }
        else if (!extraJdbcParameters.equals(other.extraJdbcParameters))
        {
            return false;
        }
        if (hostName == null)
        {
            if (other.hostName != null)
            {
                return false;
            }
        }
        else if (!hostName.equals(other.hostName))
        {
            return false;
        }
        if (hostPort == null)
        {
            if (other.hostPort != null)
            {
                return false;
            }
        }
        else if (!hostPort.equals(other.hostPort))
        {
            return false;
        }
        if (typeMap == null)
        {
            if (other.typeMap != null)
            {
                return false;
            }
        }
        else if (!typeMap.equals(other.typeMap))
        {
            return false;
        }
        if (userName == null)
        {
            if (other.userName != null)
            {
                return false;
            }
        }
        else if (!userName.equals(other.userName))
        {
            return false;
        }
        if (userPassword == null)
        {
            if (other.userPassword != null)
            {
                return false;
            }
        }
        else if (!userPassword.equals(other.userPassword))
        {
            return false;
        }
        return true;
    }
}
