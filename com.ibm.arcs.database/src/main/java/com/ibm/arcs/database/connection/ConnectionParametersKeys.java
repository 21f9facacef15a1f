package com.ibm.arcs.database.connection;

import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterKeyMatcher;
import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterMatcher;
import com.ibm.arcs.basic.strings.StringMatcherExact;

/**
 * Names the keys under which connection settings are looked up in a hierarchical parameter tree.
 * Each constant carries its key string, equal to its own name, and a matcher built once in the
 * constructor. That matcher selects parameters whose key equals the string exactly, so searches
 * can reuse getMatcher instead of building new matchers.
 */
public enum ConnectionParametersKeys
{
    UserName                ("UserName"),
    Password                ("Password"),
    DatabaseName            ("DatabaseName"),
    ExtraJdbcParameters     ("ExtraJdbcParameters"),
    HostName                ("HostName"),
    DatabaseProtocol        ("DatabaseProtocol"),
    PortNumber              ("PortNumber"),
    DatabaseServerName      ("DatabaseServerName");
    
    private final String key;
    private final HierarchicalParameterMatcher matcher;
    
    private ConnectionParametersKeys(String key)
    {
        this.key = key;
        this.matcher = new HierarchicalParameterKeyMatcher(new StringMatcherExact(key));
    }
    
    public final String getKey() {
        return this.key;
    }
    
    public final HierarchicalParameterMatcher getMatcher() {
        return this.matcher;
    }
}
