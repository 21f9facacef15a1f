/*
 * Enumerates column value kinds, one constant for each typed getter that RowData declares.
 */
package com.ibm.arcs.database.data;

public enum  ColumnType
{
    BigDecimal,
    Boolean,
    Byte,
    Bytes,
    Date,
    Double,
    Float,
    Integer,
    Long,
    Short,
    String,
    Time,
    Timestamp
}
