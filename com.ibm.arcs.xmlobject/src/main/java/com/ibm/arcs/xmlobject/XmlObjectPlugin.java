/*
 * Bundle activator that keeps XmlObjectCatalog in step with the extension registry. On start it
 * records the running instance and registers for registry changes in its namespace, then reloads
 * the catalog. Each change event reloads the whole catalog and then passes each added or removed
 * extension on to it.
 */
package com.ibm.arcs.xmlobject;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class XmlObjectPlugin extends Plugin implements IRegistryChangeListener {

	public static final String PLUGIN_ID = "com.ibm.arcs.serialization.xml";

	/**
	 * The simple id of XmlObject.POINT_ID within the PLUGIN_ID namespace.
	 */
	private static final String POINT_ID = XmlObject.POINT_ID.substring(PLUGIN_ID.length() + 1);

	private static XmlObjectPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is stored before the listener is added, so getDefault already works when
		// the first change event arrives.
		plugin = this;
		// Contributions added or removed later reach the catalog through registryChanged.
		Platform.getExtensionRegistry().addRegistryChangeListener(this, PLUGIN_ID);
		XmlObjectCatalog.getInstance().reloadExtensionMappings();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Undoes start in reverse order before the bundle stops.
		Platform.getExtensionRegistry().removeRegistryChangeListener(this);
		plugin = null;
		super.stop(context);
	}

	public static XmlObjectPlugin getDefault() {
		return plugin;
	}

	public URL getBundleURL() throws IOException {
		// Resolves the bundle root to a file URL; FileLocator may extract the bundle to the local
		// file system to do so.
		return FileLocator.toFileURL(plugin.getBundle().getEntry("/"));
	}

	public void registryChanged(IRegistryChangeEvent event) {
		XmlObjectCatalog catalog = XmlObjectCatalog.getInstance();

		// if extensions have changed, reset mapping of all extensions
		catalog.reloadExtensionMappings();
		// POINT_ID here is xmlObjects: the plugin id has 30 characters, so substring(31) skips
		// them and the dot.
		IExtensionDelta[] extensionDeltas = event.getExtensionDeltas(PLUGIN_ID, POINT_ID);
		for (int i = 0; i < extensionDeltas.length; i++) {
			if (extensionDeltas[i].getKind() == IExtensionDelta.ADDED)
				catalog.addExtension(extensionDeltas[i].getExtension());
			else
				catalog.removeExtension(extensionDeltas[i].getExtension());
		}
	}
}
