/*
 * Lets the tests register Derby as a database protocol. contribute adds two protocols and one
 * service to the test registry. The protocol itself hands out Derby builders, builds listener and
 * connection parameters from parsed parameters, and makes pooled data sources for the pools.
 * Instances are equal by exact class, so derby and other never compare equal.
 */
package com.ibm.arcs.database.derby;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.connection.ConnectionParameters;
import com.ibm.arcs.database.connection.ConnectionParametersBuilder;
import com.ibm.arcs.database.connection.ConnectionParametersKeys;
import com.ibm.arcs.database.connection.listener.ListenerParameters;
import com.ibm.arcs.serialization.xml.TestRegistry;

import javax.sql.ConnectionPoolDataSource;

import org.apache.derby.jdbc.EmbeddedConnectionPoolDataSource;

/**
 * The database protocol of an in-JVM Apache Derby, contributed by the tests the way a protocol
 * plug-in contributes its own: one protocol applying to DerbyService, one that does not.
 */
public class DerbyProtocol implements DatabaseProtocol {

	/**
	 * Guards contribute so the extension is registered once; it is read and written only under the
	 * class lock.
	 */
	private static boolean contributed;

	/** Contributes the protocols and the service once, before the registries are first read. */
	public static synchronized void contribute() throws Exception {
		if (!contributed) {
			TestRegistry.get();
			TestRegistry.contribute("test.derby", "<extension point=\"com.ibm.arcs.database.protocol\">"
					+ "<protocol id=\"test.derby\" name=\"derby\" class=\"" + DerbyProtocol.class.getName() + "\"/>"
					+ "<protocol id=\"test.other\" name=\"other\" class=\"" + Other.class.getName() + "\"/></extension>"
					+ "<extension point=\"com.ibm.arcs.database.service\">"
					+ "<service id=\"test.service\" name=\"derby service\" class=\"" + DerbyService.class.getName() + "\">"
					+ "<appliesTo class=\"" + DerbyProtocol.class.getName() + "\"/></service></extension>");
			// The flag is set only after the contribution returns, so a failed contribution is
			// tried again on the next call.
			contributed = true;
		}
	}

	/** A second protocol that DerbyService does not apply to. */
	public static class Other extends DerbyProtocol {
		@Override
		public String getName() {
			return "other";
		}
	}

	@Override
	public String getName() {
		return "derby";
	}

	@Override
	public String getJdbcSubProtocol() {
		return "derby";
	}

	@Override
	public boolean isNetworkCapable() {
		return false;
	}

	@Override
	public ConnectionParametersBuilder getConnectionParametersBuilder() {
		ConnectionParametersBuilder builder = new DerbyParameters.Builder();
		// The builder keeps this protocol, so parameters built from it report the same protocol.
		builder.setDatabaseProtocol(this);
		return builder;
	}

	@Override
	public ListenerParameters createListenerParameters(HierarchicalParameter parameters) {
		// The parsed parameters are not read, because an embedded listener needs only the
		// protocol.
		return new DerbyListener(this);
	}

	@Override
	public ConnectionParameters createConnectionParameters(HierarchicalParameter parameters) {
		ConnectionParametersBuilder builder = getConnectionParametersBuilder();
		// Children whose key matches none of the four handled keys are ignored.
		for (HierarchicalParameter child : parameters.getChildren()) {
			if (child.getKey().equals(ConnectionParametersKeys.DatabaseName.getKey())) {
				builder.setDatabaseName(child.getValue());
			} else if (child.getKey().equals(ConnectionParametersKeys.UserName.getKey())) {
				builder.setUserName(child.getValue());
			} else if (child.getKey().equals(ConnectionParametersKeys.Password.getKey())) {
				builder.setUserPassword(child.getValue());
			} else if (child.getKey().equals(ConnectionParametersKeys.ExtraJdbcParameters.getKey())) {
				builder.addJdbcParameter(child.getValue());
			}
		}
		return builder.getConnectionParameters();
	}

	@Override
	public ConnectionPoolDataSource createConnectionPoolDataSource(ConnectionParameters connectionParameters) {
		EmbeddedConnectionPoolDataSource dataSource = new EmbeddedConnectionPoolDataSource();
		dataSource.setDatabaseName(connectionParameters.getDatabaseName().getName());
		// Derby takes the extra parameters as connection attributes separated by semicolons, for
		// example create=true.
		dataSource.setConnectionAttributes(String.join(";", connectionParameters.getJdbcParameters()));
		return dataSource;
	}

	@Override
	public int hashCode() {
		// Hashing by class agrees with equals, which treats any two instances of exactly the same
		// class as equal.
		return getClass().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass();
	}
}
