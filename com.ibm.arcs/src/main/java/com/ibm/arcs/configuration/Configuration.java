/*
 * Lazily creates one shared instance through getConfiguration. Its constructor looks up the
 * com.ibm.arcs bundle and extension through the Eclipse platform. It prints the extension label
 * and the bundle symbolic name to standard output, then prints the path of each bundle entry
 * matching ArcsConfig.xml.
 */
package com.ibm.arcs.configuration;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class Configuration {
	
	private static Configuration _instance = null;
	private static String fileName = "ArcsConfig.xml";
	private static File file;
	
	private Configuration() {
		
		Bundle bundle = Platform.getBundle("com.ibm.arcs");
		
		IExtension extension = Platform.getExtensionRegistry()
	      .getExtension("com.ibm.arcs");
		
		System.out.println(extension.getLabel());
		
		System.out.println(bundle.getSymbolicName());
		
	    URL[] entries = FileLocator.findEntries(bundle, new Path(fileName));
	    for (URL entry : entries) {
	      System.out.println(entry.getPath());
	    }
		
	}
	
	public static Configuration getConfiguration() {
		if (_instance == null) {
			_instance = new Configuration();
		}
		return _instance;
	}
	
	

}
