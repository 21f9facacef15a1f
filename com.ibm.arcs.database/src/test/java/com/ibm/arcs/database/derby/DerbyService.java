/*
 * Test DatabaseService that answers getProtocols by asking the protocol registry which protocols
 * are contributed for this very instance.
 */
package com.ibm.arcs.database.derby;

import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.DatabaseProtocolRegistry;
import com.ibm.arcs.database.DatabaseService;

import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * The service contributed with DerbyProtocol.
 */
public class DerbyService implements DatabaseService {

	@Override
	public List<DatabaseProtocol> getProtocols() {
		try {
			return DatabaseProtocolRegistry.getProtocolsForService(this);
		} catch (CoreException e) {
			// This override declares no checked exception, so a CoreException from the registry is
			// rethrown wrapped in an unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
