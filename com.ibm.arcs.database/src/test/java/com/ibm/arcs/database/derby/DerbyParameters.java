/*
 * Describes connections to an embedded Derby database, made through a Driver that by default is
 * the one DriverManager finds for Derby URLs. The nested Builder turns builder state into these
 * parameters, and Name checks the length of the database name. DerbyListener stands for a listener
 * that has only a protocol, with no server, host or port.
 */
package com.ibm.arcs.database.derby;

import com.ibm.arcs.database.AbstractDatabaseIdentifier;
import com.ibm.arcs.database.DatabaseName;
import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.DatabaseServerName;
import com.ibm.arcs.database.connection.AbstractConnectionParameters;
import com.ibm.arcs.database.connection.AbstractConnectionParametersBuilder;
import com.ibm.arcs.database.connection.ConnectionParameters;
import com.ibm.arcs.database.connection.ConnectionParametersBuilder;
import com.ibm.arcs.database.connection.listener.ListenerParameters;
import com.ibm.arcs.host.HostName;
import com.ibm.arcs.host.HostPort;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;

/**
 * Connection parameters of the embedded Derby: jdbc:derby:NAME;user=...;password=...;attributes.
 */
public class DerbyParameters extends AbstractConnectionParameters {

	DerbyParameters(DatabaseProtocol protocol, DatabaseName name, String user, String password, List<String> jdbcParameters,
			Map<String, Class<?>> typeMap) throws SQLException {
		// DriverManager throws SQLException when no registered driver accepts Derby URLs.
		this(DriverManager.getDriver("jdbc:derby:"), protocol, name, user, password, jdbcParameters, typeMap);
	}

	/** Connects through another driver for Derby's URLs. */
	public DerbyParameters(Driver driver, DatabaseProtocol protocol, DatabaseName name, String user, String password,
			List<String> jdbcParameters, Map<String, Class<?>> typeMap) {
		super(DerbyParameters.class, driver, protocol, name, user, password, jdbcParameters, typeMap);
	}

	@Override
	public String getUrl() {
		return url(getUserPassword());
	}

	@Override
	public String getUrlWithHiddenPassword() {
		return url("********");
	}

	/**
	 * Shared by getUrl and getUrlWithHiddenPassword, which differ only in the password text. Each
	 * part is added only when present; for example, name memory:x, user app, no password and
	 * create=true give jdbc:derby:memory:x;user=app;create=true.
	 */
	private String url(String password) {
		StringBuilder url = new StringBuilder("jdbc:derby:").append(getDatabaseName().getName());
		if (hasUserName()) {
			url.append(";user=").append(getUserName());
		}
		// Whether the password part appears depends on a password being set, not on the text
		// passed in, so the masked URL hides the password without dropping the part.
		if (hasUserPassword()) {
			url.append(";password=").append(password);
		}
		if (!getJdbcParameters().isEmpty()) {
			// The semicolon in front of the extra parameters is added here, and
			// appendExtraJdbcParametersToUrl then adds the parameters themselves.
			url.append(';');
			appendExtraJdbcParametersToUrl(url);
		}
		return url.toString();
	}

	@Override
	public boolean isNetworkCapable() {
		return false;
	}

	@Override
	public ConnectionParametersBuilder getConnectionParametersBuilder() {
		// Starts from a new builder of the same protocol and copies name, user, password,
		// parameters and type map into it, so the test sees equal parameters come back.
		ConnectionParametersBuilder builder = getDatabaseProtocol().getConnectionParametersBuilder();
		builder.setDatabaseName(getDatabaseName());
		builder.setUserName(getUserName());
		builder.setUserPassword(getUserPassword());
		builder.addJdbcParameter(getJdbcParameters());
		builder.addToTypeMap(getTypeMapAdditions());
		return builder;
	}

	@Override
	public DatabaseServerName getDatabaseServerName() {
		return null;
	}

	@Override
	public HostName getHostName() {
		return null;
	}

	@Override
	public HostPort getHostPort() {
		return null;
	}

	static class Builder extends AbstractConnectionParametersBuilder {
		@Override
		public ConnectionParameters getConnectionParameters() {
			try {
				// The JDBC parameters are copied into a new list, so parameters already made do
				// not see later additions to the builder.
				return new DerbyParameters(getDatabaseProtocol(), getDatabaseName(), getUserName(), getUserPassword(),
						new ArrayList<String>(getAllJdbcParameters()), getTypeMap());
			} catch (SQLException e) {
				// A missing Derby driver surfaces as IllegalStateException, because this method
				// declares no SQLException.
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void setDatabaseName(String databaseName) {
			// The plain string is wrapped in Name, whose validation applies the 128-character
			// limit.
			setDatabaseName(new Name(databaseName));
		}

		@Override
		public void setDatabaseServerName(String databaseServerName) {
			throw new UnsupportedOperationException("an embedded database has no server");
		}
	}

	/** Derby names are at most 128 characters. */
	public static class Name extends AbstractDatabaseIdentifier implements DatabaseName {
		public Name(String name) {
			super(name);
		}

		@Override
		protected IStatus validate(String identifier) {
			return validateLength(identifier, 128);
		}

		@Override
		public String getName() {
			return getValue();
		}

		@Override
		public int hashCode() {
			// Equality and hash use only the name text, so two Names with the same text behave as
			// the same key.
			return getValue().hashCode();
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof Name && ((Name) obj).getValue().equals(getValue());
		}
	}
}

/** The embedded Derby listens nowhere: only its protocol is known. */
class DerbyListener implements ListenerParameters {
	private final DatabaseProtocol protocol;

	DerbyListener(DatabaseProtocol protocol) {
		this.protocol = protocol;
	}

	@Override
	public DatabaseProtocol getDatabaseProtocol() {
		return protocol;
	}

	@Override
	public DatabaseServerName getDatabaseServerName() {
		// An embedded database has no server, host or port, so these return null.
		return null;
	}

	@Override
	public HostName getHostName() {
		return null;
	}

	@Override
	public HostPort getHostPort() {
		return null;
	}
}
