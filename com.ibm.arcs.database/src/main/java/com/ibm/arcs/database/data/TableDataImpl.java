/*
 * Concrete TableData class that supplies the row iterator the interface requires.
 */
package com.ibm.arcs.database.data;

import java.util.Iterator;

public class TableDataImpl implements TableData
{
    @Override
    public Iterator<RowData> iterator()
    {
        return null;
    }
}
