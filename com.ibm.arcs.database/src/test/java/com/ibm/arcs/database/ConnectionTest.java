/*
 * Tests connection parameters for in-memory Derby databases. It checks the URL a builder produces,
 * with and without the password, the round trip back to a builder, type map additions reaching a
 * connection through a wrapping driver, the closing helpers, the jdbc.drivers property and name
 * validation. derby(name) is shared with the pool tests, and its create=true attribute makes Derby
 * create the named database on first connect.
 */
package com.ibm.arcs.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.arcs.database.connection.ConnectionParameters;
import com.ibm.arcs.database.connection.ConnectionParametersBuilder;
import com.ibm.arcs.database.connection.JdbcDriversProperty;
import com.ibm.arcs.database.connection.JdbcObjectClosers;
import com.ibm.arcs.database.derby.DerbyParameters;
import com.ibm.arcs.database.derby.DerbyProtocol;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

public class ConnectionTest {

	static ConnectionParameters derby(String name) {
		ConnectionParametersBuilder builder = new DerbyProtocol().getConnectionParametersBuilder();
		// The memory: prefix keeps the database inside the JVM, and a distinct name keeps each
		// test's tables apart.
		builder.setDatabaseName("memory:" + name);
		builder.addJdbcParameter("create=true");
		return builder.getConnectionParameters();
	}

	@Test
	public void builderMakesParametersThatConnect() throws Exception {
		ConnectionParametersBuilder builder = new DerbyProtocol().getConnectionParametersBuilder();
		builder.setDatabaseName("memory:connection");
		builder.setUserName("app");
		builder.setUserPassword("secret");
		builder.addJdbcParameter("create=true");
		ConnectionParameters parameters = builder.getConnectionParameters();
		// The parts come in the order name, user, password and then the extra parameters, each one
		// after a semicolon.
		assertEquals("jdbc:derby:memory:connection;user=app;password=secret;create=true", parameters.getUrl());
		assertEquals("jdbc:derby:memory:connection;user=app;password=********;create=true", parameters.getUrlWithHiddenPassword());
		// A builder made from the parameters gives back equal parameters.
		assertEquals(parameters, parameters.getConnectionParametersBuilder().getConnectionParameters());
		// Derby's connections keep no type map, so the additions are only carried by the parameters.
		builder.addToTypeMap("POINT", String.class);
		// The builder still accepts additions after parameters were made from it, and only the new
		// parameters carry the POINT mapping.
		assertEquals(String.class, builder.getConnectionParameters().getTypeMapAdditions().get("POINT"));
		assertTrue(parameters.getTypeMapAdditions().isEmpty());
		try (Connection connection = parameters.getConnection(); Statement statement = connection.createStatement();
				ResultSet rs = statement.executeQuery("VALUES 1")) {
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
		}
	}

	/** Derby's driver, with connections that lend a copy of their type map as the JDBC API allows. */
	@SuppressWarnings("unchecked")
	private static Driver lendingTypeMapCopies(Map<String, Class<?>> typeMap) throws SQLException {
		// The real Derby driver is looked up first, so that each call on the proxy can be passed
		// on to it.
		Driver derby = DriverManager.getDriver("jdbc:derby:");
		ClassLoader loader = ConnectionTest.class.getClassLoader();
		return (Driver) Proxy.newProxyInstance(loader, new Class<?>[] { Driver.class }, (driver, call, arguments) -> {
			Object result = call.invoke(derby, arguments);
			// Only the results of connect are wrapped, and every other driver call returns Derby's
			// answer unchanged.
			if (!call.getName().equals("connect")) {
				return result;
			}
			return Proxy.newProxyInstance(loader, new Class<?>[] { Connection.class }, (connection, method, args) -> {
				if (method.getName().equals("getTypeMap")) {
					// Each getTypeMap hands out a fresh copy, so changing the returned map does
					// not reach the connection; only setTypeMap does.
					return new HashMap<String, Class<?>>(typeMap);
				}
				if (method.getName().equals("setTypeMap")) {
					// setTypeMap merges into the test's map, so the test can see what the
					// parameters passed.
					typeMap.putAll((Map<String, Class<?>>) args[0]);
					return null;
				}
				return method.invoke(result, args);
			});
		});
	}

	@Test
	public void typeMapAdditionsReachTheConnection() throws Exception {
		Map<String, Class<?>> typeMap = new HashMap<String, Class<?>>();
		Map<String, Class<?>> additions = Map.of("POINT", String.class);
		new DerbyParameters(lendingTypeMapCopies(typeMap), new DerbyProtocol(), new DerbyParameters.Name("memory:typemap"), null, null,
				List.of("create=true"), additions).getConnection().close();
		// The additions match the recorded map only if the parameters called setTypeMap rather
		// than changing the copy from getTypeMap.
		assertEquals(additions, typeMap);
	}

	@Test
	public void closersCommitAndTolerateNullAndClosedObjects() throws Exception {
		ConnectionParameters parameters = derby("closers");
		Connection connection = parameters.getConnection();
		Statement statement = connection.createStatement();
		statement.execute("CREATE TABLE t (n INT)");
		connection.setAutoCommit(false);
		statement.execute("INSERT INTO t VALUES (1)");
		JdbcObjectClosers.closeWithoutException(statement);
		// A second close of the same statement raises nothing.
		JdbcObjectClosers.closeWithoutException(statement);
		// The true argument commits the open transaction before closing, and the row count read
		// below confirms it.
		JdbcObjectClosers.closeWithoutException(connection, true);
		assertTrue(connection.isClosed());
		JdbcObjectClosers.closeWithoutException(connection);
		// The nulls are cast so that the right overload is chosen, and they raise nothing either.
		JdbcObjectClosers.closeWithoutException((Connection) null);
		JdbcObjectClosers.closeWithoutException((ResultSet) null);

		try (Connection again = parameters.getConnection(); Statement count = again.createStatement();
				ResultSet rs = count.executeQuery("SELECT COUNT(*) FROM t")) {
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}

	@Test
	public void jdbcDriversPropertyIsReadAndWrittenBack() {
		// The property lists driver class names separated by colons.
		System.setProperty("jdbc.drivers", "a.Driver:b.Driver");
		JdbcDriversProperty.loadFromSystemProperty();
		assertEquals(List.of("a.Driver", "b.Driver"), JdbcDriversProperty.getValues());
		JdbcDriversProperty.addValue("c.Driver");
		JdbcDriversProperty.removeValue("a.Driver");
		JdbcDriversProperty.setSystemProperty();
		assertEquals("b.Driver:c.Driver", System.getProperty("jdbc.drivers"));
		// Clearing the property keeps the setting from leaking into other tests.
		System.clearProperty("jdbc.drivers");
	}

	@Test
	public void identifiersAreValidated() {
		assertTrue(new DerbyParameters.Name("mydb").getValidationStatus().isOK());
		IStatus empty = new DerbyParameters.Name("").getValidationStatus();
		assertEquals(IStatus.ERROR, empty.getSeverity());
		assertEquals("identifier length must be non-zero", empty.getMessage());
		// 129 characters exceed the limit of 128 that Derby names are checked against.
		assertEquals("identifier length must be less than 128", new DerbyParameters.Name("x".repeat(129)).getValidationStatus().getMessage());
	}
}
