package com.ibm.arcs.serialization.xml;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameterXmlConverter;
import com.ibm.arcs.basic.strings.StringInputStreamUtils;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * This class provides a basic implementation of an XML Serializer.  Concrete
 * implementations of the XmlSerializer interface may choose to extend from
 * this abstract implementation to make it easier to develop new XML serializer
 * implementations.
 *
 */
public abstract class AbstractXmlSerializer implements XmlSerializer {

	/**
	 * This method constructs an XML string from the specified object using
	 * the Xml tags found in the specified XmlSerializerCatalog.
	 *
	 * @param obj Object to convert to xml
	 * @param catalog XML tag collection
	 *
	 * @return xml string representation of the specified object
	 */
	@Override
	public String toString(final Object obj, final XmlSerializerCatalog catalog) throws CoreException {
		// The conversion is split into two steps: the subclass builds a HierarchicalParameter, and
		// the shared converter turns it into XML text.
		HierarchicalParameter hparam;
		String retval;
		final HierarchicalParameterXmlConverter converter;
		
		// This call sits outside the try, so a CoreException from the subclass reaches the caller
		// as it was thrown, without being wrapped again.
		hparam = this.toHierarchicalParameter(obj, catalog);
		
		converter = HierarchicalParameterXmlConverter.getSharedInstance();
		// Any exception from the shared converter, checked or runtime, is wrapped in an ERROR
		// CoreException under the plugin id, with the original exception kept as the cause.
		try {
			retval = converter.toString(hparam);
		}
		catch (Exception ex) {
			throw new CoreException(new Status(Status.ERROR, "com.ibm.arcs.serialization.xml", "unable to convert object to string", ex));
		}
		
		return retval;
	}
	
	/**
	 * This method constructs an XML string from the specified object using the
	 * XML tags found in the specified XmlSerializerCatalog, then wraps it in
	 * an input stream and returns the result.
	 *
	 * @param obj Object to convert to XML string
	 * @param catalog XML tag collection
	 *
	 * @return XML input stream representation of the specified object
	 */
	@Override
	public InputStream toInputStream(final Object obj, final XmlSerializerCatalog catalog) throws CoreException {
		// This goes through this.toString, so a subclass that overrides string generation also
		// changes what the stream contains.
		String xmlstr = this.toString(obj, catalog);
		
		return StringInputStreamUtils.toInputStream(xmlstr);
	}
	
	/**
	 * This method re-constitutes an object instance from and contained in
	 * the specified XML string, using the tags found within the specified
	 * XmlSerializerCatalog.
	 *
	 * @param text XML string to convert back into an object
	 * @param catalog XML tag collection
	 *
	 * @return re-constituted object based on contents of the specified XML
	 *             string
	 */
	@Override
	public Object fromXml(final String text, final XmlSerializerCatalog catalog) throws CoreException {
		HierarchicalParameter hparam;
		HierarchicalParameterXmlConverter converter;
		
		// Both getting the shared converter and parsing are inside the try, so a failure in either
		// one is reported as a CoreException.
		try {
			converter = HierarchicalParameterXmlConverter.getSharedInstance();
			hparam = converter.read(text);
		}
		catch (Exception ex) {
			throw new CoreException(new Status(Status.ERROR, "com.ibm.arcs.serialization.xml", "unable to convert string to hierarchical parameter", ex));
		}
		// This dispatches to this serializer's own HierarchicalParameter overload, with no lookup
		// by tag in the catalog. It sits outside the try, so its CoreException is not wrapped
		// again.
		return this.fromXml(hparam, catalog);
	}
	
	/**
	 * This method accepts the specified input stream and re-constitutes an
	 * object instance contained in the stream, using the mapping of of XML
	 * tags and associated Java classes found in the specified
	 * XmlSerializerCatalog.
	 *
	 * @param stream stream containing XML of the object to re-constitute
	 * @param catalog XML tag collection
	 *
	 * @return object built from the XML contained within the specified
	 *             input stream
	 */
	@Override
	public Object fromXml(final InputStream stream, final XmlSerializerCatalog catalog) throws CoreException {
		HierarchicalParameter hparam;
		HierarchicalParameterXmlConverter converter;
		
		try {
			converter = HierarchicalParameterXmlConverter.getSharedInstance();
			hparam = converter.read(stream);
		}
		catch (Exception ex) {
			throw new CoreException(new Status(Status.ERROR, "com.ibm.arcs.serialization.xml",
					"unable to convert input stream to hierarchical parameter", ex));
		}
		
		// As in the String overload, only the parse is wrapped. Rebuilding the object is left to
		// this serializer's HierarchicalParameter overload.
		return this.fromXml(hparam, catalog);
	}
}
