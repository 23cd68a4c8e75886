/*
 * Builds the panel in host mode on the event thread with two win types and scores 2 for HOME. It
 * then declares HOME the winner, and later a tie. Every IDrawRecord call is appended to record as
 * a string, so both the calls and their order can be asserted. A listener added to the
 * controller's last list captures the match information event. Closing the control panel must
 * reach checkCloseOnWinner and hide the main view.
 */
package org.belrerio.setppkabaddi.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.interfaces.IDrawRecord;
import org.junit.jupiter.api.Test;

/**
 * A host embeds the panel and takes the winner into its record.
 */
class EmbeddedTest extends PanelTestBase implements IDrawRecord {

	/**
	 * Filled in call order by the four IDrawRecord methods below; the test reads fixed indexes, so
	 * those indexes depend on that order.
	 */
	private List<String> record = new ArrayList<String>();

	@Test
	void winnerGoesIntoTheHostsRecordAndClosingClosesTheViews() throws Exception {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			props.load(in);
		}
		// The singleton, win types and panel are created on the event thread, like the other Swing
		// changes in these tests.
		onEdt(() -> {
			new AnzeigeMaster(props, null);
			TreeMap<Integer, String> wintypes = new TreeMap<Integer, String>();
			wintypes.put(11, "POINTS");
			wintypes.put(12, "WALK OVER");
			AnzeigeMaster.getInstance().setWintypes(wintypes);
			acp = new AnzeigeControlPanel(true, 3);
			acp.setNames("Raiders", "Bulls", "U19");
			acp.setMatchInformation(101, 202, "M7");
			acp.setRounds("3");
			acp.updateWriteModePosition(this, 1, 2, 3, 4, 5, 6);
		});
		// In host mode the language menu item does not exist.
		assertNull(menuItem("deutsch"));
		// setRounds("3") shows up as the selected item of the rounds combo.
		assertEquals(3, ((JComboBox<?>) field(acp, "cbnorounds")).getSelectedItem());
		answer("<html><b>RAID</b></html>");
		// After the RAID option, bakaadd2 gives HOME 2 points.
		click("bakaadd2");

		// The win type dialog is prepared before the winner click opens it; index 2 of the shared
		// model is WALK OVER, whose id 12 then reaches setWintype.
		pickWalkOver();
		click("jbwinner1");
		// One winner click gives three calls in this order: points 2:0, the winner at the first
		// two integers given to updateWriteModePosition (1,2), and the win type for side 0.
		assertEquals("setPoints 2:0", record.get(0));
		assertEquals("setWinner 1,2", record.get(1));
		assertEquals("setWintype 0 12", record.get(2));
		// A picture named after the match number M7 is written to the log folder.
		assertTrue(new File("log/pp_kabaddi/M7.jpg").length() > 0);

		// A tie names no winner: match information "0/..." and the win type for side 2.
		List<String> matchinfo = new ArrayList<String>();
		AnzeigeController acontrol = field(acp, "acontrol");
		// Registered among the last listeners, so it sees event 187 after the views have handled
		// it.
		acontrol.getListenersLast(0).add(new IAnzeigeEventListener() {
			public void registerPanel() {
			}

			public void update(int event, String message) {
				if (event == 187) {
					matchinfo.add(message);
				}
			}
		});
		pickWalkOver();
		click("jbwinnertie");
		// Record index 3 is the tie's setPoints, so the win type is at 4; side 2 marks the tie,
		// and the match information starts with winner 0, then the points and the win type name.
		assertEquals("setWintype 2 12", record.get(4));
		assertEquals("0/2:0/WALK OVER/", matchinfo.get(0));

		// A window-closing event as the window manager sends it; the panel then calls
		// checkCloseOnWinner (record index 5) and hides the main view.
		onEdt(() -> acp.dispatchEvent(new WindowEvent(acp, WindowEvent.WINDOW_CLOSING)));
		assertEquals("checkCloseOnWinner", record.get(5));
		assertFalse(acp.getAnzeigeMain().isVisible());
	}

	/**
	 * Answers the win type question: the operator picks WALK OVER.
	 */
	private static void pickWalkOver() {
		// The check returns true only when both the combo and OK are found; the pick and click are
		// posted to the event thread with invokeLater.
		inModalDialog(dialog -> {
			JComboBox<?> types = find(dialog, JComboBox.class, null);
			AbstractButton ok = find(dialog, AbstractButton.class, "OK");
			if (types != null && ok != null) {
				SwingUtilities.invokeLater(() -> {
					types.setSelectedIndex(2);
					ok.doClick();
				});
			}
			return types != null && ok != null;
		});
	}

	@Override
	public void setPoints(int akax, int akay, int aox, int aoy, int akapoints, int aopoints) {
		record.add("setPoints " + akapoints + ":" + aopoints);
	}

	@Override
	public void setWinner(int x, int y, int xrel, int yrel) {
		record.add("setWinner " + x + "," + y);
	}

	@Override
	public void setWintype(int akax, int akay, int aox, int aoy, int side, int id) {
		record.add("setWintype " + side + " " + id);
	}

	@Override
	public void checkCloseOnWinner() {
		record.add("checkCloseOnWinner");
	}
}
