/*
 * Holds the localized host and port labels, tooltips and error strings as static fields that NLS
 * fills from the messages bundle when the class first loads. Each field name must match a key in
 * that bundle.
 */
package com.ibm.arcs.host.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{
	private static final String BUNDLE_NAME = "com.ibm.arcs.host.ui.messages";

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	private Messages() {}
	
	public static String Label_HostName;
	public static String Label_PortNumber;
	public static String ToolTip_EnterHostName;
	public static String ToolTip_EnterPortNumber;
	public static String Error_HostNameIsRequired;
	public static String Error_PortNumberIsRequired;
	public static String Error_HostNameCannotContainSpaces;
	public static String Error_PortNumberCannotContainSpaces;
	public static String Error_PortNumberMustOnlyContainDigits;
	
}
