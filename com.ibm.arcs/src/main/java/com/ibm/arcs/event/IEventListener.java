package com.ibm.arcs.event;

/**
 * Callback contract receiving IEvent objects with a matching type and identifier type.
 */
public interface IEventListener<EVENTTYPE extends EventType, IDTYPE> {

	public void handleEvent(IEvent<EVENTTYPE, IDTYPE> e);
	
}
