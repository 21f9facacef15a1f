package com.ibm.arcs.database;

import java.util.List;

/**
 * An object that describes a database-related service. It provides information that uniquely identifies the
 * service in the Eclipse platform.
 *  
 */
public interface DatabaseService {

    /**
     * the POINT_ID that identifies the extension point to which this interface corresponds in the Eclipse extension
     * registry
     */
    public static final String POINT_ID = "com.ibm.arcs.database.service";

    /**
     * get list of protocols associated with this database service
     * 
     * @return list of protocols associated with this database service
     */
    public List<DatabaseProtocol> getProtocols();

}
