/*
 * Tests drive the control panel's buttons by field name and check that the main and small views
 * agree. They poll with waitFor where a clock state changes over time. setTime and removeHomeScore
 * bundle the dialog answers a step needs, and freshSecond keeps scores that need different keys in
 * different seconds.
 */
package org.belrerio.setppkabaddi.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.belrerio.setppkabaddi.anzeige.components.RaidClockComponent;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.scoreinput.PunkteTable;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;

/**
 * Match play from the control panel, seen on both views.
 */
class MatchPlayTest extends PanelTestBase {

	/**
	 * Score type answered after an add-score button; the log shows it as plain RAID, as in "HOME
	 * add score: 2 RAID".
	 */
	private static final String RAID = "<html><b>RAID</b></html>";

	/**
	 * Sets the text on the event thread, prepares the Yes for the reset question, then clicks
	 * breset.
	 */
	private void setTime(String text) throws Exception {
		JTextField tfsec = field(acp, "tfsec");
		onEdt(() -> tfsec.setText(text));
		answer("Yes");
		click("breset");
	}

	/**
	 * Each view keys a score by the second it comes in: a score starts a fresh second, so both
	 * views key it alike.
	 */
	private static void freshSecond() {
		// Waits in 10 ms steps until the epoch second changes, so the next score is the first one
		// in its second.
		long second = System.currentTimeMillis() / 1000;
		while (System.currentTimeMillis() / 1000 == second) {
			pause(10);
		}
	}

	@Test
	void clockRunsDownOnBothViewsAndStopsAtZero() throws Exception {
		start();
		// A 2-second match time keeps the run-down short.
		setTime("2");
		click("bstart");
		waitFor(() -> acp.getAnzeigeMain().getClock().isRunningTrue() && acp.getAnzeigeSmall().getClock().isRunningTrue());
		JPanel startstop = field(acp, "pclockstartstop");
		Object bstart = field(acp, "bstart");
		// Once the small view stops, bstart must again be child 0 of the start/stop panel.
		waitFor(() -> !acp.getAnzeigeSmall().getClock().isRunningTrue() && startstop.getComponent(0) == bstart);
		waitFor(() -> acp.getAnzeigeMain().getClock().getSecoundsactNormal() == 0 && !acp.getAnzeigeMain().getClock().isRunningTrue());
		assertTrue(log().contains("Out of time!"));
	}

	@Test
	void clockResetCutsDecimalsFallsBackTo1200AndAdjustsOnlyWhileStopped() throws Exception {
		start();
		// From "90.5" both views show 90, with the fraction dropped, while the setting keeps the
		// text "90.5".
		setTime("90.5");
		assertEquals(90, acp.getAnzeigeMain().getClock().getSecoundsact());
		assertEquals(90, acp.getAnzeigeSmall().getClock().getSecoundsact());
		assertEquals("90.5", AnzeigePropertiesHelper.getMatchtime());
		// Text that is not a number falls back to 1200 seconds.
		setTime("abc");
		assertEquals(1200, acp.getAnzeigeSmall().getClock().getSecoundsact());

		// One second added while stopped: 1200 becomes 1201.
		click("btimeadd");
		assertEquals(1201, acp.getAnzeigeMain().getClock().getSecoundsact());
		click("bstart");
		waitFor(() -> acp.getAnzeigeSmall().getClock().isRunningTrue());
		// A removal while running has no effect; after the stop and a 700 ms wait the clock still
		// reads 1201.
		click("btimeremove");
		click("bstop");
		waitFor(() -> !acp.getAnzeigeSmall().getClock().isRunningTrue());
		pause(700);
		assertEquals(1201, acp.getAnzeigeSmall().getClock().getSecoundsact());

		// Removing a second stops at 0.
		setTime("1");
		// From 1 s, two removals end at 0, not below.
		click("btimeremove");
		click("btimeremove");
		assertEquals(0, acp.getAnzeigeMain().getClock().getSecoundsactNormal());
	}

