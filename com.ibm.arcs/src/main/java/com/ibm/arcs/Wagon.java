package com.ibm.arcs;

/**
 * A datum container for the system to operate on.  Contains a reference to raw data and describes
 * the data type. 
 */
public class Wagon {

	private Object object;
	private String type;
	private Freight freight;
	
	public Wagon() {
	}
	
	public Wagon (Object object, String type) {
		this.object = object;
		this.type = type;
	}
	
	public Wagon (Object object, String type, Freight freight) {
		this(object, type);
		this.freight = freight;
	}
	
	/**
	 * Sets the object reference for the wagon
	 */
	public void setObject(Object object) {
		this.object = object;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Freight.addWagon calls this, so a wagon added there points back to that freight.
	 */
	public void setFreight(Freight freight) {
		this.freight = freight;
	}
	
	/**
	 * Gets a reference to the object contained within the wagon
	 */
	public Object getObject() {
		return object;
	}
	
	public String getType() {
		return type;
	}
	
	/**
	 * Returns a reference to the freight which contains this wagon
	 */
	public Freight getFreight() {
		return freight;
	}
}
