package com.ibm.arcs.event;

/**
 * An empty class with only a public no-argument constructor.
 */
public class EventManager {

    public EventManager() {
    }

}
