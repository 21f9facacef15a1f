/*
 * Converts boxed Double values to and from hierarchical parameters. The output holds the class ID
 * and Double.toString text. fromXml checks the object tag and that ID before parsing the text
 * back.
 */
package com.ibm.arcs.serialization.xml.serializer.number;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;

public class DoubleXmlSerializer extends AbstractXmlSerializer {

    /**
     * Must match between writing and reading, or fromXml rejects the parameter.
     */
    private static final String ID = "java.lang.Double";

    @Override
    public boolean accepts(Class<?> clazz) {
        // Only a boxed Double matches; a Float is rejected.
        return clazz.equals(Double.class);
    }

    /**
     * Creates a hierarchical parameter object from the given object.
     **/
    @Override
    public HierarchicalParameter toHierarchicalParameter(Object object, XmlSerializerCatalog catalog) {
        if (accepts(object.getClass())) {
            // toString yields forms such as "1.0E10", "NaN" or "Infinity", and parseDouble reads
            // each of them back.
            return ObjectSerializer.createSkeletonHierarchicalParameter(ID, ((Double) object).toString());
        }
        throw new IllegalArgumentException("unsupported object type");
    }

    @Override
    public Object fromXml(HierarchicalParameter parameter, XmlSerializerCatalog catalog) {
        if (!parameter.getKey().equals(ObjectSerializer.OBJECT_TAG))
            throw new IllegalArgumentException("not an xml serializable object");
        // Runs only after the key check, so a wrong tag is reported before a wrong class.
        if (!parameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue().equals(ID))
            throw new IllegalArgumentException("not an xml serializable double");
        // parseDouble ignores surrounding whitespace; other malformed text throws
        // NumberFormatException.
        return Double.parseDouble(parameter.getValue());
    }

}
