/*
 * Covers station ids handed to new environments, multi-valued Env keys, EventHistory numbering,
 * copying and merging, and the output of OptionTest.main. TestEvent is a keyed event whose id is
 * its key and whose data is "data" followed by the key.
 */
package com.ibm.arcs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.arcs.environment.Env;
import com.ibm.arcs.environment.Environment;
import com.ibm.arcs.environment.EnvironmentManager;
import com.ibm.arcs.event.EventHistory;
import com.ibm.arcs.event.EventType;
import com.ibm.arcs.event.KeyValueEvent;
import com.ibm.arcs.hlp.OptionTest;
import com.ibm.arcs.station.IStation;
import com.ibm.arcs.station.StationId;
import com.ibm.arcs.station.StationManager;
import com.ibm.arcs.train.Train;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class RuntimePartsTest {

	static class TestEvent extends KeyValueEvent<EventType> {
		TestEvent(int key) {
			super(new EventType("created"), key, "data" + key);
		}

		@Override
		public EventType getType() {
			return getEventType();
		}

		@Override
		public Integer getId() {
			return getKey();
		}
	}

	@Test
	public void environmentsGetDistinctStationIds() {
		// Environments come from the shared EnvironmentManager, so their ids depend on earlier
		// tests; only distinctness is checked.
		Environment first = EnvironmentManager.getInstance().createEnvironment();
		Environment second = EnvironmentManager.getInstance().createEnvironment();
		assertNotEquals(first.getId(), second.getId());

		// An id that a station already holds is not handed out again.
		final StationId taken = new StationId(Integer.valueOf(second.getId().toString()) + 1);
		// A station takes the id one above the second environment's, and the next environment must
		// get a different one.
		StationManager.getInstance().addStation(new IStation() {
			public StationId getId() { return taken; }
			public IService[] getServices() { return null; }
			public void processTrain(Train t) { }
		});
		assertNotEquals(taken, EnvironmentManager.getInstance().createEnvironment().getId());
	}

	@Test
	public void envKeepsEveryValueOfAKey() {
		Env env = new Env(null);
		env.set("k", "v1");
		env.set("k", "v2");
		// set adds a value instead of replacing one, in insertion order, and remove drops every
		// value of the key.
		assertEquals(Arrays.asList("v1", "v2"), env.getValues("k"));
		env.remove("k");
		assertTrue(env.getValues("k").isEmpty());
	}

	@Test
	public void eventHistoryNumbersCopiesAndMerges() {
		EventHistory<TestEvent> history = new EventHistory<TestEvent>();
		TestEvent[] events = { new TestEvent(1), new TestEvent(2), new TestEvent(3) };
		for (TestEvent event : events) {
			history.add(event);
		}
		// Three adds leave 3 as the last sequence number, and getEventsFrom(2) holds two events.
		assertEquals(Integer.valueOf(3), history.getLastSeqNum());
		assertEquals(2, history.getEventsFrom(2).length());
		assertArrayEquals(events, history.toArray());

		// getAll gives a history that goes on numbering after the copied events: adding to it
		// makes event 4, and getEvent(3) is still the third original.
		EventHistory<TestEvent> copy = history.getAll();
		copy.add(new TestEvent(4));
		assertEquals(4, copy.length());
		assertEquals(Integer.valueOf(4), copy.getLastSeqNum());
		assertEquals(events[2], copy.getEvent(3));

		EventHistory<TestEvent> merged = new EventHistory<TestEvent>();
		// Adding a whole history appends its three events, then the single add makes four;
		// descriptions read "EventType=... Key=... Data=...".
		merged.add(history);
		merged.add(new TestEvent(5));
		assertEquals(4, merged.length());
		assertEquals("EventType=created Key=1 Data=data1", merged.getEvent(1).getDescription());
	}

	@Test
	public void optionTestPrintsBothOptions() {
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			OptionTest.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		// p is printed with its value and q as having no value.
		assertEquals("p = 10\nq = no value\n", out.toString());
	}
}