	@Test
	void simpleIncreasingClockCountsUp() throws Exception {
		start();
		// With the simple clock on, the clock counts up, so after 1.5 s from 10 s the value must
		// exceed 10000.
		AnzeigePropertiesHelper.setPpgenericsimpleclock("true");
		setTime("10");
		click("bstart");
		pause(1500);
		click("bstop");
		waitFor(() -> !acp.getAnzeigeSmall().getClock().isRunningTrue());
		assertTrue(acp.getAnzeigeSmall().getClock().getSecoundsactNormal() > 10000);
	}

	@Test
	void scoresAddRemoveAndResetOnBothViews() throws Exception {
		start();
		freshSecond();
		answer(RAID);
		// HOME gets 2 RAID and then 1 BONUS, each in a fresh second; GUEST gets 3 RAID.
		click("bakaadd2");
		freshSecond();
		answer("<html><b>BONUS</b></html>");
		click("bakaadd");
		answer(RAID);
		click("baoadd3");
		// Both views total 3 for HOME (2 + 1).
		assertEquals(3, acp.getAnzeigeMain().getAkaPoints());
		assertEquals(3, acp.getAnzeigeSmall().getAkaPoints());
		assertEquals(3, acp.getAnzeigeMain().getAoPoints());
		assertTrue(log().contains("HOME add score: 2 RAID"));

		// The list shows the newest score first; the +2 RAID is the second line.
		removeHomeScore(1);
		// Removing the 2 leaves 1 on both views, and the log names the removed score.
		assertEquals(1, acp.getAnzeigeMain().getAkaPoints());
		assertEquals(1, acp.getAnzeigeSmall().getAkaPoints());
		assertTrue(log().contains("HOME remove score: 2 RAID"));

		// The GUEST reset button must be on screen before the click.
		assertTrue(((JButton) field(acp, "baoreset")).isShowing());
		click("baoreset");
		assertEquals(0, acp.getAnzeigeMain().getAoPoints());
		assertTrue(log().contains("GUEST reset scores"));

		// A decimal score with a score option is added and stored on both sides.
		AnzeigeController acontrol = field(acp, "acontrol");
		// Sent straight to the controller, the two events add 1.5 RAID to each side: HOME goes
		// from 1 to 2.5, and GUEST, reset to 0, shows 1.5 with one stored score.
		onEdt(() -> acontrol.notifyListeners(136, "1.5 RAID"));
		onEdt(() -> acontrol.notifyListeners(138, "1.5 RAID"));
		assertEquals("2.5", acp.getAnzeigeMain().getAkacomp().getPointsFormated());
		assertEquals("1.5", acp.getAnzeigeSmall().getAocomp().getPointsFormated());
		assertEquals(1, acp.getAnzeigeSmall().getAocomp().getScores().size());
	}

	/**
	 * Removes the HOME score on this line of the remove list.
	 */
	private void removeHomeScore(int line) throws Exception {
		// Once both the list and OK are found, the row choice and the OK click are posted to the
		// event thread; the dialog is prepared before bakaremove opens it.
		inModalDialog(dialog -> {
			JList<?> list = find(dialog, JList.class, null);
			AbstractButton ok = find(dialog, AbstractButton.class, "OK");
			if (list != null && ok != null) {
				SwingUtilities.invokeLater(() -> {
					list.setSelectedIndex(line);
					ok.doClick();
				});
			}
			return list != null && ok != null;
		});
		click("bakaremove");
	}

