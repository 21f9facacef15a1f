package com.ibm.arcs.serialization.xml.serializer.number;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.serializer.ObjectSerializer;

/**
 * Stores an Integer as its decimal text and parses it back as an int.
 */
public class IntegerXmlSerializer extends AbstractXmlSerializer {

    private static final String ID = "java.lang.Integer";

    @Override
    public boolean accepts(Class<?> clazz) {
        // Only the boxed Integer class matches; Short or Long values go to their own serializers.
        return clazz.equals(Integer.class);
    }

    /**
     * Creates a hierarchical parameter object from the given object.
     **/
    @Override
    public HierarchicalParameter toHierarchicalParameter(Object object, XmlSerializerCatalog catalog) {
        if (accepts(object.getClass())) {
            HierarchicalParameter p = ObjectSerializer.createSkeletonHierarchicalParameter(ID, ((Integer) object).toString());
            return p;
        }
        throw new IllegalArgumentException("unsupported object type");
    }

    @Override
    public Object fromXml(HierarchicalParameter parameter, XmlSerializerCatalog catalog) {
        if (parameter.getKey().equals("object") == false)
            throw new IllegalArgumentException("not an xml serializable object");
        if ((parameter.getAttribute("class").getValue().equals(ID) == false))
            throw new IllegalArgumentException("not an xml serializable Integer");
        // Values outside the int range, such as "2147483648", throw NumberFormatException instead
        // of wrapping; the result is autoboxed.
        int val = Integer.parseInt(parameter.getValue());
        return val;
    }

}
