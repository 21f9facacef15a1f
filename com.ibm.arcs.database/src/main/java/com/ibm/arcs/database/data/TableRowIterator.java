/*
 * Implements Iterator over RowData, the element type that TableData iterates, with the standard
 * hasNext, next and remove operations.
 */
package com.ibm.arcs.database.data;

import java.util.Iterator;

public class TableRowIterator implements Iterator<RowData>
{

    @Override
    public boolean hasNext()
    {
        return false;
    }

    @Override
    public RowData next()
    {
        return null;
    }

    @Override
    public void remove()
    {

    }
}
