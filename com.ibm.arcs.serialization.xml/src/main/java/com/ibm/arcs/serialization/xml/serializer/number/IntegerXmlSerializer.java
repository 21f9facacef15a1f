/*
 * Converts boxed Integer values to and from hierarchical parameters. The output holds the class ID
 * and decimal text. fromXml checks the object tag and that ID, then parses the text back into an
 * Integer.
 */
package com.ibm.arcs.serialization.xml.serializer.number;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;

public class IntegerXmlSerializer extends AbstractXmlSerializer {

    /**
     * Must match between writing and reading, or fromXml rejects the parameter.
     */
    private static final String ID = "java.lang.Integer";

    @Override
    public boolean accepts(Class<?> clazz) {
        // Only a boxed Integer matches; a Long or Short is rejected even when its value would fit.
        return clazz.equals(Integer.class);
    }

    /**
     * Creates a hierarchical parameter object from the given object.
     **/
    @Override
    public HierarchicalParameter toHierarchicalParameter(Object object, XmlSerializerCatalog catalog) {
        // A null object fails here with NullPointerException.
        if (accepts(object.getClass())) {
            return ObjectSerializer.createSkeletonHierarchicalParameter(ID, ((Integer) object).toString());
        }
        throw new IllegalArgumentException("unsupported object type");
    }

    @Override
    public Object fromXml(HierarchicalParameter parameter, XmlSerializerCatalog catalog) {
        if (!parameter.getKey().equals(ObjectSerializer.OBJECT_TAG))
            throw new IllegalArgumentException("not an xml serializable object");
        if (!parameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue().equals(ID))
            throw new IllegalArgumentException("not an xml serializable Integer");
        // The int result is boxed on return; text beyond int range, such as "2147483648", throws
        // NumberFormatException.
        return Integer.parseInt(parameter.getValue());
    }

}
