/*
 * Wraps a Double. Unlike the Boolean and Integer wrappers, it has no static reader and does not
 * build the node itself: writing goes through a DoubleXmlSerializer resolved against the shared
 * HybridXmlSerializerCatalog.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.XmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.HybridXmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.serializer.number.DoubleXmlSerializer;
import com.ibm.arcs.xmlobject.AbstractXmlObject;

import org.eclipse.core.runtime.CoreException;

public class DoubleXmlObject extends AbstractXmlObject {
	private static final String ID = "java.lang.Double";
	/**
	 * Static, so every instance and every call shares this one serializer.
	 */
	private static final XmlSerializer serializer = new DoubleXmlSerializer();
	private final Double value;

	public DoubleXmlObject(Double value) {
		super(ID);
		this.value = value;

	}

	public Double getValue() {
		return value;
	}

	@Override
	public HierarchicalParameter toHierarchicalParameter() throws CoreException {
		// Any CoreException raised by the serializer reaches the caller unchanged.
		return serializer.toHierarchicalParameter(value,
				HybridXmlSerializerCatalog.getSharedInstance());

	}

	@Override
	public Double toObject() {
		return value;
	}

}
