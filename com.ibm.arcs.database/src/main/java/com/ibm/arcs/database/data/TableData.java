/*
 * Treats a table's contents as a sequence of RowData, so the rows can be walked in a for-each
 * loop.
 */
package com.ibm.arcs.database.data;

public interface TableData extends Iterable<RowData>
{

}
