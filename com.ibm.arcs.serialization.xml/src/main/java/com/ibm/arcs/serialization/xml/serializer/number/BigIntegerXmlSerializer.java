/*
 * Converts BigInteger values to and from hierarchical parameters. toHierarchicalParameter passes
 * the class ID and the decimal text of the number to ObjectSerializer. fromXml requires the object
 * tag and that same ID before parsing the text back.
 */
package com.ibm.arcs.serialization.xml.serializer.number;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;

import java.math.BigInteger;

public class BigIntegerXmlSerializer extends AbstractXmlSerializer {

    /**
     * Written on output and required on input, so both directions must use the same string.
     */
    private static final String ID = "java.math.BigInteger";

    @Override
    public boolean accepts(Class<?> clazz) {
        // Exact class match, so a subclass of BigInteger is rejected.
        return clazz.equals(BigInteger.class);
    }

    /**
     * Creates a hierarchical parameter object from the given object.
     **/
    @Override
    public HierarchicalParameter toHierarchicalParameter(Object object, XmlSerializerCatalog catalog) {
        // A null object fails here with NullPointerException.
        if (accepts(object.getClass())) {
            // Written as base-10 digits with an optional sign, e.g. -42 becomes "-42".
            return ObjectSerializer.createSkeletonHierarchicalParameter(ID, ((BigInteger) object).toString());
        }
        throw new IllegalArgumentException("unsupported object type");
    }

    @Override
    public Object fromXml(HierarchicalParameter parameter, XmlSerializerCatalog catalog) {
        if (!parameter.getKey().equals(ObjectSerializer.OBJECT_TAG))
            throw new IllegalArgumentException("not an xml serializable object");
        if (!parameter.getAttribute(ObjectSerializer.CLASS_TAG).getValue().equals(ID))
            throw new IllegalArgumentException("not an xml serializable BigInteger");
        // Parses base 10, so text such as "1.5" throws NumberFormatException.
        return new BigInteger(parameter.getValue());
    }

}
