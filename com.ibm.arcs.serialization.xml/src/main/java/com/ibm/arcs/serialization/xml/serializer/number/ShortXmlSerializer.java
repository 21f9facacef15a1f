/*
 * Converts boxed Short values to and from hierarchical parameters. The output holds the class ID
 * and decimal text. fromXml checks the object tag and that ID, then parses the text back into a
 * Short.
 */
package com.ibm.arcs.serialization.xml.serializer.number;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;

public class ShortXmlSerializer extends AbstractXmlSerializer {

    /**
     * Must match between writing and reading, or fromXml rejects the parameter.
     */
    private static final String ID = "java.lang.Short";

    @Override
    public boolean accepts(Class<?> clazz) {
        // Only a boxed Short matches; an Integer such as 5 is rejected.
        return clazz.equals(Short.class);
    }

    /**
     * Creates a hierarchical parameter object from the given object.
     **/
    @Override
    public HierarchicalParameter toHierarchicalParameter(Object object, XmlSerializerCatalog catalog) {
        // A null object fails here with NullPointerException.
        if (accepts(object.getClass())) {
            return ObjectSerializer.createSkeletonHierarchicalParameter(ID, ((Short) object).toString());
        }
        throw new IllegalArgumentException("unsupported object type");
    }

    @Override
    public Object fromXml(HierarchicalParameter parameter, XmlSerializerCatalog catalog) {
        if (!parameter.getKey().equals(ObjectSerializer.OBJECT_TAG))
            throw new IllegalArgumentException("not an xml serializable object");
        if (!parameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue().equals(ID))
            throw new IllegalArgumentException("not an xml serializable Short");
        // Accepts only -32768 to 32767, so "40000" throws NumberFormatException; the short result
        // is boxed on return.
        return Short.parseShort(parameter.getValue());
    }

}
