package org.belrerio.setppkabaddi.anzeige.components;

import java.util.TreeMap;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.Anzeige;
import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.beans.Score;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;

/**
 * Remembers the last action that can be taken back: a score added (136 HOME, 138 GUEST) or a
 * counter added or removed. Event 94 sends 95 with a description, then the reverse event. It
 * listens last, so a score add is seen after the views have stored it under its key.
 */
public class UndoComponent implements IAnzeigeEventListener {

	/**
	 * ADD[i] and REMOVE[i] undo each other; NAMES[i] says what they count.
	 */
	private static final int[] ADD = { 188, 190, 192, 194, 220, 222, 224, 226, 239, 241, 243, 245, 247, 249 };
	private static final int[] REMOVE = { 189, 191, 193, 195, 221, 223, 225, 227, 240, 242, 244, 246, 248, 250 };
	private static final String[] NAMES = { "HOME Warnings", "GUEST Warnings", "HOME Fouls", "GUEST Fouls", "HOME Timeouts", "GUEST Timeouts",
			"HOME Substitutions", "GUEST Substitutions", "HOME GC", "GUEST GC", "HOME YC", "GUEST YC", "HOME RC", "GUEST RC" };

	private AnzeigeController acontrol;

	private int mode;

	private int lastevent = -1;

	private String lastmessage = "";

	/**
	 * The key under which the last score add was stored on the control panel's small view.
	 */
	private String lastkey = "";

	/**
	 * Set while the reverse event goes out, so it is not remembered itself.
	 */
	private boolean undoing = false;

	public UndoComponent(AnzeigeController acontrol, int mode) {
		this.acontrol = acontrol;
		this.mode = mode;
		registerPanel();
	}

	@Override
	public void registerPanel() {
		acontrol.getListenersLast(mode).add(this);
	}

	@Override
	public void update(int event, String message) {
		if (event == 94) {
			undo();
		} else if (!undoing && (event == 136 || event == 138)) {
			// A total without a score option (the score table's "set points") stores no score.
			TreeMap<String, Score> scores = getScores(event);
			lastevent = hasScoreOption(message) && !scores.isEmpty() ? event : -1;
			lastmessage = message;
			lastkey = lastevent == -1 ? "" : scores.lastKey();
		} else if (!undoing && (event == 137 || event == 139) && event == lastevent + 1 && message.startsWith(lastkey + ";")) {
			// The score that the last add stored was removed by hand.
			lastevent = -1;
		} else if (!undoing && (indexOf(ADD, event) > -1 || indexOf(REMOVE, event) > -1)) {
			lastevent = event;
			lastmessage = message;
		}
	}

	private void undo() {
		if (lastevent == -1) {
			return;
		}
		String description;
		int reverse;
		String reversemessage = "";
		if (lastevent == 136 || lastevent == 138) {
			// The score that the last add stored, unless a reset has cleared it since.
			if (!getScores(lastevent).containsKey(lastkey)) {
				lastevent = -1;
				return;
			}
			description = (lastevent == 136 ? "HOME" : "GUEST") + " add score: " + lastmessage;
			reverse = lastevent == 136 ? 137 : 139;
			reversemessage = lastkey;
		} else if (indexOf(ADD, lastevent) > -1) {
			description = "add " + NAMES[indexOf(ADD, lastevent)];
			reverse = REMOVE[indexOf(ADD, lastevent)];
		} else {
			description = "remove " + NAMES[indexOf(REMOVE, lastevent)];
			reverse = ADD[indexOf(REMOVE, lastevent)];
		}
		lastevent = -1;

		acontrol.notifyListeners(95, description);
		undoing = true;
		try {
			acontrol.notifyListeners(reverse, reversemessage);
		} finally {
			undoing = false;
		}
	}

	private static TreeMap<String, Score> getScores(int event) {
		Anzeige view = AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall();
		return event == 136 ? view.getAkacomp().getScores() : view.getAocomp().getScores();
	}

	private static boolean hasScoreOption(String message) {
		for (String option : MainConstants.getScoreOptions()) {
			if (message.indexOf(option) > -1) {
				return true;
			}
		}
		return false;
	}

	private static int indexOf(int[] events, int event) {
		for (int i = 0; i < events.length; i++) {
			if (events[i] == event) {
				return i;
			}
		}
		return -1;
	}
}
