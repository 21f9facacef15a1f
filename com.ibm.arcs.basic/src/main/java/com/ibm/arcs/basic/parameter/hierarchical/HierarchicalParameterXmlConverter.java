package com.ibm.arcs.basic.parameter.hierarchical;

import com.ibm.arcs.basic.parameter.ImmutableParameter;
import com.ibm.arcs.basic.parameter.Parameter;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Writes a parameter tree as XML and reads it back: one element per node, named by the key, with
 * the attributes as XML attributes, the value as the text before the children, and the children
 * as child elements in order. Output has no declaration and no indentation. Stateless, so one
 * shared instance serves every thread.
 */
public final class HierarchicalParameterXmlConverter {

	private static final HierarchicalParameterXmlConverter SHARED_INSTANCE = new HierarchicalParameterXmlConverter();

	private HierarchicalParameterXmlConverter() {
	}

	public static HierarchicalParameterXmlConverter getSharedInstance() {
		return SHARED_INSTANCE;
	}

	public String toString(HierarchicalParameter parameter) {
		StringBuilder xml = new StringBuilder();
		write(parameter, xml);
		return xml.toString();
	}

	private static void write(HierarchicalParameter parameter, StringBuilder xml) {
		// The key is written unchecked as the element name, so it must be a valid XML name for
		// read to accept the output.
		xml.append('<').append(parameter.getKey());
		// Attributes come out in stored order. A null attribute value makes escape throw
		// NullPointerException.
		for (Parameter attribute : parameter.getAttributes()) {
			xml.append(' ').append(attribute.getKey()).append("=\"");
			escape(attribute.getValue(), true, xml);
			xml.append('"');
		}
		// An empty-string value is written as <key></key>, and read gives that back with a null
		// value.
		if (parameter.getValue() == null && !parameter.hasChildren()) {
			xml.append("/>");
			return;
		}
		xml.append('>');
		if (parameter.getValue() != null) {
			// The value goes before the children; toParameter reads all of an element's own text
			// as its value.
			escape(parameter.getValue(), false, xml);
		}
		for (HierarchicalParameter child : parameter.getChildren()) {
			write(child, xml);
		}
		xml.append("</").append(parameter.getKey()).append('>');
	}

	/**
	 * Attribute values also escape quote, newline and tab, because a parser turns raw ones into
	 * spaces. Text escapes CR because parsers turn a raw one into a newline.
	 */
	private static void escape(String text, boolean attribute, StringBuilder xml) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': xml.append("&amp;"); break;
			case '<': xml.append("&lt;"); break;
			case '>': xml.append("&gt;"); break;
			case '\r': xml.append("&#13;"); break;
			case '"': xml.append(attribute ? "&quot;" : "\""); break;
			case '\n': xml.append(attribute ? "&#10;" : "\n"); break;
			case '\t': xml.append(attribute ? "&#9;" : "\t"); break;
			default: xml.append(c);
			}
		}
	}

	/**
	 * @throws IllegalArgumentException when the text is not well-formed XML.
	 */
	public HierarchicalParameter read(String xml) {
		return read(new InputSource(new StringReader(xml)));
	}

	/**
	 * @throws IllegalArgumentException when the stream cannot be read or is not well-formed XML.
	 */
	public HierarchicalParameter read(InputStream stream) {
		return read(new InputSource(stream));
	}

	private static HierarchicalParameter read(InputSource source) {
		try {
			// DocumentBuilderFactory and DocumentBuilder are not thread-safe. A new one for each
			// call keeps the shared instance usable from many threads.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(null);
			// Only the document element is converted. Comments and processing instructions are
			// dropped.
			return toParameter(builder.parse(source).getDocumentElement(), null);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			// Every failure comes out as IllegalArgumentException with the cause kept, so callers
			// handle no checked exceptions.
			throw new IllegalArgumentException("unable to read XML: " + e.getMessage(), e);
		}
	}

	/**
	 * The value is the element's own text; text that is only white space between child elements
	 * counts as no value, while a leaf's text is kept exactly.
	 */
	private static HierarchicalParameter toParameter(Element element, HierarchicalParameter parent) {
		StringBuilder text = null;
		boolean hasChildElements = false;
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				// All text and CDATA pieces are joined, including text between or after child
				// elements.
				text = (text == null ? new StringBuilder() : text).append(child.getNodeValue());
			} else if (child.getNodeType() == Node.ELEMENT_NODE) {
				hasChildElements = true;
			}
		}
		// Example: <a> <b/> </a> gives a with no value, <a> </a> keeps the value " ", and <a/> and
		// <a></a> give null.
		String value = text == null || (hasChildElements && text.toString().isBlank()) ? null : text.toString();
		// Passing the parent appends this node as the last child, which keeps the document order
		// of children.
		HierarchicalParameter parameter = new HierarchicalParameter(element.getTagName(), value, parent);
		NamedNodeMap attributes = element.getAttributes();
		// A NamedNodeMap has no defined order, so attribute order may differ from the document.
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			// xmlns declarations come through as ordinary attributes.
			parameter.addAttribute(new ImmutableParameter(attribute.getNodeName(), attribute.getNodeValue()));
		}
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			// Children are converted after the attributes are set. Recursion is as deep as the
			// document's nesting.
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				toParameter((Element) child, parameter);
			}
		}
		return parameter;
	}
}
