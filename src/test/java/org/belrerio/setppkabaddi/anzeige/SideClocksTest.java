/*
 * Each test starts the program with start(), which fills acp, and then presses its buttons and
 * menu items through the PanelTestBase helpers. It checks what the clicks leave behind: window
 * labels, stored settings and the log text. Any dialog answer, made with answer or choose, is
 * queued on the background thread before the click that opens the modal dialog. That click blocks
 * the event thread until the dialog is closed, so the answer could not be given after it.
 */
package org.belrerio.setppkabaddi.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.belrerio.setppkabaddi.anzeige.components.ProtestComponent;
import org.belrerio.setppkabaddi.anzeige.components.SimpleClockComponent;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.settings.SettingsLogo;
import org.belrerio.setppkabaddi.anzeige.settings.SettingsSounds;
import org.junit.jupiter.api.Test;

/**
 * Side clocks, video review, sounds and logo.
 */
class SideClocksTest extends PanelTestBase {

	@Test
	void breakOpensItsClockAndTheTimerWarnsAtItsSecond() throws Exception {
		start();
		click("bbreak");
		SimpleClockComponent pause = window(SimpleClockComponent.class);
		// waitFor polls every 50 ms for up to 15 s, so the label may appear some time after the
		// window opens.
		waitFor(() -> find(pause.getContentPane(), JLabel.class, "BREAK") != null);
		assertNotNull(window(SimpleClockPanel.class));
		waitFor(() -> find(pause.getContentPane(), JLabel.class, "4:59") != null);

		JTextField seconds = field(acp, "tfsectimer");
		JTextField warn = field(acp, "tfsectimerwarn");
		// Both fields are set in one event-thread task, before the timer button reads them. A 2 s
		// timer with a warn value of 1 should log the warning well inside the 15 s limit of
		// waitFor.
		onEdt(() -> {
			seconds.setText("2");
			warn.setText("1");
		});
		click("btimer");
		waitFor(() -> log().contains("Time warn!"));
	}

	@Test
	void timeOutsLeftAreShownAndUsedOnePerStart() throws Exception {
		start();
		JComboBox<?> timeouts = field(acp, "cbtimeouts");
		// The test expects index 2 to give two time-outs after the reset, in both the panel label
		// and the main display's TOL label.
		onEdt(() -> timeouts.setSelectedIndex(2));
		// Queued before the reset, because the reset click waits on a modal dialog that this
		// answers with Yes.
		answer("Yes");
		click("bresetall");
		JLabel left = field(acp, "lakainjurytime");
		assertEquals("2", left.getText());
		JLabel tol = field(acp.getAnzeigeMain().getAkacomp(), "ltolLabel");
		assertEquals("TOL 2", tol.getText());

		click("bstartinjurytimeaka");
		assertEquals("1", left.getText());
		SimpleClockComponent clock = window(SimpleClockComponent.class);
		waitFor(clock::isRunning);
		click("bstartinjurytimeaka");
		assertFalse(clock.isDisplayable());
		// The first click used one time-out (2 to 1) and the second closed its clock. This click
		// uses the last one (1 to 0), the next closes that clock, and the fifth, with none left,
		// opens no window.
		click("bstartinjurytimeaka");
		click("bstartinjurytimeaka");
		click("bstartinjurytimeaka");
		assertEquals("0", left.getText());
		assertNull(window(SimpleClockComponent.class));

		// A timer that is not a number starts no clock and leaves no window.
		JTextField seconds = field(acp, "tfsectimer");
		onEdt(() -> seconds.setText("1o"));
		click("btimer");
		assertNull(window(SimpleClockComponent.class));
	}

	@Test
	void videoReviewCountsSecondsShowsTheResultAndCloses() throws Exception {
		start();
		click("bprotestaka");
		ProtestClockPanel operator = acp.getPcpaka();
		ProtestComponent review = field(operator, "protestclock");
		// Once a second has been counted, the operator label should read the same count followed
		// by " s".
		waitFor(() -> review.getSecoundsact() >= 1);
		JLabel seconds = field(operator, "ltimer");
		waitFor(() -> seconds.getText().equals(review.getSecoundsact() + " s"));
		clickOnEdt((JButton) field(operator, "bsuccessful"));
		assertNotNull(find(review.getContentPane(), JLabel.class, "SUCCESSFUL"));
		clickOnEdt((JButton) field(operator, "bclose"));
		assertFalse(review.isVisible());
		waitFor(() -> log().contains("Protest TIMER RED: Stop Timer"));
	}

	@Test
	void soundsDialogSavesBothFiles() throws Exception {
		start();
		clickOnEdt(menuItem("Sounds"));
		SettingsSounds sounds = window(SettingsSounds.class);
		JTextField warn = field(sounds, "tfwarnsound");
		JTextField end = field(sounds, "tfwarnsound2");
		onEdt(() -> {
			warn.setText("sounds/warn.wav");
			end.setText("sounds/end.wav");
		});
		clickOnEdt(find(sounds.getContentPane(), JButton.class, "Save"));
		assertEquals("sounds/warn.wav", AnzeigePropertiesHelper.getWarnsound());
		assertEquals("sounds/end.wav", AnzeigePropertiesHelper.getPpwarnsound2());
		assertFalse(sounds.isVisible());
	}

	@Test
	void chosenLogoShowsOnTheMainPanelAndClears() throws Exception {
		start();
		File image = new File("log/logo.png");
		// The log folder is created in shippedSettings, so a blank 40x20 PNG written there serves
		// as a real image file.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);
		clickOnEdt(menuItem("logo"));
		SettingsLogo logo = window(SettingsLogo.class);
		JLabel shown = field(acp.getAnzeigeMain(), "llogo");
		// Queued before the Choose click, which opens the file chooser modally and blocks until it
		// is approved.
		choose(image);
		clickOnEdt(find(logo.getContentPane(), JButton.class, "Choose"));
		// Absolute paths are compared, so the stored path may be relative or absolute.
		assertEquals(image.getAbsolutePath(), new File(AnzeigePropertiesHelper.getPplogo()).getAbsolutePath());
		assertNotNull(shown.getIcon());
		clickOnEdt(find(logo.getContentPane(), JButton.class, "Clear"));
		assertNull(shown.getIcon());
		assertTrue(log().contains("Clear logo"));
	}
}
