/*
 * Holds the localized texts of the database UI: when the class loads, NLS.initializeMessages fills
 * each public static String from the bundle entry of the same name.
 */
package com.ibm.arcs.database.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.arcs.database.ui.messages"; //$NON-NLS-1$

    public static String Error_DatabaseNameCannotContainSpaces;

    public static String Label_DatabaseName;

    public static String ToolTip_EnterDatabaseName;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {}
}
