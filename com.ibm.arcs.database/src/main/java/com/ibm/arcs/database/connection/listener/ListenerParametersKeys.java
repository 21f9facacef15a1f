/*
 * Names the child keys of a listener parameter and gives each one a matcher that picks out nodes
 * with exactly that key, as ListenerParametersConverter does for DatabaseProtocol.
 */
package com.ibm.arcs.database.connection.listener;

import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterKeyMatcher;
import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterMatcher;
import com.ibm.arcs.basic.strings.StringMatcherExact;

public enum ListenerParametersKeys {
    DatabaseProtocol("DatabaseProtocol"),
    HostName("HostName"),
    HostPort("HostPort");

    private final String key;
    private final HierarchicalParameterMatcher matcher;
    /**
     * The matcher is built once per constant and reused, comparing node keys to the given string
     * exactly.
     */
    private ListenerParametersKeys(final String iKeyAndValue) {
        key = iKeyAndValue;
        matcher = new HierarchicalParameterKeyMatcher(new StringMatcherExact(iKeyAndValue));
    }

    public final String getKey() {
        return key;
    }

    public final HierarchicalParameterMatcher getMatcher() {
        return matcher;
    }
}
