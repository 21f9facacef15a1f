/*
 * Gives read-only views of a node by wrapping it in ImmutableXmlObjectWrapper.
 */
package com.ibm.arcs.xmlobject;

public class XmlObjects {

	public static XmlObject unmodifiableXmlSerializable(XmlObject instance) {
		return new ImmutableXmlObjectWrapper(instance);
	}

	public static XmlObject synchronizedXmlSerializable(XmlObject instance) {
		return null;
	}

}
