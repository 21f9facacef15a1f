package com.ibm.arcs.event;

/**
 * Event contract exposing a type and an identifier whose type the implementer chooses.
 */
public interface IEvent<EVENTTYPE extends EventType, IDTYPE> {

	public EVENTTYPE getType();
	
	public IDTYPE getId();

}
