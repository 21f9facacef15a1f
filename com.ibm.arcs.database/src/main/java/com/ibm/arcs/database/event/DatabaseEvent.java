/*
 * Database event for the shared event framework, typed so that its kind is a DatabaseEventType and
 * its identifier is a BigDecimal.
 */
package com.ibm.arcs.database.event;

import com.ibm.arcs.event.IEvent;

import java.math.BigDecimal;

public class DatabaseEvent implements IEvent<DatabaseEventType, BigDecimal>
{

    @Override
    public DatabaseEventType getType()
    {
        return null;
    }

    @Override
    public BigDecimal getId()
    {
        return null;
    }
}
