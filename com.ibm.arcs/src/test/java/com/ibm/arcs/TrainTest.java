/*
 * Exercises the train manager from getInstance: a train made for a home station, given one wagon
 * and one stop, is listed as ready only while its route still has stops, and it prints a fixed
 * indented description. A second test checks that creation fails with a set message while
 * disabled, then turns creation back on in a finally block so later tests using the manager can
 * still create trains.
 */
package com.ibm.arcs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.arcs.station.StationId;
import com.ibm.arcs.train.Train;
import com.ibm.arcs.train.TrainManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class TrainTest {

	@Test
	public void trainsAreKeptUntilTheirRouteIsDoneAndDescribeThemselves() throws Exception {
		TrainManager manager = TrainManager.getInstance();
		Train train = manager.createNewTrain(new StationId(7));
		// addWagon returns the new wagon's index, 0 here, which the stop below refers to and the
		// description prints as [0].
		assertEquals(0, train.getFreight().addWagon(new Wagon("payload", "text/plain")));
		Waypoint stop = new Waypoint("S1", "compress");
		stop.addWagon(0);
		assertTrue("a train without stops is not ready", !Arrays.asList(manager.getReadyTrains()).contains(train));
		train.getRoute().add(stop);
		assertTrue(Arrays.asList(manager.getReadyTrains()).contains(train));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		train.printTrainDescription(new PrintStream(out, true));
		// Splitting on \R accepts any line break, so the check holds whatever line separator
		// println writes.
		assertArrayEquals(new String[] { "Train:", " ID=" + train.getId(), " Home=7", " Route:", "  Station:", "   Name=S1",
				"   Function=compress", "   Wagon Types:", "    [0] text/plain" }, out.toString().split("\\R"));

		// The engine takes the train through its stops; then it is no longer ready.
		while (train.getRoute().hasNextStop()) {
			train.getRoute().nextStop();
		}
		assertTrue(!Arrays.asList(manager.getReadyTrains()).contains(train));
	}

	@Test
	public void disabledCreationThrows() throws Exception {
		TrainManager manager = TrainManager.getInstance();
		manager.disableTrainCreation();
		try {
			manager.createNewTrain(new StationId(1));
			fail();
		} catch (Exception e) {
			assertEquals("New train creation has been disabled", e.getMessage());
		} finally {
			manager.enableTrainCreation();
		}
	}
}
