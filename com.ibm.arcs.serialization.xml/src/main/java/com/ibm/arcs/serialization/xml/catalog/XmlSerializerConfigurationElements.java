package com.ibm.arcs.serialization.xml.catalog;

import com.ibm.arcs.serialization.xml.XmlSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * <i>Internal class; do not use.</i>
 * 
 */
public class XmlSerializerConfigurationElements {
	
	/**
	 * {@link IConfigurationElement} type associated with XML serializers
	 */
	public static final String serializerElementName = "serializer"; //$NON-NLS-1$
	/**
	 * an identifier for the serializer within the plug-in
	 */
	public static final String idAttribute = "id"; //$NON-NLS-1$
	/**
	 * a human readable name for the particular serializer
	 */
	@SuppressWarnings("unused")
	public static final  String nameAttribute= "name"; //$NON-NLS-1$
	/**
	 * The serializer, as a executable extension
	 */
	public static final  String classAttribute = "class"; //$NON-NLS-1$

	/**
	 * The priority of the serializer.
	 */
	public static final  String priorityAttribute = "priority"; //$NON-NLS-1$
	
	/**
	 * Internal name for a tag
	 */
	public static final String tagElementName = "tag"; //$NON-NLS-1$
	
	/**
	 * An attribute for specifying the name of an xml tag to associate with
	 * a specific class
	 */
	public static final String tagAttribute = "tag"; //$NON-NLS-1$

	/**
	 * An attribute for specifying a fully qualified class name
	 */
	public static final String mapsToAttribute = "mapsTo"; //$NON-NLS-1$
	
	/**
	 * Retrieves a list of all of the available serializers
	 * @return	A list of all the available serializers
	 */
	public static final List<XmlSerializer> getAllSerializers() throws CoreException{
		// Serializers are created in registry order; an element whose class cannot be created
		// throws CoreException or IllegalArgumentException out of this method rather than being
		// skipped, so one bad contribution empties the whole result.
		List<XmlSerializer> serializers = new ArrayList<XmlSerializer>();
		for(IConfigurationElement element : getSerializerConfigurationElements()){
			XmlSerializer serializer = null;
			// extractXmlSerializer either returns a serializer or throws, so the null check never
			// filters anything.
			if((serializer = extractXmlSerializer(element)) != null){
				serializers.add(serializer);
			}
		}
		return serializers;
	}
	/**
	 * Retrieves a serializer for the specified class, if one exists
	 * @param clazz the class to search for a serializer
	 * @return an XML serializer for the specified class
	 */
	public static final XmlSerializer getSerializerForClass(Class<?> clazz) throws CoreException{
		// Matching is by exact class name only; a subclass or an interface of a registered class
		// finds no serializer here.
		return getSerializerForClassByName(clazz.getName());
	}
	/**
	 * Retrieves a serializer for the specified class name, if one exists
	 * @param className the name of the class to search for a serializer
	 * @return an XML serializer for the specified class
	 */
	public static final XmlSerializer getSerializerForClassByName(String className) throws CoreException{
		List<IConfigurationElement> availableSerializers = getSerializerConfigurationElementsForClassByName(className);
		// An empty match list is reported as a CoreException, so callers never receive null from
		// this method.
		if(availableSerializers.size() == 0){
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.arcs.serialization.xml", "no serializer exists for specified object")); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			// When several contributions name the same class, the one with the lowest priority
			// number is used, for example priority 1 wins over priority 5.
			return extractXmlSerializer(getHighestPrioritySerializer(availableSerializers));
		}
	}
	/**
	 * Retrieves a list (which is likely to contain only one entry but could contain multiple entries) of serializers for
	 *  the given class
	 * @param clazz the clazz for which serializers should be retrieved
	 * @return list of serializers
	 */
	public static final List<XmlSerializer> getSerializersForClass(Class<?> clazz){
		List<XmlSerializer> serializers = new ArrayList<XmlSerializer>();
		for(IConfigurationElement element : getSerializerConfigurationElementsForClass(clazz)){
			try{
				// Each element is created independently, so a class that fails to load only drops
				// its own entry and the rest of the list is still returned.
				serializers.add(extractXmlSerializer(element));
			} catch(Exception e){
				// continue on:  pick up any serializers loadable before this one
			}
		}
		return serializers;
	}
	private static final List<IConfigurationElement> getSerializerConfigurationElementsForClass(Class<?> clazz){
		return getSerializerConfigurationElementsForClassByName(clazz.getName());
	}
	
