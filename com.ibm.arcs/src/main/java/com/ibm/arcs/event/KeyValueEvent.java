/*
 * Abstract event carrying a type, an Integer key and arbitrary data; subclasses still supply
 * IEvent's getType and getId.
 */
package com.ibm.arcs.event;

public abstract class KeyValueEvent<EVENTTYPE extends EventType> implements
	IEvent<EVENTTYPE, Integer> {

    private final EVENTTYPE eventType;
    private final Integer key;
    private final Object data;

    public KeyValueEvent(EVENTTYPE eventType, Integer key, Object data) {
	this.eventType = eventType;
	this.key = key;
	this.data = data;
    }

    public EVENTTYPE getEventType() {
	return eventType;
    }

    public Integer getKey() {
	return key;
    }

    public Object getData() {
	return data;
    }

    public String getDescription() {
	// For type name "moved", key 7 and data "A", this gives "EventType=moved Key=7 Data=A"; a null
	// key or null data throws NullPointerException.
	return "EventType=" + eventType.name() + " Key="
		+ key.toString() + " Data=" + data.toString();
    }

}
