/*
 * Converts boxed Long values to and from hierarchical parameters. The output holds the class ID
 * and decimal text. fromXml checks the object tag and that ID, then parses the text back into a
 * Long.
 */
package com.ibm.arcs.serialization.xml.serializer.number;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;

public class LongXmlSerializer extends AbstractXmlSerializer {

    /**
     * Must match between writing and reading, or fromXml rejects the parameter.
     */
    private static final String ID = "java.lang.Long";

    @Override
    public boolean accepts(Class<?> clazz) {
        // Only a boxed Long matches; an Integer is rejected even though its value would fit.
        return clazz.equals(Long.class);
    }

    /**
     * Creates a hierarchical parameter object from the given object.
     **/
    @Override
    public HierarchicalParameter toHierarchicalParameter(Object object, XmlSerializerCatalog catalog) {
        // A null object fails here with NullPointerException.
        if (accepts(object.getClass())) {
            return ObjectSerializer.createSkeletonHierarchicalParameter(ID, ((Long) object).toString());
        }
        throw new IllegalArgumentException("unsupported object type");
    }

    @Override
    public Object fromXml(HierarchicalParameter parameter, XmlSerializerCatalog catalog) {
        if (!parameter.getKey().equals(ObjectSerializer.OBJECT_TAG))
            throw new IllegalArgumentException("not an xml serializable object");
        if (!parameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue().equals(ID))
            throw new IllegalArgumentException("not an xml serializable Long");
        // The text must be plain digits: an "L" suffix, or "9223372036854775808", which is one
        // past the long maximum, throws NumberFormatException.
        return Long.parseLong(parameter.getValue());
    }

}
