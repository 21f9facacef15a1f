/*
 * Reads an XML configuration file into a DOM and turns each transportServer element into a tree of
 * HierarchicalParameter nodes, keyed in a map by the server's name text. parseFile must run before
 * parseTransportServers, printRootElement or printChildren, since they all read doc, which stays
 * null until a parse succeeds. getParameters then looks servers up by name, and main shows the
 * whole sequence on a fixed file path.
 */
package com.ibm.arcs;

import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.strings.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ConfigurationManager {

	File configFile;
	Document doc;
	/**
	 * Maps each server's name text to the root parameter of its tree; a later server with the same
	 * name replaces the earlier entry.
	 */
	HashMap<String, HierarchicalParameter> transportServersParameters;

	public ConfigurationManager(File configFile) {
		this.configFile = configFile;
		this.transportServersParameters = new HashMap<String, HierarchicalParameter>();
	}

	public HierarchicalParameter getParameters(String key) {
		return transportServersParameters.get(key);
	}

	public void printKeys(PrintStream stream) {
		for (String key : transportServersParameters.keySet()) {
			stream.println("key: " + key);
		}
	}

	public void addTransportServer() {
		
	}
	
	private void parseTransportServers() {
		// Parse for transport servers
		
		NodeList transportServers = doc.getElementsByTagName("transportServer");
		for (int i = 0; i < transportServers.getLength(); ++i) {
			Node transportServer = transportServers.item(i);
			NodeList nameChildren = transportServer.getChildNodes();
			
			// The first pass finds the first name child, whose text becomes both the map key and
			// the root node; with no name child, rootNode stays null and the second pass builds
			// its children with a null parent.
			HierarchicalParameter rootNode = null;
			for (int j = 0; j < nameChildren.getLength(); ++j) {
				Node childNode = nameChildren.item(j);
				String nodeName = childNode.getNodeName();
				
				if (nodeName.equals("name")) {
					String content = childNode.getTextContent();
					rootNode = new HierarchicalParameter("name", content, null);
					this.transportServersParameters.put(content, rootNode);
					break;
				}
			}
			
			
			// The second pass creates a node for each id, port, backlog, minThreads, maxThreads
			// and sessionFactory child, and the result of each constructor call is not stored
			// here, so any link to the root comes only from passing rootNode as parent. Other
			// element names and whitespace text nodes are ignored.
			for (int j = 0; j < nameChildren.getLength(); ++j) {
				Node childNode = nameChildren.item(j);
				String nodeName = childNode.getNodeName();
				if (nodeName.equals("id")) {
					String content = childNode.getTextContent();
					new HierarchicalParameter(nodeName, content, rootNode);
				} else if (nodeName.equals("port")) {
					String content = childNode.getTextContent();
					new HierarchicalParameter(nodeName, content, rootNode);
				} else if (nodeName.equals("backlog")) {
					String content = childNode.getTextContent();
					new HierarchicalParameter(nodeName, content, rootNode);
				} else if (nodeName.equals("minThreads")) {
					String content = childNode.getTextContent();
					new HierarchicalParameter(nodeName, content, rootNode);
				} else if (nodeName.equals("maxThreads")) {
					String content = childNode.getTextContent();
					new HierarchicalParameter(nodeName, content, rootNode);
				} else if (nodeName.equals("sessionFactory")) {
					String content = childNode.getTextContent();
					new HierarchicalParameter(nodeName, content, rootNode);
				}
			}
		}
	}
	
	/**
	 * Configuration, parse and read failures are printed and swallowed, leaving doc as it was,
	 * which is null on a first call.
	 */
	public void parseFile() {
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		try {
			// Do not resolve external entities or DTDs
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			doc = dBuilder.parse(configFile);
			// normalize merges adjacent text nodes, so each element's text is read back as one
			// node.
			doc.getDocumentElement().normalize();

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void printRootElement() {
		System.out.println("Root element: "
				+ doc.getDocumentElement().getNodeName());
		// Starting from the document's own child list makes the root element print at indent 0.
		printChildren(this.doc.getChildNodes(), 0);
	}

	/**
	 * Prints element names and non-blank text values, one space of indent per level, and recurses
	 * into every child. For example, an element at indent 2 prints as two spaces and its name, and
	 * its text child, printed at indent 3, shows four spaces before Value.
	 */
	public void printChildren(NodeList nodes, int indent) {
		String outString = new String();
		for (int i = 0; i < indent; ++i) {
			outString += " ";
		}
		for (int i = 0; i < nodes.getLength(); ++i) {
			Node child = nodes.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				System.out.println(outString + child.getNodeName());
			}
			// Text nodes of only white space, such as the line breaks between elements, are skipped.
			if (child.getNodeType() == Node.TEXT_NODE
					&& !child.getNodeValue().isBlank()) {
				System.out
						.println(outString
								+ " Value: "
								+ StringUtils.removeNewlines(StringUtils
										.removeLeadingTrailingSpaces(child
												.getNodeValue())));
			}
			NodeList grandChildList = child.getChildNodes();
			if (grandChildList.getLength() > 0) {
				printChildren(grandChildList, indent + 1);
			}
		}
	}

	/**
	 * Expects /tmp/arcsconfig.xml to define servers named Interactive Transport Server and HTTP
	 * Transport Server, because getParameters returns null for a missing name. The writer is
	 * flushed once at the end so both trees reach standard output.
	 */
	public static void main(String[] args) {
		File file = new File("/tmp/arcsconfig.xml");
		ConfigurationManager configManager = new ConfigurationManager(file);
		configManager.parseFile();
		configManager.parseTransportServers();
		HierarchicalParameter taggedTransportServerParams = configManager
				.getParameters("Interactive Transport Server");
		PrintWriter writer = new PrintWriter(System.out);
		taggedTransportServerParams.print(writer);
		taggedTransportServerParams = configManager
				.getParameters("HTTP Transport Server");
		taggedTransportServerParams.print(writer);
		writer.flush();
	}
}
