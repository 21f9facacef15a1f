/*
 * Declares the metadata kept for one column: its ColumnType and its name.
 */
package com.ibm.arcs.database.data;

public interface ColumnData
{
    ColumnType getColumnType();
    String getColumnName();
}
