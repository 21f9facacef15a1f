package com.ibm.arcs.serialization.xml;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameterXmlConverter;
import com.ibm.arcs.basic.strings.StringInputStreamUtils;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * This class acts as the root access point for all XML-based serialization.
 * It provides a facade to ease serialization/reconstitution of objects into
 * and from XML strings.
 *
 */
@SuppressWarnings("unchecked")
public final class XmlSerializers {
	
	/**
	 * This method locates an XML serializer responsible for converting the
	 * specified object into a hierarchical parameter, which in in turn can
	 * be converted into XML using the appropriate XML serializer.
	 *
	 * @param obj Object to convert to a hierarchical parameter
	 * @param catalog XML tag collection
	 *
	 * @return hierarchical parameter instance representing the state of the
	 *           specified object
	 *
	 * @throws CoreException thrown if a serializer cannot be found to
	 *           convert the specified object into a hierarchical parameter
	 *           instance
	 */
	public final static HierarchicalParameter toHierarchicalParameter(final Object obj,
			final XmlSerializerCatalog catalog) throws CoreException {
		
		XmlSerializer serializer;
		Class clazz;
		
		// obj must not be null, since getClass() would throw NullPointerException. The lookup uses
		// the runtime class of obj, not the declared type.
		clazz = obj.getClass();
		serializer = catalog.getSerializerForClass(clazz);

		// A missing mapping is reported as a CoreException, so callers never receive a null
		// parameter from this method.
		if (serializer == null) {
			throw new CoreException(new Status(Status.ERROR, "com.ibm.arcs.serialization.xml",
					"no serializer found for class: " + obj.getClass().getName()));
		}
		
		return serializer.toHierarchicalParameter(obj, catalog);
	}
	
	/**
	 * This does the same class lookup as toHierarchicalParameter, but hands the whole string
	 * conversion to the serializer, so that serializer's toString decides the output.
	 */
	public final static String toString(Object obj, XmlSerializerCatalog catalog) throws CoreException {
		XmlSerializer serializer;
		Class clazz;
		
		clazz = obj.getClass();
		serializer = catalog.getSerializerForClass(clazz);

		if (serializer == null) {
			throw new CoreException(new Status(Status.ERROR, "com.ibm.arcs.serialization.xml",
					"no serializer found for class: " + obj.getClass().getName()));
		}
		
		return serializer.toString(obj, catalog);
	}
	
	/**
	 * This does the same lookup again, and the chosen serializer builds the stream itself.
	 */
	public final static InputStream toInputStream(Object obj, XmlSerializerCatalog catalog) throws CoreException {
		XmlSerializer serializer;
		Class clazz;
		
		clazz = obj.getClass();
		serializer = catalog.getSerializerForClass(clazz);

		if (serializer == null) {
			throw new CoreException(new Status(Status.ERROR, "com.ibm.arcs.serialization.xml",
					"no serializer found for class: " + obj.getClass().getName()));
		}
		
		return serializer.toInputStream(obj, catalog);
	}
	
	
	/**
	 * This method writes the XML representation of the specified object to
	 * the specified file.  If no file exists at the path specified, then
	 * one will be created.
	 *
	 * @param obj Object whose state is to be saved to a file
	 * @param catalog XML tag collection
	 * @param file location in which the state of the specified object is
	 *                to be saved
	 *
	 * @throws CoreException thrown if an exception occurs while attempting
	 *                         to convert the specified object into XML,
	 *                         or if a problem occurs when writing the XML
	 *                         to file
	 */
	public final static void writeToFile(Object obj, XmlSerializerCatalog catalog, File file) throws CoreException {
		String xml;
		FileWriter writer;

		try {
			// FileWriter opens the file with truncation, so the content of an existing file is
			// replaced, not appended to; the XML is built first, so a file keeps its content when
			// the object cannot be serialized. Both FileWriter here and FileReader in readFile use
			// the platform default charset, so a file reads back as written only under the same
			// default encoding.
			if (!file.exists())
				file.createNewFile();
		
			xml = XmlSerializers.toString(obj, catalog);
			writer = new FileWriter(file);
			try {
				writer.write(xml);
				writer.flush();
			}
			finally {
				writer.close();
			}
		}
		catch (IOException ex) {
			// Only IOException is wrapped here; a CoreException from building the XML passes
			// through unchanged.
			throw new CoreException(new Status(Status.ERROR, "com.ibm.arcs.serialization.xml",
					"IOException while writing object to file", ex));
		}
	}
	
	/**
	 * This method attempts to locate a Java class matching the specified
	 * XML tag and passes the specified XML into the appropriate XmlSerializer
	 * so that it can re-constitute a Java class instance from the specified
	 * XML.
	 *
	 * @param file File from which to load XML, used to construct a Java
	 *               object instance
	 * @param catalog XML tag collection
	 *
	 * @return Java object instance constructed from the specified XML
	 *           string
	 *
	 * @throws CoreException thrown if an exception occurs while attempting
	 *                         to parse XML or if no serializer can be
	 *                         for the specified XML based on its tag
	 */
	public final static Object fromXml(File file, XmlSerializerCatalog catalog) throws CoreException {
		try {
			// The whole file is loaded into memory before parsing. Parse and lookup errors come
			// back from the String overload as they were thrown.
			return XmlSerializers.fromXml(readFile(file), catalog);
		}
		catch (IOException ex) {
			throw new CoreException(new Status(Status.ERROR, "com.ibm.arcs.serialization.xml",
					"IOException while reading object from file", ex));
		}
	}
	
