package com.ibm.arcs.basic.uniqueid;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Controller to manage multiple unique id generators. 
 *
 */
public class UniqueIdManager {
	
	/**
	 * Map of the generators currently added to the engine.
	 * Key is the generator ID, while the value is the generator itself.
	 */
	HashMap<String, IUniqueIdGenerator> uniqueIdGenerators = new HashMap<String, IUniqueIdGenerator>();

	private static UniqueIdManager _instance=null;

	private UniqueIdManager() {
	}

	/**
	 * Returns the singleton instance of the Unique id manager.
	 * @return manager
	 */
	public static synchronized UniqueIdManager getInstance() {
		// Synchronized, so two threads racing on the first call get the same instance.
		if (_instance != null) {
			return _instance;
		} else {
			_instance = new UniqueIdManager();

			return _instance;
		}
	}

	/**
	 * Adds a generator to the Unique ID manager. Add will not
	 * add the generator if one has already been added, with the same ID.
	 * @param id
	 * @param generator
	 */
	public void addGenerator(String id, IUniqueIdGenerator generator) {
		// The check and the put happen under one lock, so the first generator added for an id is
		// kept and later ones are dropped silently.
		synchronized (this) {
			if (this.uniqueIdGenerators.containsKey(id)) {
				return;
			} else {
				this.uniqueIdGenerators.put(id, generator);
			}
		}
	}

	/**
	 * Returns the generator with the matching ID, otherwise returns null.
	 * @param id
	 * @return generator
	 */
	public IUniqueIdGenerator getGenerator(String id) {
		synchronized (this) {
			return this.uniqueIdGenerators.get(id);
		}
	}

	/**
	 * Returns the list of IDs, which corresponds to all generators added to the engine
	 * @return array of strings
	 */
	public Set<String> getGeneratorNames() {
		// A copy taken under the lock, so later adds and removes do not disturb the caller.
		synchronized (this) {
			return new HashSet<String>(this.uniqueIdGenerators.keySet());
		}
	}

	/**
	 * removes a generator from the engine.
	 * @param id
	 */
	public void removeGenerator(String id) {
		synchronized (this) {
			this.uniqueIdGenerators.remove(id);
		}
	}

	/**
	 * Execute the next function of an arbitrary generator.
	 * @param id generator
	 * @return the next unique ID value
	 */
	public int next(String id) {
		// If no generator is registered under this id, getGenerator returns null and this call
		// throws NullPointerException.
		return this.getGenerator(id).next();
	}

}
