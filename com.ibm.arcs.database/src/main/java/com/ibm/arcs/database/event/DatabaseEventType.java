/*
 * Event type for database events that passes its name unchanged to the shared EventType base.
 */
package com.ibm.arcs.database.event;

import com.ibm.arcs.event.EventType;

public class DatabaseEventType extends EventType
{
    public DatabaseEventType(final String name)
    {
        super(name);
    }
}
