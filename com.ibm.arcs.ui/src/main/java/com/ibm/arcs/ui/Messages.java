/*
 * Holds the localized labels, tooltips and space-related error texts for the username and password
 * widgets; the static initializer fills each public String field from the message bundle through
 * NLS.
 */
package com.ibm.arcs.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.arcs.ui.messages"; //$NON-NLS-1$

    public static String Error_PasswordCannotContainSpaces;
    public static String Error_UserNameCannotContainSpaces;

    public static String Label_Password;

    public static String Label_UserName;

    public static String ToolTip_EnterPassword;

    public static String ToolTip_EnterUserName;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {}
}
