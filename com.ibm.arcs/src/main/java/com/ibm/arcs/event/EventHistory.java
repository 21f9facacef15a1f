package com.ibm.arcs.event;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Container for events.
 * Backed by a TreeMap, from Integer to the class "T".
 */
public class EventHistory<T extends IEvent<? extends EventType, ?>> {
	private TreeMap<Integer, T> history = new TreeMap<Integer, T>();
	private Integer lastSequenceNumber = 0;
	

	/**
	 * Create an empty <code>EventHistory</code>. <code>add()</code> can then be used
	 * to add subsequent entries.
	 */
	public EventHistory() {
	}

    /**
	 * Subset an <code>EventHistory</code>. The new <code>EventHistory</code> will
	 * share the actual history items of this. Either <code>from</code> or
	 * <code>to</code> maybe specified as <code>null</code> to indicate
	 * unbounded below or above.
	 * 
	 * @param from
	 *            specifies the lower bound (inclusive) for the subset
	 * @param to
	 *            specifies the upper bound (inclusive) for the subset
	 */
    @SuppressWarnings("unchecked")
    public EventHistory(EventHistory<T> source, Integer from, Integer to) {
    	// Builds a copy of the source entries that keeps their original sequence numbers.
    	this();

		synchronized (this) {
			// Both emptiness checks come before firstKey and lastKey, which would throw on an
			// empty map.
			if (source.history.isEmpty()) {
			    return;
			}
			
		    if (source.history.size() == 0) {
		    	return;
		    }
		  
		    if (from == null) {
		    	from = source.history.firstKey();
		    }
		    else {
		    	// A lower bound past the last key yields an empty history.
		    	if (from > source.history.lastKey()) {
		    		return;
		    	}
		    }
		    
		    if (to == null) {
		    	to = source.history.lastKey();
		    }
		    // subMap excludes its upper end, so to + 1 makes the bound inclusive: from 2, to 4
		    // copies keys 2, 3 and 4.
		    SortedMap<Integer, T> subList = source.history.subMap(from, to + 1);
		    for (Integer key : subList.keySet()) {
			    add(key, subList.get(key));
		    }
		}
    }

    /**
	 * Add an event to this event history. The Sequence Number assigned to the
	 * new entry is "this history's last sequence number plus 1".
	 * 
	 * @param event
	 *            event to be added to history
	 */
    public void add(T event) {
    	// Numbering starts at 1 on a new history; after copied or merged entries it continues
    	// above the highest number held.
    	lastSequenceNumber = lastSequenceNumber + 1;
    	add(lastSequenceNumber, event);
    }

    /**
    * Add an event to this event history under the given sequence number.
    * 
    * @param seq_id
    *            sequence number
    * @param event
    *            event to be added to history
    */
    private void add(Integer seqNum, T event) {
    	// An existing entry under the same number is replaced.
    	history.put(seqNum, event);
    	lastSequenceNumber = Math.max(lastSequenceNumber, seqNum);
   }
        
	/**
	 * Appends the events in history to this EventHistory with their original
	 * sequence numbers. The new events will be inserted based on their original
	 * sequence number relative to existing entries regardless of position.
	 * 
	 * @param h
	 *            events to add to this history
	 */
	public void add(EventHistory<T> other) {
		// Entries with a number already present overwrite the ones held here.
		for (Map.Entry<Integer, T> entry : other.history.entrySet()) {
			add(entry.getKey(), entry.getValue());
		}
	}

	public T getEvent(Integer seqNum) {
		return history.get(seqNum);
	}

	public EventHistory<T> getEventsFrom(Integer from) {
		return new EventHistory<T>(this, from, null);
	}
    
	public EventHistory<T> getAll() {
		return new EventHistory<T>(this, null, null);
	}

    /**
	 * return the last sequence number for underlying event history or null if
	 * history is empty
	 * 
	 * @return Integer last sequence number
	 */
    public Integer getLastSeqNum() {
    	Integer result;
    	// Returns null rather than throwing when the history is empty.
    	synchronized (history) {
        	if (history.isEmpty()) {
        		result = null;
        	}
        	else {
        		result = history.lastKey();
        	}
		}

    	return result;
    }

    public int length() {
	return history.size();
    }

    @SuppressWarnings("unchecked")
    public T[] toArray() {
    	// The array's component type is the most specific class that every event is an instance
    	// of, so it can be assigned to the caller's T[].
    	Class<?> type = history.isEmpty() ? IEvent.class : history.firstEntry().getValue().getClass();
    	for (T event : history.values()) {
    		while (!type.isInstance(event)) {
    			type = type.getSuperclass();
    		}
    	}
    	return history.values().toArray((T[]) Array.newInstance(type, history.size()));
    }


}
