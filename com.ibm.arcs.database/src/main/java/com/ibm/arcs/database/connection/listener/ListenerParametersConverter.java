/*
 * Builds ListenerParameters from a hierarchical parameter read from XML. fromXml first checks that
 * the root key is ListenerParameters.POINT_ID. It then finds the first DatabaseProtocol child with
 * the matcher from ListenerParametersKeys and resolves the protocol from that child's value. The
 * protocol object then builds the concrete instance from the whole root parameter.
 */
package com.ibm.arcs.database.connection.listener;

import com.ibm.arcs.basic.node.NodeSearches;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.DatabaseProtocols;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;

import org.eclipse.core.runtime.CoreException;

/**
 * Allows conversion of ListenerParameters objects from XML.
 */
public class ListenerParametersConverter extends AbstractXmlSerializer {

    public boolean accepts(final Class<?> cls) {
        // Uses exact class equality, so a request for a class implementing the interface is not
        // accepted.
        return cls.equals(ListenerParameters.class);
    }

    public HierarchicalParameter toHierarchicalParameter(final Object instance, final XmlSerializerCatalog iarConverters) {
        return null;
    }

    @Override
    public ListenerParameters fromXml(final HierarchicalParameter iHierarchicalParameter, final XmlSerializerCatalog iarConverters) throws CoreException {
        // A root with any other key is rejected with IllegalArgumentException before any child
        // search.
        if (!iHierarchicalParameter.getKey().equals(ListenerParameters.POINT_ID)) {
            throw new IllegalArgumentException("not a listener parameter");
        }

        // The protocol child selects which protocol builds the concrete object; if it is absent,
        // the search gives null and getValue throws.
        final HierarchicalParameter protocolParameter = NodeSearches.getFirstMatching(iHierarchicalParameter, ListenerParametersKeys.DatabaseProtocol.getMatcher());
        final DatabaseProtocol protocol = DatabaseProtocols.getDatabaseProtocol(protocolParameter.getValue());

        // The whole root parameter is passed on, so the protocol can read HostName, HostPort and
        // its own children.
        return protocol.createListenerParameters(iHierarchicalParameter);

    }

}
