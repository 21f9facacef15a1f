/*
 * Holds the fixed settings for opening a JDBC connection (driver, protocol, database name,
 * credentials, extra URL parameters and type map additions) and opens connections from them.
 * getConnection passes the subclass's getUrl result to the driver, then extends the new
 * connection's type map with the additions held here. Subclasses can use
 * appendExtraJdbcParametersToUrl and the has-tests while building that URL. All fields are set
 * once in the constructor, where the type map is copied, so later changes to the caller's map
 * don't reach this instance.
 */
package com.ibm.arcs.database.connection;

import com.ibm.arcs.database.DatabaseName;
import com.ibm.arcs.database.DatabaseProtocol;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractConnectionParameters implements ConnectionParameters
{
    /**
     * Named after the class passed to the constructor, so a subclass logs under its own name.
     */
    protected final Logger logger;

    /**
     * Nothing travels through Driver.connect's Properties argument, so whatever the driver needs
     * must be carried by the URL from getUrl.
     */
    protected final Properties EMPTY_PROPERTIES = new Properties();

    private final Driver driver;
    private final String userName;
    private final String userPassword;
    private final DatabaseName databaseName;
    private final DatabaseProtocol databaseProtocol;
    /**
     * Stored as given rather than copied, so changes the caller makes to that list later show up
     * here.
     */
    private final List<String> extraJdbcParameters;
    private final Map<String, Class<?>> typeMapAdditions;

    /**
     * Of the arguments, only typeMapAdditions is read here. It must be non-null and, since it is
     * copied into a ConcurrentHashMap, hold no null key or value, or a NullPointerException
     * follows.
     */
    public AbstractConnectionParameters(Class<?> clazz, Driver driver, DatabaseProtocol databaseProtocol, DatabaseName databaseName,
                                 String userName, String userPassword, List<String> extraJdbcParameters,
                                 Map<String, Class<?>> typeMapAdditions)
    {
        this.driver = driver;
        this.databaseProtocol = databaseProtocol;
        this.databaseName = databaseName;
        this.userName = userName;
        this.userPassword = userPassword;
        this.extraJdbcParameters = extraJdbcParameters;
        this.typeMapAdditions = copyTypeMap(typeMapAdditions);
        this.logger = LoggerFactory.getLogger(clazz.getName());
    }

    /**
     * Synchronized, so calls on one instance open their connections one at a time.
     */
    @Override
    public synchronized Connection getConnection() throws SQLException
    {
        Connection connection = driver.connect(getUrl(), this.EMPTY_PROPERTIES);
        // If the driver hands back a null type map, or there are no additions, the connection is
        // returned with its type map unchanged.
        Map<String, Class<?>> typeMap = connection.getTypeMap();

        // we wish to add type map additions, if any; the map is set back, as a driver may hand out
        // a copy of its own
        if (hasTypeMapAdditions() && typeMap != null) {
            // putAll replaces any entry the driver already had under the same SQL type name.
            typeMap.putAll(getTypeMapAdditions());
            connection.setTypeMap(typeMap);
        }

        return connection;
    }

    @Override
    public void dispose()
    {
        // default implementation is to do nothing, subclasses can override if necessary
    }

    @Override
    public String getUserName()
    {
        return userName;
    }

    @Override
    public String getUserPassword()
    {
        return userPassword;
    }

    @Override
    public DatabaseName getDatabaseName()
    {
        return databaseName;
    }

    @Override
    public DatabaseProtocol getDatabaseProtocol()
    {
        return databaseProtocol;
    }

    /**
     * Returns the stored list itself, not a read-only view, so callers can change what later URLs
     * contain.
     */
    @Override
    public List<String> getJdbcParameters()
    {
        return extraJdbcParameters;
    }

    /**
     * A read-only view over the internal copy, so it reflects the map but can't be used to change
     * it.
     */
    @Override
    public Map<String, Class<?>> getTypeMapAdditions()
    {
        return Collections.unmodifiableMap(typeMapAdditions);
    }

    /**
     * Copies entry by entry into a new ConcurrentHashMap. For example, {"ADDR" -> Address.class}
     * yields a separate map with that one entry. A null map fails on keySet, and a null key or
     * value is rejected by ConcurrentHashMap.put.
     */
    protected static final Map<String, Class<?>> copyTypeMap(Map<String, Class<?>> typeMap)
    {
        Map<String, Class<?>> copyMap = new ConcurrentHashMap<String, Class<?>>();

        for (String key : typeMap.keySet())
        {
            Class<?> value = typeMap.get(key);

            copyMap.put(key, value);
        }

        return copyMap;
    }

    /**
     * Unlike the password test, the name isn't trimmed: " " counts as a user name, while a
     * password of only spaces counts as absent.
     */
    protected final boolean hasUserName()
    {
        if (userName == null || userName.length() <= 0)
        {
            return false;
        }

        return true;
    }

    protected final boolean hasUserPassword()
    {
        if (userPassword == null || userPassword.trim().length() <= 0)
        {
            return false;
        }

        return true;
    }

    protected final boolean hasDatabaseProtocol()
    {
        if (databaseProtocol == null)
        {
            return false;
        }

        return true;
    }

    protected final boolean hasDatabaseName()
    {
        if (databaseName == null || databaseName.getName().trim().length() <= 0)
        {
            return false;
        }

        return true;
    }

    protected final boolean hasExtraJdbcParameters()
    {
        if (extraJdbcParameters.size() <= 0)
        {
            return false;
        }

        return true;
    }

    /**
     * Not final, unlike the other tests, so a subclass can override it and thereby decide whether
     * getConnection merges the additions at all.
     */
    protected boolean hasTypeMapAdditions()
    {
        if (typeMapAdditions.size() <= 0)
        {
            return false;
        }

        return true;
    }

    /**
     * Joins the parameters with ';' and adds no leading or trailing separator: ["a=1", "b=2"]
     * appends "a=1;b=2". Any separator before them is the caller's job.
     */
    protected void appendExtraJdbcParametersToUrl(StringBuilder builder)
    {
        if (!hasExtraJdbcParameters())
            return;

        for (Iterator<String> it = extraJdbcParameters.iterator(); it.hasNext();)
        {
            String parameter = it.next();

            builder.append(parameter);
            if (it.hasNext())
            {
                builder.append(';');
            }
        }
    }

    /**
     * Combines six fields with multiplier 31, taking null as 0. The driver is left out, which
     * keeps hashes consistent with equals, since equals compares drivers only by class.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((databaseName == null) ? 0 : databaseName.hashCode());
        result = prime * result + ((databaseProtocol == null) ? 0 : databaseProtocol.hashCode());
        result = prime * result + ((extraJdbcParameters == null) ? 0 : extraJdbcParameters.hashCode());
        result = prime * result + ((typeMapAdditions == null) ? 0 : typeMapAdditions.hashCode());
        result = prime * result + ((userName == null) ? 0 : userName.hashCode());
        result = prime * result + ((userPassword == null) ? 0 : userPassword.hashCode());
        return result;
    }

    /**
     * Uses instanceof, so instances of two different subclasses with equal fields are equal.
     * Drivers count as equal when they share a class, and the password takes part in the
     * comparison.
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
        if (!(obj instanceof AbstractConnectionParameters))
        {
            return false;
        }
        AbstractConnectionParameters other = (AbstractConnectionParameters) obj;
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
        if (driver == null)
        {
            if (other.driver != null)
            {
                return false;
            }
        }
        else if (!driver.getClass().equals(other.driver.getClass()))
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
        if (typeMapAdditions == null)
        {
            if (other.typeMapAdditions != null)
            {
                return false;
            }
        }
        else if (!typeMapAdditions.equals(other.typeMapAdditions))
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
