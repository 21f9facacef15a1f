/*
 * Closes JDBC result sets, statements, connections and pooled connections without letting any
 * exception reach the caller. Each overload returns quietly on null, and any failure is logged at
 * error level to an SLF4J logger named after the object's runtime class. The connection overload
 * can commit first; if the commit fails it is logged and the close is still attempted.
 */
package com.ibm.arcs.database.connection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.PooledConnection;

import org.slf4j.LoggerFactory;

public class JdbcObjectClosers {

    public static void closeWithoutException(final ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (final SQLException eSql) {
            // The handlers can dereference rs because close can only have thrown when rs was not
            // null.
            LoggerFactory.getLogger(rs.getClass().getCanonicalName()).error("Error while closing ResultSet, SQLException", eSql);
        } catch (final RuntimeException eRuntime) {
            LoggerFactory.getLogger(rs.getClass().getCanonicalName()).error("Error while closing ResultSet, RuntimeException", eRuntime);
        } catch (final Exception eOther) {
            LoggerFactory.getLogger(rs.getClass().getCanonicalName()).error("Error while closing ResultSet, Unknown Exception type", eOther);
        }
    }

    public static void closeWithoutException(final Statement statement) {
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (final SQLException eSql) {
            LoggerFactory.getLogger(statement.getClass().getCanonicalName()).error("Error while closing Statement, SQLException", eSql);
        } catch (final RuntimeException eRuntime) {
            LoggerFactory.getLogger(statement.getClass().getCanonicalName()).error("Error while closing Statement, RuntimeException", eRuntime);
        } catch (final Exception eOther) {
            LoggerFactory.getLogger(statement.getClass().getCanonicalName()).error("Error while closing Statement, Unknown Exception type", eOther);
        }
    }

    public static void closeWithoutException(final Connection conn) {
        // Closes without committing, leaving any open transaction to the driver's close behaviour.
        closeWithoutException(conn, false);
    }

    public static void closeWithoutException(final Connection conn, final boolean iFinishTransaction) {
        if (conn == null) {
            return;
        }
        try {
            // Commits only when the caller asks and the driver's metadata reports transaction
            // support; a failure in getMetaData itself is caught by the same handlers.
            if (iFinishTransaction && conn.getMetaData().supportsTransactions()) {
                conn.commit();
            }
        } catch (final SQLException eSql) {
            LoggerFactory.getLogger(conn.getClass().getCanonicalName()).error("Error while closing connection during transaction commit, SQLException", eSql);
        } catch (final RuntimeException eRuntime) {
            LoggerFactory.getLogger(conn.getClass().getCanonicalName()).error("Error while closing connection during transaction commit, RuntimeException", eRuntime);
        } catch (final Exception eOther) {
            LoggerFactory.getLogger(conn.getClass().getCanonicalName()).error("Error while closing connection during transaction commit, Unknown Exception type", eOther);
        }

        // A separate try block ensures close runs even when the commit step threw.
        try {
            conn.close();
        } catch (final Exception eOther) {
            LoggerFactory.getLogger(conn.getClass().getCanonicalName()).error("Error while closing Connection, Unknown Exception type", eOther);
        }
    }

    /**
     * Closing the pooled connection itself, not a Connection handle obtained from it.
     */
    public static void closeWithoutException(final PooledConnection pConn) {
        if (pConn == null) {
            return;
        }
        try {
            pConn.close();
        } catch (final SQLException eSql) {
            LoggerFactory.getLogger(pConn.getClass().getCanonicalName()).error("Error while closing PooledConnection, SQLException", eSql);
        } catch (final RuntimeException eRuntime) {
            LoggerFactory.getLogger(pConn.getClass().getCanonicalName()).error("Error while closing PooledConnection, RuntimeException", eRuntime);
        } catch (final Exception eOther) {
            LoggerFactory.getLogger(pConn.getClass().getCanonicalName()).error("Error while closing PooledConnection, Unknown Exception type", eOther);
        }
    }

}
