package com.ibm.arcs.serialization.xml.serializer;

import com.ibm.arcs.basic.parameter.ImmutableParameter;
import com.ibm.arcs.basic.parameter.hierarchical.HierarchicalParameter;
import com.ibm.arcs.serialization.xml.AbstractXmlSerializer;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerCatalog;
import com.ibm.arcs.serialization.xml.catalog.XmlSerializerConfigurationElements;

import org.eclipse.core.runtime.CoreException;

/**
 * XML serializer for any Java Object and a {@link HierarchicalParameter}
 * 
 */
public class ObjectSerializer 
    extends
        AbstractXmlSerializer {
	
	/**
	 * Unknown tag for an unknown object
	 */
	public static final String OBJECT_TAG = "object"; //$NON-NLS-1$
	
	/**
	 * Attribute that contains the name of the class for which the object tag was generated
	 */
	public static final String CLASS_TAG = "class"; //$NON-NLS-1$
	
	
	@Override
	public boolean accepts(Class<?> clazz) {
		return true;
	}
	@Override
	public HierarchicalParameter toHierarchicalParameter(Object obj, XmlSerializerCatalog catalog) throws CoreException {
		// Delegates to the registered serializer for the runtime class; if that registered
		// serializer is this class the call recurses without end.
		return XmlSerializerConfigurationElements.getSerializerForClass(obj.getClass()).toHierarchicalParameter(obj, catalog);
	}
	@Override
	public Object fromXml(HierarchicalParameter xml, XmlSerializerCatalog catalog) throws CoreException {
		// The class name is read from the class attribute written by the skeleton node, so this
		// only reads nodes that carry that attribute.
		return XmlSerializerConfigurationElements.getSerializerForClassByName(extractClassName(xml)).fromXml(xml, catalog);
	}
	/**
	 * Creates a {@link HierarchicalParameter} skeleton with the generic object tag
	 * @param className the name of the class to serialize
	 * @return a skeleton {@link HierarchicalParameter}
	 */
	private static HierarchicalParameter createSkeletonHierarchicalParameter(String className){
		HierarchicalParameter rootNode = new HierarchicalParameter(OBJECT_TAG);
		rootNode.addAttribute(new ImmutableParameter(ObjectSerializer.CLASS_TAG, className));
		return rootNode;
	}
	/**
	 * Creates a {@link HierarchicalParameter} skeleton with the generic object tag and a value
	 * @param className the name of the class to serialize
	 * @param value the value to embed into the hierarchical parameter
	 * @return a skeleton {@link HierarchicalParameter} with the specified value
	 */
	public static HierarchicalParameter createSkeletonHierarchicalParameter(String className, String value){
		HierarchicalParameter rootNode = new HierarchicalParameter(OBJECT_TAG, value);
		rootNode.addAttribute(new ImmutableParameter(ObjectSerializer.CLASS_TAG, className));
		return rootNode;
	}
	/**
	 * Retrieves the root node identifier (as an id) by searching for the registered
	 * XML identifier tags for the given class
	 * @param clazz the class
	 * @return a root node identifier to use in serialization
	 */
	public static String getRootNodeTag(Class<?> clazz,XmlSerializerCatalog catalog){
		// Classes with no registered tag fall back to the generic object tag.
		String tag = catalog.getTagForClass(clazz);
		if(tag==null){
			tag = OBJECT_TAG;
		}
		return tag;
	}
	/**
	 * Creates a hierarchical parameter node for the given class and value based on
	 * existence of an XML tag for the class.  If a tag is not available, a skeleton
	 * tag is created.
	 * @param clazz the class type
	 * @param value the value to assign to the generated hierarchical parameter
	 * @return a valid root node hierarchical parameter
	 */
	public static HierarchicalParameter createRootNode(Class<?> clazz, String value,XmlSerializerCatalog catalog){
		HierarchicalParameter rootNode = null;
		String tag = catalog.getTagForClass(clazz);
		// A registered tag gets no class attribute, so the generic fromXml here cannot read such a
		// node.
		if(tag!=null){
			rootNode = new HierarchicalParameter(tag, value);
		}
		else{
			// Without a tag the node is written as the generic object tag and carries the class
			// name as an attribute so it can be read back.
			rootNode = createSkeletonHierarchicalParameter(clazz.getName(),value);
		}
		return rootNode;
	}
	/**
	 * Creates a hierarchical parameter node for the given class based on
	 * existence of an XML tag for the class.  If a tag is not available, a skeleton
	 * tag is created.
	 * @param clazz the class type
	 * @return a valid root node hierarchical parameter
	 */
	public static HierarchicalParameter createRootNode(Class<?> clazz,XmlSerializerCatalog catalog){
		HierarchicalParameter rootNode = null;
		String tag = catalog.getTagForClass(clazz);
		if(tag!=null){
			rootNode = new HierarchicalParameter(tag);
		}
		else{
			rootNode = createSkeletonHierarchicalParameter(clazz.getName());
		}
		return rootNode;
	}
	private static final String extractClassName(HierarchicalParameter xml){
		// A node without the class attribute makes this throw NullPointerException.
		return xml.getAttribute(ObjectSerializer.CLASS_TAG).getValue();
	}
}
