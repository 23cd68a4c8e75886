/*
 * Each test starts the panel through PanelTestBase, drives the control panel's widgets found by
 * field name, and checks both views and the properties file. saved() rereads props/set.properties
 * from disk on every call, so an assertion on it proves that the setting was written, not just
 * held in memory. Answers to dialogs are set with answer() before the click that opens them.
 */
package org.belrerio.setppkabaddi.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.belrerio.setppkabaddi.anzeige.components.RaidClockComponentBig;
import org.junit.jupiter.api.Test;

/**
 * Labels, screens and the settings menu.
 */
class DisplayTest extends PanelTestBase {

	/**
	 * A fresh Properties is loaded on each call; an absent key gives null.
	 */
	private static String saved(String key) throws Exception {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			props.load(in);
		}
		return props.getProperty(key);
	}

	@Test
	void namesCategoryAndFontSizeGoToBothViewsAndClear() throws Exception {
		start();
		JTextArea taaka = field(acp, "taaka");
		JTextArea taao = field(acp, "taao");
		JTextField category = field(acp, "tfcategory");
		JComboBox<?> fontsize = field(acp, "fontsize");
		// The fields are changed on the event thread before bnames reads them.
		onEdt(() -> {
			taaka.setText("Raiders\nCity");
			taao.setText("Bulls");
			category.setText("U19");
			fontsize.setSelectedItem(60);
		});
		// One bnames click sends the names to the main and the small view and saves the chosen
		// font size as fontsizenames, here 60.
		click("bnames");
		assertEquals("Raiders\nCity", acp.getAnzeigeMain().getAkastr());
		assertEquals("Bulls", acp.getAnzeigeSmall().getAostr());
		assertTrue(log().contains("Set names"));
		assertEquals("60", saved("fontsizenames"));
		// Clearing also empties the control panel's own fields, the category included.
		click("bnamesclear");
		assertEquals("", taaka.getText());
		assertEquals("", category.getText());
	}

	@Test
	void countryShowsFlagOrCodeAndNoneClears() throws Exception {
		start();
		JComboBox<?> home = field(acp, "cbnation");
		JComboBox<?> guest = field(acp, "cbnation2");
		onEdt(() -> {
			home.setSelectedItem("India");
			guest.setSelectedItem("Iran");
		});
		// A country picked while codes are off shows a flag icon on the main view.
		assertNotNull(acp.getAnzeigeMain().getAka().getIcon());
		JCheckBox code = field(acp, "cbcountrycode");
		// With codes on, a later GUEST choice shows the three-letter code on both views instead of
		// a flag.
		clickOnEdt(code);
		assertEquals("true", saved("ppcountrycodenoflag"));
		onEdt(() -> guest.setSelectedItem("Kenya"));
		assertEquals("KEN", acp.getAnzeigeMain().getAo().getText());
		assertEquals("KEN", acp.getAnzeigeSmall().getAo().getText());
		// Index 0 is the empty choice; it clears the text and the icon.
		onEdt(() -> home.setSelectedIndex(0));
		assertEquals("", acp.getAnzeigeMain().getAka().getText());
		assertNull(acp.getAnzeigeMain().getAka().getIcon());
	}

	@Test
	void mainPanelAndRaidTimerGoOntoTheSelectedScreens() throws Exception {
		start();
		// Needs at least two screens: index 1 throws when there is only one.
		GraphicsDevice second = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[1];
		JButton select = find(acp.getContentPane(), JButton.class, "select");
		// The screen choice asks for confirmation; OK is set before the click.
		answer("OK");
		clickOnEdt(select);
		assertEquals(second.getIDstring(), saved("setpp.extgraphicdevice.mainpointpanel"));
		// The main view then takes the full bounds of the chosen screen.
		assertEquals(second.getDefaultConfiguration().getBounds(), acp.getAnzeigeMain().getBounds());

		RaidClockComponentBig raidwindow = field(acp, "anzeige2");
		assertFalse(raidwindow.isVisible());
		JPanel pscreen = (JPanel) select.getParent();
		// The raid timer's screen row is child 3 of the rows' parent panel.
		JPanel pscreen2 = (JPanel) pscreen.getParent().getComponent(3);
		answer("OK");
		clickOnEdt(find(pscreen2, JButton.class, "select"));
		assertTrue(raidwindow.isVisible());
		// Child 3 of that row takes the raid window off its screen again and saves its screen
		// setting as the empty string.
		clickOnEdt((JButton) pscreen2.getComponent(3));
		assertFalse(raidwindow.isVisible());
		assertEquals("", saved("setpp.extgraphicdevice.mainpointpanel2"));
	}

	@Test
	void resolutionRebuildsTheMainPanelKeepingTheNames() throws Exception {
		start();
		JTextArea taaka = field(acp, "taaka");
		onEdt(() -> taaka.setText("Raiders"));
		click("bnames");
		JComboBox<?> resolution = field(acp, "cresol");
		// Index 0 of the resolution list gives an 800-pixel-wide main panel; after the Yes, the
		// panel is rebuilt in mode 1 and keeps the names set before.
		onEdt(() -> resolution.setSelectedIndex(0));
		answer("Yes");
		click("bresol");
		assertEquals(1, acp.getMode());
		assertEquals(800, acp.getAnzeigeMain().getWidth());
		assertEquals("Raiders", acp.getAnzeigeMain().getAkastr());
	}

	@Test
	void hideSettingsHalfIsSavedAndExpandsAgain() throws Exception {
		start();
		JPanel settings = field(acp, "psettings11");
		// The same button hides and shows the settings half, and each press saves the new state as
		// hideoptions.
		click("expandHide");
		assertFalse(settings.isVisible());
		assertEquals("true", saved("hideoptions"));
		click("expandHide");
		assertTrue(settings.isVisible());
		assertEquals("false", saved("hideoptions"));
	}

	@Test
	void beachModeIsSavedAndShowsFourPlayersAndCards() throws Exception {
		start();
		// Beach mode is saved as ppkabaddimode 2; it hides player check box 5 and lets the GC
		// button count on the main view.
		clickOnEdt(menuItem("Beach Kabaddi Mode"));
		assertEquals("2", saved("ppkabaddimode"));
		JCheckBox red5 = field(acp, "red_5");
		assertFalse(red5.isVisible());
		click("bakagcadd");
		assertEquals(1, acp.getAnzeigeMain().getAkawarningfoulcomp().getGccount());
		assertTrue(log().contains("HOME add GC"));
		// One click saves false, so the blink setting was on before.
		clickOnEdt(menuItem("Blink on point"));
		assertEquals("false", saved("ppblinkonpoint"));
	}
}