	private static final List<IConfigurationElement> getSerializerConfigurationElementsForClassByName(String className){
		List<IConfigurationElement> serializerConfigurationElements = new ArrayList<IConfigurationElement>();
		
		List<IConfigurationElement> configurationElements = getSerializerConfigurationElements();
		for(IConfigurationElement element : configurationElements){
			// A serializer element applies to every class named by the class attribute of its
			// child elements, and the comparison is an exact string match.
			List<String> appliesTo = extractAppliesTo(element);
			if(appliesTo.contains(className)){
				serializerConfigurationElements.add(element);
			}
		}
		return serializerConfigurationElements;
	}
	/**
	 * Retrieves a list of configuration elements that pertain to the serialization plug-in.
	 * @return a list of configuration elements that pertain to the serialization plug-in
	 */
	public static final List<IConfigurationElement> getSerializerConfigurationElements(){
		return getSerializerConfigurationElements(getConfigurationElements());
	}
	/**
	 * Leverages a cached set of {@link IConfigurationElement}s to retrieve only those elements that contain
	 * a {@link XmlSerializerConfigurationElements#serializerElementName}.
	 * @param elements list of {@link IConfigurationElement}s to filter down
	 * @return a list of {@link IConfigurationElement}, where all elements have
	 * {@link XmlSerializerConfigurationElements#serializerElementName}
	 */
	public static final List<IConfigurationElement> getSerializerConfigurationElements(List<IConfigurationElement> elements){
		List<IConfigurationElement> serializerElements = new ArrayList<IConfigurationElement>();
		
		for(IConfigurationElement element : elements){
			if(isSerializerConfigurationElement(element)){
				serializerElements.add(element);
			}
		}
		
		return serializerElements;	
	}
	
	/**
	 * Determines whether the given {@link IConfigurationElement} can be used to resolve a serializer.
	 * 
	 * @param element the element to test
	 * @return <code>true</code> if the element represents a serializer; otherwise
	 * <code>false</code>
	 */
	public static final boolean isSerializerConfigurationElement(IConfigurationElement element){
		// Elements are told apart by element name, so serializer and tag elements can share one
		// extension point.
		return element.getName().equals(serializerElementName);
	}
	
	/**
	 * Retrieves a list of the available tag configuration elements
	 * @return a list of the available tag configuration elements
	 */
	public static final List<IConfigurationElement> getTagConfigurationElements(){
		return getTagConfigurationElements(getConfigurationElements());
	}
	/**
	 * Filters the given list of {@link IConfigurationElement}s so that only the 
	 *    available tag configuration elements are returned
	 * @param elements	the set of configuration elements to search for tag configurations
	 * @return a list of the available tag configuration elements
	 */
	public static final List<IConfigurationElement> getTagConfigurationElements(List<IConfigurationElement> elements){
		List<IConfigurationElement> tagConfigurationElements = new ArrayList<IConfigurationElement>();
		
		for(IConfigurationElement element : elements){
			if(isTagConfigurationElement(element)){
				tagConfigurationElements.add(element);
			}
		}
		
		return tagConfigurationElements;
	}
	
	public static final boolean isTagConfigurationElement(IConfigurationElement element){
		return element.getName().equals(tagElementName);
	}
	
	/**
	 * Retrieves the list of available {@link IConfigurationElement}s for the 
	 * serializer extension point.
	 * 
	 * @return the list of configuration elements available for the 
	 * serializer extension point
	 */
	public static final List<IConfigurationElement> getConfigurationElements(){
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		// Without the Eclipse platform running there is no registry, and every lookup in this
		// class ends here with an unchecked exception.
		if(extensionRegistry == null){throw new RuntimeException("Unable to locate Eclipse platform extension registry");} //$NON-NLS-1$
		// The registry is queried on every call; nothing is cached, so newly installed
		// contributions are seen by the next lookup.
		return Arrays.asList(extensionRegistry.getConfigurationElementsFor("com.ibm.arcs.serialization.xml.serializer")); //$NON-NLS-1$
	}
	
