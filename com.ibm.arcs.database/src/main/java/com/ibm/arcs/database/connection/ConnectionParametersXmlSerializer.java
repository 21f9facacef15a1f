/*
 * Reads ConnectionParameters from a hierarchical XML parameter tree; writing them back is not
 * supported. fromXml first finds the single listener-parameters node below the given root and
 * converts it to learn the database protocol. It then hands the whole root to that protocol, which
 * builds the parameters. getParameter and getExtraParams read single and repeated values selected
 * by a matcher.
 */
package com.ibm.arcs.database.connection;

import com.ibm.arcs.basic.node.NodeSearches;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameterSearches;
import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterMatcher;
import com.ibm.arcs.basic.strings.StringMatcherExact;
import com.ibm.arcs.database.DatabaseProtocol;
import com.ibm.arcs.database.connection.listener.ListenerParameters;
import com.ibm.arcs.database.connection.listener.ListenerParametersConverter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ConnectionParametersXmlSerializer extends AbstractXmlSerializer
{

    /**
     * Uses equals rather than isAssignableFrom, so only the interface type itself is accepted, not
     * classes implementing it.
     */
    public boolean accepts(Class<?> clazz)
    {
        return clazz.equals(ConnectionParameters.class);
    }

    /**
     * Returns null for any object, so callers must treat null as a failure to serialize.
     */
    public HierarchicalParameter toHierarchicalParameter(Object o, XmlSerializerCatalog catalog)
    {
        // serialization to XML is not supported
        return null;
    }

    /**
     * The protocol receives the original root, not the listener node, and builds the parameters
     * from it. A CoreException from the listener lookup propagates unchanged.
     */
    @Override
    public Object fromXml(HierarchicalParameter db, XmlSerializerCatalog catalog) throws CoreException
    {
        ListenerParameters params = getListenerParams(db, catalog);
        DatabaseProtocol protocol = params.getDatabaseProtocol();

        return protocol.createConnectionParameters(db);
    }

    private ListenerParameters getListenerParams(HierarchicalParameter hp, XmlSerializerCatalog catalog) throws CoreException
    {
        List<HierarchicalParameter> matches = HierarchicalParameterSearches.getAllMatchingKeys(hp, new StringMatcherExact(
                ListenerParameters.POINT_ID), 1);

        // Exactly one match is required. Zero or several raise a CoreException with ERROR status
        // and an IllegalArgumentException as its cause.
        if (matches.size() == 1)
            return new ListenerParametersConverter().fromXml(matches.get(0), catalog);
        else
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.arcs.database",
                    "unable to uniquely identify listener parameters", new IllegalArgumentException("incorrect number of listener parameters")));
    }

    /**
     * Follows the same rule as the listener lookup: anything other than exactly one match throws,
     * otherwise the match's value is returned.
     */
    private String getParameter(HierarchicalParameterMatcher matcher, HierarchicalParameter root) throws CoreException
    {
        List<HierarchicalParameter> matches = NodeSearches.getAllMatching(root, matcher, 1);

        if (matches.size() != 1)
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.arcs.database",
                    "zero or more than one parameter matching the specified matcher was found", new IllegalArgumentException(
                            "can't incorrect number of nodes --- " + matcher.toString())));

        return matches.get(0).getValue();
    }

    /**
     * No uniqueness rule here: the values come back in match order, and the array is empty when
     * nothing matches.
     */
    private String[] getExtraParams(HierarchicalParameterMatcher matcher, HierarchicalParameter root)
    {
        List<HierarchicalParameter> matches = NodeSearches.getAllMatching(root, matcher, 1);
        String[] extraParams = new String[matches.size()];

        int i = 0;
        for (HierarchicalParameter match : matches)
            extraParams[i++] = match.getValue();

        return extraParams;
    }

}