	@Test
	void scoreTableDropsLowestAndHighestUnlessCountAll() throws Exception {
		start();
		click("bscoreinputaka");
		PunkteTable table = field(acp, "punktetableaka");
		// Row 0 gets four scores in columns 1 to 4: 8, 8.5, 9 and 7.5.
		onEdt(() -> {
			JXTable grid = table.getTa();
			grid.setValueAt(8f, 0, 1);
			grid.setValueAt(8.5f, 0, 2);
			grid.setValueAt(9f, 0, 3);
			grid.setValueAt(7.5f, 0, 4);
			table.countAllRows();
		});
		// Without count-all the lowest score 7.5 and the highest 9 are dropped, so 8 + 8.5 = 16.5;
		// with count-all all four give 33.
		assertEquals(16.5f, table.getTotalScore());
		JCheckBox countall = field(table, "countAllCheckBox");
		clickOnEdt(countall);
		assertEquals(33f, table.getTotalScore());
		// A second click turns count-all off again, so the set points are 16.5.
		clickOnEdt(countall);

		JButton setpoints = field(table, "setPointsButton");
		clickOnEdt(setpoints);
		assertEquals("16.5", acp.getAnzeigeMain().getAkacomp().getPointsFormated());
		assertEquals("16.5", acp.getAnzeigeSmall().getAkacomp().getPointsFormated());
		JLabel summary = field(acp.getAnzeigeMain(), "lpointscoreaka");
		assertTrue(summary.getText().contains("16.5"));

		// Typed in the cell, 9.5 stays 9.5 and 85 becomes 8.5.
		onEdt(() -> {
			JXTable grid = table.getTa();
			grid.editCellAt(1, 1);
			((JTextField) grid.getEditorComponent()).setText("9.5");
			grid.getCellEditor().stopCellEditing();
			grid.editCellAt(1, 2);
			((JTextField) grid.getEditorComponent()).setText("85");
			grid.getCellEditor().stopCellEditing();
		});
		assertEquals(9.5f, table.getTa().getValueAt(1, 1));
		assertEquals(8.5f, table.getTa().getValueAt(1, 2));
	}

	@Test
	void playerOffMarksTheCircleOnBothViews() throws Exception {
		start();
		// red_3 toggles HOME player 3: off leaves 6 of 7 players on both views, and a second click
		// brings the count back to 7.
		click("red_3");
		assertEquals(6, acp.getAnzeigeMain().getSakacomp().getPlayersOnField());
		assertEquals(6, acp.getAnzeigeSmall().getSakacomp().getPlayersOnField());
		assertTrue(log().contains("HOME remove player 3 -> players left: 6"));
		click("red_3");
		assertEquals(7, acp.getAnzeigeMain().getSakacomp().getPlayersOnField());
	}

	@Test
	void countersMoveOnBothViewsAndNeverGoBelowZero() throws Exception {
		start();
		// Each button changes only its own side and counter, and both views show the change.
		click("bakawarningadd");
		click("baofouladd");
		click("baotoadd");
		assertEquals(1, acp.getAnzeigeMain().getAkawarningfoulcomp().getWarningcount());
		assertEquals(1, acp.getAnzeigeSmall().getAowarningfoulcomp().getFoulcount());
		assertEquals(1, acp.getAnzeigeMain().getAowarningfoulcomp().getTocount());
		// Two removals from 1 end at 0, not -1.
		click("bakawarningremove");
		click("bakawarningremove");
		assertEquals(0, acp.getAnzeigeMain().getAkawarningfoulcomp().getWarningcount());
		assertEquals(0, acp.getAnzeigeSmall().getAkawarningfoulcomp().getWarningcount());
	}

	@Test
	void raidTimerRunsAndStopsOnBothViews() throws Exception {
		start();
		click("braidtimerstart");
		RaidClockComponent main = field(acp.getAnzeigeMain(), "raidclock");
		RaidClockComponent small = field(acp.getAnzeigeSmall(), "raidclock");
		waitFor(() -> main.isRunningTrue() && small.isRunningTrue());
		// After about 1.2 s of running, the seconds left read below 30.
		pause(1200);
		click("braidtimerstop");
		waitFor(() -> !main.isRunningTrue() && !small.isRunningTrue());
		assertTrue(small.getSecoundsact() < 30);
		assertTrue(log().contains("RAID TIMER Start clock"));
		assertTrue(log().contains("RAID TIMER Stop clock"));
	}

