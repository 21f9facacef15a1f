/*
 * Converts BigDecimal values to and from hierarchical parameters. toHierarchicalParameter passes
 * the class ID and the number's toString text to ObjectSerializer. fromXml checks the object tag
 * and that same ID, then parses the text back.
 */
package com.ibm.arcs.serialization.xml.serializer.number;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;

import java.math.BigDecimal;

public class BigDecimalXmlSerializer extends AbstractXmlSerializer {

    /**
     * Written on output and required on input, so both directions must use the same string.
     */
    private static final String ID = "java.math.BigDecimal";

    @Override
    public boolean accepts(Class<?> clazz) {
        // Exact class match, so a subclass of BigDecimal is rejected.
        return clazz.equals(BigDecimal.class);
    }

    /**
     * Creates a hierarchical parameter object from the given object.
     **/
    @Override
    public HierarchicalParameter toHierarchicalParameter(Object object, XmlSerializerCatalog catalog) {
        // A null object fails here with NullPointerException; any other type falls through to the
        // exception below.
        if (accepts(object.getClass())) {
            // toString keeps the scale, so 1E+3 is written as "1E+3" and read back with scale -3.
            return ObjectSerializer.createSkeletonHierarchicalParameter(ID, ((BigDecimal) object).toString());
        }
        throw new IllegalArgumentException("unsupported object type");
    }

    @Override
    public Object fromXml(HierarchicalParameter parameter, XmlSerializerCatalog catalog) {
        if (!parameter.getKey().equals(ObjectSerializer.OBJECT_TAG))
            throw new IllegalArgumentException("not an xml serializable object");
        if (!parameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue().equals(ID))
            throw new IllegalArgumentException("not an xml serializable BigDecimal");
        // Malformed text makes the constructor throw NumberFormatException.
        return new BigDecimal(parameter.getValue());
    }

}
