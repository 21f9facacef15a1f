package com.ibm.arcs;

import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator that keeps static handles to itself, its bundle and the bundle root entry while
 * the bundle is active.
 */
public class ArcsActivator extends Plugin {
	
	/**
	 * Constant defining the Plugin ID.
	 */
	public static final String PLUGIN_ID = "com.ibm.arcs";
	
	/**
	 * Singleton containing the Activator instance
	 */
	private static ArcsActivator plugin;

	/**
	 * The Bundle object which this Activator is relevant to
	 */
	private static Bundle bundle;
	
	/**
	 * The root entry URL of the bundle
	 */
	private static URL bundleURL;
	
	/**
	 * Default constructor
	 *
	 */
	public ArcsActivator() {
		super();
	}

	/**
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		// The parent start runs first so that getBundle below returns the started bundle.
		super.start(context);
		plugin = this;
		bundle = context.getBundle();
		// Resolves the root entry "/" of the bundle, used as the base for loading resources.
		bundleURL = plugin.getBundle().getEntry("/");
	}

	/**
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		
		// The static handles are cleared before the parent stop runs, so callers see null once
		// stopping begins.
		plugin = null;
		bundle = null;
		bundleURL = null;
		
		super.stop(context);
		
	}

	/**
	 * Returns the instance of this Activator
	 * @return
	 *   The instance of this Activator
	 */
	public static ArcsActivator getDefault() {
		// Null before start and after stop.
		return plugin;
	}
	
	/**
	 * Returns the Base URL from which resources will be loaded
	 * @return
	 * 	 The Base URL from which resources can be accessed
	 */
	public static URL getBundleURL() {
		return bundleURL;
	}

}
