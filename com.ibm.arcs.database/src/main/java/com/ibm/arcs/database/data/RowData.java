/*
 * Reads one row's values by type, with getNumberOfColumns giving the row's width. Only getInteger
 * and getString take a column index; the other getters take none.
 */
package com.ibm.arcs.database.data;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public interface RowData
{
    int getNumberOfColumns();

    BigDecimal getBigDecimal();
    Boolean getBoolean();
    Byte getByte();
    Byte[] getBytes();
    Date getDate();
    Double getDouble();
    Float getFloat();
    Integer getInteger(int i);
    Long getLong();
    Short getShort();
    String getString(int i);
    Time getTime();
    Timestamp getTimestamp();
}
