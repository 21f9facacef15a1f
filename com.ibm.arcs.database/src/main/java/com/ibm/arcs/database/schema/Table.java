/*
 * Describes one schema table by its name and owning Database. Its optional DDL and data each come
 * with a has-check, and tables are Comparable so they can be sorted.
 */
package com.ibm.arcs.database.schema;

import com.ibm.arcs.database.Database;
import com.ibm.arcs.database.data.TableData;

public interface Table extends Comparable<Table>
{
    String getName();

    Database getDatabase();

    Boolean hasDDL();

    TableDDL getDDL();

    Boolean hasData();

    TableData getData();
}