	public final static String readFile(File file) throws IOException {
		int count;
		StringBuffer buffer;
		// The buffer size only sets how many read calls are made, not the result. For example, a
		// 20-character file is read as 8, 8 and 4 characters, followed by -1.
		char[] chunk = new char[8];
		FileReader reader;
		
		buffer = new StringBuffer();
		reader = new FileReader(file);
		
		// read returns -1 at end of stream. With a non-empty buffer it blocks rather than return
		// 0, so an empty file yields an empty string.
		while ((count = reader.read(chunk)) > 0) {
			buffer.append(chunk, 0, count);
		}
		
		reader.close();
		
		return buffer.toString();
	}
	
	
	/**
	 * This method attempts to locate a Java class matching the specified
	 * XML tag and passes the specified XML into the appropriate XmlSerializer
	 * so that it can re-constitute a Java class instance from the specified
	 * XML.
	 *
	 * @param xml XML string used to construct a Java object instance
	 * @param catalog XML tag collection
	 *
	 * @return Java object instance constructed from the specified XML
	 *           string
	 *
	 * @throws CoreException thrown if an exception occurs while attempting
	 *                         to parse XML or if no serializer can be
	 *                         for the specified XML based on its tag
	 */
	public final static Object fromXml(String xml, XmlSerializerCatalog catalog) throws CoreException {
		HierarchicalParameter hparam;
		
		// Unlike the file and stream overloads, nothing here is wrapped; any exception from read
		// propagates exactly as thrown.
		hparam = HierarchicalParameterXmlConverter.getSharedInstance().read(xml);
		
		return XmlSerializers.fromXml(hparam, catalog);
	}
	
	/**
	 * This method attempts to locate a Java class matching the specified
	 * HierarchicalParameter and passes the specified HierarchicalParameter
	 * into the appropriate XmlSerializer so that it can re-constitute a
	 * Java class instance from the specified HierarchicalParameter.
	 *
	 * @param hparam HierarchicalParameter used to construct a Java object
	 *                 instance
	 * @param catalog XML tag collection
	 *
	 * @return Java object instance constructed from the state within the
	 *           specified HierarchicalParameter instance
	 *
	 * @throws CoreException thrown if an exception occurs while attempting
	 *                         to create a Java object instance from the
	 *                         hierarchical parameter
	 */
	public final static Object fromXml(HierarchicalParameter hparam, XmlSerializerCatalog catalog) throws CoreException {
		XmlSerializer serializer;
		String tag;
		
		// The serializer is chosen by the root key, going tag to class to serializer. In the
		// extractTag example, "simpleobject" resolves to whichever class the catalog maps that tag
		// to.
		tag = XmlSerializers.extractTag(hparam);
		serializer = catalog.getSerializerForTag(tag);
		
		// The lookup gives null both when the tag is unknown and when its class has no serializer;
		// the message does not tell the two apart.
		if (serializer == null) {
			throw new CoreException(new Status(Status.ERROR,
					"com.ibm.arcs.serialization.xml", "unable to find serializer for tag: " + tag));
		}
		
		return serializer.fromXml(hparam, catalog);
	}

	/**
	 * This method attempts to locate a Java class matching the specified
	 * stream containing XML and passes the XML string contained with the 
	 * stream into the appropriate XmlSerializer instance.  The serializer
	 * will read the contents of the stream and attempt to re-constitute 
	 * (instantiate) an instance of the Java class represented by XML tags
	 * within the stream.  
	 *
	 * @param stream stream containing the XML used to construct a Java object
	 *               instance
	 * @param catalog XML tag collection
	 *
	 * @return Java object instance constructed from the state within the
	 *           specified HierarchicalParameter instance
	 *
	 * @throws CoreException thrown if an exception occurs while attempting
	 *                         to create a Java object instance from the
	 *                         contents of the specified stream
	 */
	public final static Object fromXml(InputStream stream, XmlSerializerCatalog catalog) throws CoreException {
		try {
			// The stream is fully drained into a string before any parsing starts.
			String xml = StringInputStreamUtils.toString(stream);
			return XmlSerializers.fromXml(xml, catalog);
		}
		catch (IOException ex) {
			throw new CoreException(new Status(Status.ERROR, "com.ibm.arcs.serialization.xml",
					"IOException while re-constituting object from input stream", ex));
		}
	}
	
	/**
	 * This method parses the tag associated with the root element of the
	 * xml that was used to construct the specified hierarchical parameter.
	 * For example, if the hierarchical parameter was created using the
	 * XML parsed from the following input,
	 *<br/>
	 *<pre>
	 * &lt;simpleobject&gt;
	 *   &lt;value&gt;hello world!&lt;value&gt;
	 * &lt;/simpleobject&gt;
	 *</pre>
	 *<br/>
	 * then, the returned tag will be "simpleobject"
	 *
	 * @param hparam hierarchical parameter instance representing the state
	 *                 of a Java class, which originated from an XML string
	 *
	 * @return tag to which the XML implied by the specified hierarchical
	 *           parameter instance applies
	 */
	private final static String extractTag(HierarchicalParameter hparam) {
		return hparam.getKey();
	}
}
