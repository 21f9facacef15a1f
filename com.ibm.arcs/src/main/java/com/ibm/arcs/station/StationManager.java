/*
 * Keeps a registry of stations keyed by their id and issues station ids not yet present in it. The
 * map and the id generator are static, so every instance returned by getInstance shares them.
 * addStation replaces any station already stored under the same id.
 */
package com.ibm.arcs.station;

import com.ibm.arcs.basic.uniqueid.LinearUniqueIdGenerator;
import com.ibm.arcs.train.Train;

import java.util.HashMap;

public class StationManager {
    // Singleton
    private static StationManager _instance = null;

    private static final HashMap<StationId, IStation> stations = new HashMap<StationId, IStation>();
    private static LinearUniqueIdGenerator stationIdGenerator = new LinearUniqueIdGenerator();

    /**
     * Singleton initializer
     */
    private StationManager() {

    }

    /**
     * Station Manager Singleton getInstance
     * @return StationManager
     */
    public static StationManager getInstance()
    {
        if (_instance == null)
        {
            _instance = new StationManager();
        }

        return _instance;
    }

    /**
     * Add a station
     * @param station station to add
     */
    public void addStation(IStation station)
    {
        // The key comes from station.getId(), so passing a null station throws
        // NullPointerException.
        stations.put(station.getId(), station);
    }

    public void removeStation(IStation station)
    {
    }

    public void routeTrain(Train train)
    {
    }

    /**
     * Generates a unique unused station id
     * @return Unique Station Id
     */
    public static StationId getUniqueStationId()
    {
        // Draws ids from the shared generator and returns the first one with no registered
        // station; e.g. if stations 1 and 2 exist and the generator yields 1, 2, 3, the result is
        // StationId(3).
        Integer startId = stationIdGenerator.next();
        Integer currentId = startId;
        do
        {
            if (!stations.containsKey(new StationId(currentId)))
            {
                return new StationId(currentId);
            }
            currentId = stationIdGenerator.next();
        } while (currentId != startId);

        // Reached only if the loop ends without finding a free id.
        throw new RuntimeException("Unable to find a unique station id");
    }
}
