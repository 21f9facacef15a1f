/*
 * Converts String values to and from hierarchical parameter nodes. Serialization stores the string
 * as the root node's value, under the catalog's tag for String or, if there is none, the generic
 * object tag with a class attribute. Deserialization returns that value.
 */
package com.ibm.arcs.serialization.xml.serializer;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;

/**
 * XML serializer for simple strings
 * 
 *
 */
public class StringXmlSerializer extends AbstractXmlSerializer {
	@Override
	public boolean accepts(Class<?> clazz) {
		return clazz.equals(String.class);
	}
	@Override
	public HierarchicalParameter toHierarchicalParameter(Object obj,XmlSerializerCatalog catalog) {
		Class<?> objectClass = obj.getClass();
		if(accepts(objectClass)){
			return ObjectSerializer.createRootNode(objectClass, (String)obj,catalog);
		}
		else{
			throw new IllegalArgumentException("unsupported object type"); //$NON-NLS-1$
		}
	}

	@Override
	public Object fromXml(HierarchicalParameter xml,XmlSerializerCatalog catalog) {
		// Neither the node's tag nor its class attribute is checked here; the value is returned as
		// it is.
		return xml.getValue();
	}
}