	@Test
	void newPeriodCountsOnBothViewsAndRefreshesPlayers() throws Exception {
		start();
		JComboBox<?> periods = field(acp, "cbnorounds");
		// Two periods; player 1 is taken off first to show that a new period puts all 7 players
		// back.
		onEdt(() -> periods.setSelectedItem(2));
		click("red_1");
		click("jbrnew");
		assertEquals(2, acp.getAnzeigeMain().getMatchroundcomp().getActualRound());
		assertEquals(2, acp.getAnzeigeSmall().getMatchroundcomp().getActualRound());
		JLabel round = field(acp.getAnzeigeMain().getMatchroundcomp(), "roundLabel");
		assertEquals("Period 2 / 2", round.getText());
		assertEquals(7, acp.getAnzeigeMain().getSakacomp().getPlayersOnField());
		// A third period does not fit into two.
		click("jbrnew");
		assertEquals(2, acp.getAnzeigeSmall().getMatchroundcomp().getActualRound());
		// jbremove steps back one period.
		click("jbremove");
		assertEquals(1, acp.getAnzeigeMain().getMatchroundcomp().getActualRound());
	}

	@Test
	void changeSidesAllMainPanelOnlyAndControlPanelOnly() throws Exception {
		start();
		// changeside flips both views, changesidemp flips the main view alone, and changesidecp
		// flips the small view and puts HOME on the right of the control panel.
		click("changeside");
		assertTrue(acp.getAnzeigeMain().getMatchroundcomp().isAkaonright());
		assertTrue(acp.getAnzeigeSmall().getMatchroundcomp().isAkaonright());
		click("changesidemp");
		assertFalse(acp.getAnzeigeMain().getMatchroundcomp().isAkaonright());
		assertTrue(acp.getAnzeigeSmall().getMatchroundcomp().isAkaonright());
		click("changesidecp");
		assertFalse(acp.getAnzeigeSmall().getMatchroundcomp().isAkaonright());
		assertTrue(acp.isAkaRightSide());
	}

	@Test
	void undoTakesBackTheLastCounterOrScoreAfterYes() throws Exception {
		start();
		click("bakawarningadd");
		// Undo asks first; after Yes it takes back the last action, here the warning.
		answer("Yes");
		click("bundo");
		assertEquals(0, acp.getAnzeigeMain().getAkawarningfoulcomp().getWarningcount());
		assertTrue(log().contains("Next is undo action add HOME Warnings"));

		answer(RAID);
		click("baoadd4");
		answer("Yes");
		click("bundo");
		// Undoing a score add removes the stored score as well as the points.
		assertEquals(0, acp.getAnzeigeMain().getAoPoints());
		assertEquals(0, acp.getAnzeigeSmall().getAocomp().getScores().size());

		// A score add whose score was removed by hand is not undone: the older score stays.
		freshSecond();
		answer(RAID);
		click("bakaadd2");
		freshSecond();
		answer("<html><b>TACKLE</b></html>");
		click("bakaadd3");
		// Row 0 is the newest score, the 3 TACKLE; once it is removed by hand, undo leaves the 2
		// RAID, so the total stays 2.
		removeHomeScore(0);
		answer("Yes");
		click("bundo");
		assertEquals(2, acp.getAnzeigeMain().getAkaPoints());
	}

	@Test
	void resetAllClearsScoresAndCountersAfterYes() throws Exception {
		start();
		answer(RAID);
		click("baoadd2");
		click("bakafouladd");
		answer("Yes");
		// After Yes, reset all clears GUEST's score and HOME's foul on both views.
		click("bresetall");
		assertEquals(0, acp.getAnzeigeMain().getAoPoints());
		assertEquals(0, acp.getAnzeigeSmall().getAkawarningfoulcomp().getFoulcount());
		assertTrue(log().contains("Reset all"));
	}

	@Test
	void logFileHoldsTheLinesOfTheLogArea() throws Exception {
		start();
		// blue_2 takes GUEST player 2 off; the same log area text must appear in the log file with
		// an [INFO] prefix.
		click("blue_2");
		String line = "GUEST remove player 2 -> players left: 6";
		assertTrue(log().contains(line));
		String file = new String(Files.readAllBytes(Paths.get("log/point_panel_kabaddi.log.0")), StandardCharsets.UTF_8);
		assertTrue(file.contains("[INFO] " + line));
	}
}
