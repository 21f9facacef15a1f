package com.ibm.arcs.serialization.xml;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;

/**
 * This interface defines the methods that must be implemented by
 * XML serializers.
 */
public interface XmlSerializer {
	
	/**
	 * Id of the extension point that the registry catalog listens on; changing it stops registry
	 * updates from arriving. Implementations must make toHierarchicalParameter and
	 * fromXml(HierarchicalParameter, ...) mirror each other. For output to be readable through
	 * XmlSerializers.fromXml, the root key of the produced parameter must be a tag that the
	 * catalog maps to a class served by this serializer, because that is how the reader picks a
	 * serializer.
	 */
	public final static String POINT_ID =
		"com.ibm.arcs.serialization.xml.serializer";
	
	/**
	 * This method returns a boolean value of <code>true</code>, if this
	 * serializer can handle the specified Java class, or <code>false</code>
	 * if it cannot.
	 *
	 * @param clazz Java class to be checked against this serializer
	 *
	 * @return <code>true</code> if this serializer can handle the specified
	 *           Java class, <code>false</code> if it can't
	 */
	boolean accepts(Class<?> clazz);
	
	/**
	 * This method must construct an XML string from the specified object
	 * using the Xml tags found in the specified XmlSerializerCatalog.
	 *
	 * @param obj Object to convert to xml
	 * @param catalog XML tag collection
	 *
	 * @return xml string representation of the specified object
	 */
	String toString(Object obj, XmlSerializerCatalog catalog) throws CoreException;
	
	/**
	 * This method must construct an XML string from the specified object
	 * using the XML tags found in the specified XmlSerializerCatalog, then
	 * wrap it in an input stream and return the result.
	 *
	 * @param obj Object to convert to XML string
	 * @param catalog XML tag collection
	 *
	 * @return XML input stream representation of the specified object
	 */
	InputStream toInputStream(Object obj, XmlSerializerCatalog catalog) throws CoreException;
	
	/**
	 * This method must be implemented to convert an object into an
	 * equivalent hierarchical parameter instance.  The XML can then be
	 * extracted from the hierarchical parameter using an XML serializer.
	 *
	 * @param obj Object to convert into a hierarchical parameter
	 * @param catalog XML serializer catalog containing references to
	 *                  classes and associated XML tags
	 *
	 * @return hierarchical parameter representing the state of the
	 *             specified object
	 */
	HierarchicalParameter toHierarchicalParameter(Object obj, XmlSerializerCatalog catalog) throws CoreException;
	
	/**
	 * This method must re-constitute an object instance from and contained
	 * in the specified XML string, using the tags found within the
	 * specified XmlSerializerCatalog.
	 *
	 * @param text XML string to convert back into an object
	 * @param catalog XML tag collection
	 *
	 * @return re-constituted object based on contents of the specified XML
	 *             string
	 */
	Object fromXml(String text, XmlSerializerCatalog catalog) throws CoreException;
	
	/**
	 * This method must accept the specified input stream and re-constitute
	 * an object instance contained in the stream, using the mapping of of
	 * XML tags and associated Java classes found in the specified
	 * XmlSerializerCatalog.
	 *
	 * @param stream stream containing XML of the object to re-constitute
	 * @param catalog XML tag collection
	 *
	 * @return object built from the XML contained within the specified
	 *             input stream
	 */
	Object fromXml(InputStream stream, XmlSerializerCatalog catalog) throws CoreException;
	
	/**
	 * This method must be used to re-constitute an object instance represented
	 * by the hierarchical parameter.  The hierarchical parameter would be the
	 * representation of the original object, which would have been converted
	 * to a hierarchical parameter, then parsed into an XML string.  
	 * 
	 * This method is the mirror of the 
	 * toHierarchicalParameter(Object, XmlSerializerCatalog) method.
	 *
	 * @param hparam Hierarchical parameter that represents the state of the
	 *                 object to be re-constituted
	 * @param catalog XML tag collection
	 *
	 * @return Object instance constructed from the state represented by
	 *             the specified hierarchical parameter
	 */
	Object fromXml(HierarchicalParameter hparam, XmlSerializerCatalog catalog) throws CoreException;
}
