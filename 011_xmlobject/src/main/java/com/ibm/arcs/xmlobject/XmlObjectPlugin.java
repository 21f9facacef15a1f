package com.ibm.arcs.xmlobject;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class XmlObjectPlugin extends Plugin implements IRegistryChangeListener {

	public static final String PLUGIN_ID = "com.ibm.arcs.serialization.xml";

	private static final String POINT_ID = "com.ibm.arcs.serialization.xml.xmlSerializable";

	private static XmlObjectPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static XmlObjectPlugin getDefault() {
		return plugin;
	}

	public URL getBundleURL() throws IOException {
		// Uses the static instance, so it fails once the plugin has been stopped.
		return FileLocator.toFileURL(plugin.getBundle().getEntry("/"));
	}

	/**
	 * Reloads the whole catalog on any change, then passes each delta on.
	 */
	public void registryChanged(IRegistryChangeEvent event) {
		XmlObjectCatalog service = XmlObjectCatalog.getInstance();

		// if extensions have changed, reset mapping of all extensions
		service.reloadExtensionMappings();
		// Deltas are read for this plugin's xmlSerializable point, not the point the catalog
		// loads.
		IExtensionDelta[] extensionDeltas = event.getExtensionDeltas(PLUGIN_ID, POINT_ID);
		for (int i = 0; i < extensionDeltas.length; i++) {
			if (extensionDeltas[i].getKind() == IExtensionDelta.ADDED)
				service.addExtension(extensionDeltas[i].getExtension());
			else
				service.removeExtension(extensionDeltas[i].getExtension());
		}
	}
}