	/**
	 * Retrieves the {@link XmlSerializer} with the specified identifier (as an id)
	 * @param id the identifier that should be used to resolve the {@link XmlSerializer}
	 * @return the corresponding {@link XmlSerializer}
	 */
	public static final XmlSerializer getSerializerById(String id) throws CoreException{
		return extractXmlSerializer(getSerializerConfigurationElementById(id));
	}
	/**
	 * Retrieves the {@link IConfigurationElement} that can be used to resolve a associated {@link XmlSerializer} for the
	 * specified identifier.
	 * @param id the identifier that should be used to resolve the {@link IConfigurationElement}
	 * @return the {@link IConfigurationElement} that can be used to instantiate an {@link XmlSerializer} for the given 
	 * identifier (as an id)
	 */
	private static final IConfigurationElement getSerializerConfigurationElementById(String id){
		for(IConfigurationElement element : getSerializerConfigurationElements()){
			// Every serializer element is expected to carry an id; an element without one makes
			// this comparison throw NullPointerException.
			if(element.getAttribute(idAttribute).equals(id)){
				return element;
			}
		}	
		// A missing id is an unchecked failure, unlike the CoreException used for a missing class.
		throw new IllegalArgumentException("unable to locate serializer with id "+id); //$NON-NLS-1$
	}
	
	/**
	 * Retrieves the list of names of the class to which a serializer applies
	 * @param element the object serializer element from which to extract the appliesTo
	 * @return a list of class names that contain the fully qualified names of the class or classes 
	 * to which the serializer can be applied
	 */
	public static final List<String> extractAppliesTo(IConfigurationElement element){
		IConfigurationElement[] children = element.getChildren();
		List<String> classNames = new ArrayList<String>(children.length);
		for(IConfigurationElement child : children){
			// A child without a class attribute contributes a null entry, which never matches a
			// class name.
			classNames.add(child.getAttribute(classAttribute));
		}
		return classNames;
	}
	/**
	 * Extracts the {@link XmlSerializer} from the specified element.
	 * 
	 * @param element the element that contains the definition for a serializer
	 * @return a new {@link XmlSerializer} defined by the specified element
	 * @throws CoreException if the specified class cannot be loaded
	 * @throws IllegalArgumentException if the created object is not an {@link XmlSerializer}
	 */
	public static final XmlSerializer extractXmlSerializer(IConfigurationElement element) throws CoreException{
		XmlSerializer serializer = null;
		// The executable extension is created anew on each call, so two lookups give two distinct
		// serializer instances.
		Object extension = element.createExecutableExtension(classAttribute);
		if(extension instanceof XmlSerializer){
			serializer = (XmlSerializer)extension;
		}
		else{
			throw new IllegalArgumentException("class specified by serializer element is not an xml object serializer"); //$NON-NLS-1$
		}
		return serializer;
	}
	
	/**
	 * Extracts the {@link XmlSerializer} class name from the specified {@link IConfigurationElement}.
	 * @param element the element that contains the definition for a serializer
	 * @return the name of the class that defines the specified serializer
	 */
	public static final String extractXmlSerializerClassName(IConfigurationElement element){
		return element.getAttribute(classAttribute);
	}
	public static final int lookupPriority(String id){
		for(IConfigurationElement element : getSerializerConfigurationElements()){
			// The first element with a matching id wins; later duplicates are ignored.
			if(element.getAttribute(idAttribute).equals(id)){
				return extractPriority(element);
			}
		}
		throw new IllegalArgumentException("unable to locate " + id); //$NON-NLS-1$
	}

	private static final int extractPriority(IConfigurationElement serializerElement ){
		String priorityStr = serializerElement.getAttribute(priorityAttribute);
		if(priorityStr != null){
			// Priority must parse as a decimal int; any other text raises NumberFormatException.
			return Integer.parseInt(priorityStr);
		}
		// When more than one serializer matches a class, each must declare a priority or sorting
		// fails here.
		throw new IllegalArgumentException("serializerElement specified does not have a priority"); //$NON-NLS-1$
	}
	private static IConfigurationElement getHighestPrioritySerializer(List<IConfigurationElement> elements){
		// A single match skips sorting, so its priority attribute is never read and may be absent.
		if(elements.size()==1){
			return elements.get(0);
		}
		else{
			// This sorts the caller's list in place, ascending by priority.
			Collections.sort(elements, SerializerConfigurationElementPriorityComparator.instance);
			return elements.get(0);
		}
	}
	private static final class SerializerConfigurationElementPriorityComparator implements Comparator<IConfigurationElement>{
		public static final SerializerConfigurationElementPriorityComparator instance = new SerializerConfigurationElementPriorityComparator();

		@Override
		public int compare(IConfigurationElement element,
				IConfigurationElement other) {
			int thisPriority = extractPriority(element);
			int thatPriority = extractPriority(other);
			// Subtraction orders ascending, so smaller numbers sort first; very large values of
			// opposite sign can overflow and reverse the order.
			return thisPriority-thatPriority;
		}
	}
}
