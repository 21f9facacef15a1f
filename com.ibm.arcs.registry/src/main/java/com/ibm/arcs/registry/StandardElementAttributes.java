package com.ibm.arcs.registry;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This class is a set of utilities for extracting the fixed set of 
 * attributes that all of our plugins seem to have in common.
 */
public class StandardElementAttributes {
	/**
	 * These names must match the attribute names declared in the plugin.xml extensions.
	 */
	public static final String idAttribute = "id";
	public static final String nameAttribute = "name";
	public static final String classAttribute = "class";

	/** 
	 * Return the value of the id attribute from the provided extension point.
	 */
	public static final String extractId(IConfigurationElement element) {
		// Assert.isNotNull throws an AssertionFailedException for a null element. A missing
		// attribute still returns null.
		Assert.isNotNull(element);
		return element.getAttribute(idAttribute);
	}

	/** 
	 * Return the value of the name attribute from the provided extension point.
	 */
	public static final String extractName(IConfigurationElement element) {
		Assert.isNotNull(element);
		return element.getAttribute(nameAttribute);
	}

	/** 
	 * Return the value of the class attribute from the provided extension point.
	 */
	public static final String extractClassName(IConfigurationElement element) {
		// Unlike extractId and extractName, there is no Assert.isNotNull here, so a null element
		// fails with a NullPointerException instead of an assertion failure.
		return element.getAttribute(classAttribute);
	}

}
