/*
 * Converts UUID values to and from hierarchical parameter nodes. The UUID's textual form becomes
 * the node value, under the catalog's tag for UUID or, failing that, the generic object tag.
 * Deserialization parses that value back into a UUID.
 */
package com.ibm.arcs.serialization.xml.serializer;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;

import java.util.UUID;

import org.eclipse.core.runtime.CoreException;

/**
 * XML serializer for {@link UUID}
 * 
 *
 */
public class UUIDXmlSerializer extends AbstractXmlSerializer {
	
	@Override
	public boolean accepts(Class<?> clazz) {
		return clazz.equals(UUID.class);
	}
	
	@Override
	public HierarchicalParameter toHierarchicalParameter(Object obj,XmlSerializerCatalog catalog) throws CoreException {
		Class<?> objClass = obj.getClass();
		if(accepts(obj.getClass())){
			return ObjectSerializer.createRootNode(objClass, ((UUID)obj).toString(),catalog);
		}
		else{
			throw new IllegalArgumentException("unsupported object type"); //$NON-NLS-1$
		}
	}

	@Override
	public Object fromXml(HierarchicalParameter xml,XmlSerializerCatalog catalog) throws CoreException {
		// UUID.fromString throws IllegalArgumentException if the node value is not in the standard
		// UUID form.
		return UUID.fromString(xml.getValue());
	}
}
