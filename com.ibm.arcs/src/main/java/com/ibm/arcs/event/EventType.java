package com.ibm.arcs.event;

/**
 * An event kind identified by a name fixed at construction and returned by name().
 */
public class EventType {
	
	private String name;
	
	public EventType(String name) {
		this.name = name;
	}
	
	public String name() {
		return name;
	}

}
