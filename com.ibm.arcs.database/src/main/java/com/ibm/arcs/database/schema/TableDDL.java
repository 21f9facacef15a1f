/*
 * Supplies the SQL text for one table: a single create statement plus arrays of index and
 * foreign-key statements.
 */
package com.ibm.arcs.database.schema;

public interface TableDDL
{
    String getCreateTableStatement();
    String[] getIndexCreateStatements();
    String[] getForeignKeyCreateStatements();
}
