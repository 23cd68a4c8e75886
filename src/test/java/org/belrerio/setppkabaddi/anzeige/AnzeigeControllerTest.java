package org.belrerio.setppkabaddi.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.junit.jupiter.api.Test;

/**
 * The event bus rules the views rest on.
 */
class AnzeigeControllerTest {

	private static IAnzeigeEventListener listener(List<String> calls, String name) {
		return new IAnzeigeEventListener() {
			public void registerPanel() {
			}

			public void update(int event, String message) {
				calls.add(name + event);
			}
		};
	}

	@Test
	void clocksFirstLogLastAndListenersMayJoinWhileNotified() {
		new AnzeigeMaster(new java.util.Properties(), null);
		AnzeigeController acontrol = new AnzeigeController();
		List<String> calls = new ArrayList<String>();
		acontrol.getListenersLast(0).add(listener(calls, "log"));
		acontrol.getListeners(3).add(listener(calls, "view"));
		acontrol.getListenersImp(3).add(listener(calls, "clock"));
		// A listener that registers another one while the event goes round.
		acontrol.getListeners(0).add(new IAnzeigeEventListener() {
			public void registerPanel() {
			}

			public void update(int event, String message) {
				acontrol.getListeners(0).add(listener(calls, "late"));
			}
		});
		acontrol.notifyListeners(1, "");
		assertEquals(List.of("clock1", "view1", "log1"), calls);
		acontrol.getAllLists().remove(Integer.valueOf(3));
		calls.clear();
		acontrol.notifyListeners(2, "");
		assertEquals(List.of("clock2", "late2", "log2"), calls);
		// The match clock starts from the match time setting, which is empty here: 1200 s.
		assertEquals(1200000, acontrol.getLasttime());
	}
}
