/*
 * Fallback serializer that accepts every class. On reading, it turns any node into an
 * UnknownXmlObject holding the node's key, text, children and attributes. Before that, it strips
 * the XmlObjectHead attribute and every child that the head matcher matches.
 */
package com.ibm.arcs.xmlobject.impl;

import com.ibm.arcs.basic.parameter.Parameter;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.basic.parameter.hierarchical.matcher.HierarchicalParameterMatcher;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.xmlobject.XmlObjectHead;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class UnknownObjectXmlSerializer extends AbstractXmlSerializer {
	
	/**
	 * Answers true for any class passed in, so this serializer matches whatever type it is asked
	 * about.
	 */
	public boolean accepts(Class<?> clazz) {
		return true;
	}

	@Override
	public UnknownXmlObject fromXml(HierarchicalParameter parameter,
			XmlSerializerCatalog catalog) throws CoreException {
		String unreadableKey = parameter.getKey();
		String unreadableValue = parameter.getValue();
		List<HierarchicalParameter> children = parameter.getChildren();
		List<Parameter> attributes = parameter.getAttributes();
		// Drops the head attribute so it is not kept with the raw attributes. This edits the list
		// the parameter returned.
		attributes.remove(XmlObjectHead.getParameter());
		HierarchicalParameterMatcher matcher = XmlObjectHead.getHierarchicalParameterMatcher();
		//Remove XmlObjectHead children
		for(Iterator<HierarchicalParameter> it = children.iterator(); it.hasNext(); ){
			HierarchicalParameter child = it.next();
			if(matcher.matches(child)) it.remove();
		}
		// Both filtered lists are handed over as they are, and UnknownXmlObject stores them
		// without copying.
		return new UnknownXmlObject(unreadableKey,unreadableValue,children,attributes);
	}

	public HierarchicalParameter toHierarchicalParameter(Object object,
			XmlSerializerCatalog catalog) {
		return null;
	}

}
