/*
 * Keeps a process-wide, ordered list of JDBC driver class names and moves it to and from the
 * "jdbc.drivers" system property as a colon-separated string. The static list is shared by every
 * caller, so edits made through any method are seen by all others and by later calls to
 * setSystemProperty. A typical round trip is loadFromSystemProperty, then edits such as addValue
 * or removeValue, then setSystemProperty to write the result back.
 */
package com.ibm.arcs.database.connection;

import com.ibm.arcs.basic.strings.StringUtils;
import com.ibm.arcs.database.DatabaseProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * "jdbc.drivers" is a String in the form of 'class1:class2:...:classN'
 * containing fully qualified classes to load/register.
 * 
 * The values are kept in a list; duplicates are not checked.
 */
public class JdbcDriversProperty {
    private static final String KEY = "jdbc.drivers";

    /**
     * Order matters because it is the order of the joined property string; equal names may appear
     * more than once.
     */
    private static final ArrayList<String> VALUES = new ArrayList<>();

    public static void addValue(final String val) {
        VALUES.add(val);
    }

    public static void addValue(final int pos, final String val) {
        // Goes through ArrayList.add(int, E), so a pos below zero or above the current size throws
        // IndexOutOfBoundsException.
        VALUES.add(pos, val);
    }

    public static List<String> getValues() {
        // Callers get a read-only view, not a copy, so later changes made through this class show
        // through it.
        return Collections.unmodifiableList(VALUES);
    }

    public static boolean contains(final String val) {
        return VALUES.contains(val);
    }

    public static void removeValue(final int pos) {
        // Removes by index, while the String overload removes only the first equal entry if
        // duplicates exist.
        VALUES.remove(pos);
    }

    public static void removeValue(final String val) {
        VALUES.remove(val);
    }

    public static void clearValues() {
        VALUES.clear();
    }

    public static void loadFromSystemProperty() {
        // Clearing first makes the list mirror the property; if the property is unset, the list
        // ends up empty.
        VALUES.clear();
        final String val = System.getProperty(KEY);
        if (val != null) {
            // For "a.B:c.D" the pieces "a.B" and "c.D" are appended in that order.
            final String[] drivers = StringUtils.splitAtDelimiter(val, ':');
            if (drivers.length > 0) {
                for (final String driver : drivers) {
                    addValue(driver);
                }
            }
        }
    }

    public static void setSystemProperty() {
        System.setProperty(KEY, convertValuesToPropertyValue());
    }

    private static String convertValuesToPropertyValue() {
        // The separator goes between items only, so ["a.B", "c.D"] yields "a.B:c.D" with no
        // trailing colon.
        final StringBuilder builder = new StringBuilder();
        final Iterator<String> it = VALUES.iterator();
        while (it.hasNext()) {
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(':');
            }
        }
        return builder.toString();
    }

    public static void setupForProtocols(final DatabaseProtocol... iarProtocols) {
    }

}
