/*
 * Covers start-up through AnzeigeControlPanel.main without a licence, the language choice saved
 * and reread by a new AnzeigeMaster, a refused licence file, the About dialog, and
 * VersionCheckerTask against a local HttpServer. Message windows are read and closed through
 * inModalDialog. Tasks that must show no message run on their own thread and must finish within 8
 * seconds.
 */
package org.belrerio.setppkabaddi.anzeige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppkabaddi.anzeige.version.Version;
import org.belrerio.setppkabaddi.anzeige.version.VersionCheckerTask;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The start, the language, the licence, About and the update check.
 */
class LicenceAndStartTest extends PanelTestBase {

	@Test
	void mainStartsBothPanelsAndTheLicenceInformation() throws Exception {
		// main builds the AnzeigeMaster itself, so the test fetches the control panel from it.
		AnzeigeControlPanel.main(new String[0]);
		acp = AnzeigeMaster.getInstance().getAcp();
		assertTrue(acp.isVisible());
		assertTrue(acp.getAnzeigeMain().isVisible());
		// Without a licence, both window titles end with the licence suffix.
		assertTrue(acp.getTitle().endsWith("License:NO VALID LICENSE"));
		assertTrue(acp.getAnzeigeMain().getTitle().endsWith("License:NO VALID LICENSE"));
		// The licence information dialog opened at start, showing its no-licence line.
		JDialog information = window(JDialog.class);
		assertEquals("License information", information.getTitle());
		assertNotNull(find(information.getContentPane(), javax.swing.JLabel.class, "There is no valid license for SET Point Panel Kabaddi."));
		// The small view's GUEST name becomes NO VALID LICENSE only after a while, hence the
		// waitFor.
		waitFor(() -> acp.getAnzeigeSmall().getAostr().equals("NO VALID LICENSE"));
	}

	@Test
	void chosenLanguageIsSavedAndReadAtTheNextStart() throws Exception {
		start();
		// The language switch asks first; OK is set before the menu click.
		answer("OK");
		clickOnEdt(menuItem("deutsch"));
		assertEquals("deutsch", AnzeigePropertiesHelper.getLanguage());
		acp.dispose();
		// A new AnzeigeMaster rereads the saved language, so the string must come from the German
		// bundle and differ from the English "Reset".
		new AnzeigeMaster(false);
		String german = ResourceBundle.getBundle("languages.deutsch_ppgeneric").getString("general.reset");
		assertEquals(german, AnzeigeResource.getResourceString("general.reset"));
		assertFalse(german.equals("Reset"));
	}

	@Test
	void licenceManagerRefusesTheFileAndTheProgramGoesOn() throws Exception {
		start();
		// Plain text in a temporary file, which the licence check refuses.
		File licence = File.createTempFile("club", ".lic");
		Files.write(licence.toPath(), "not a licence".getBytes(StandardCharsets.UTF_8));
		AtomicReference<String> message = new AtomicReference<String>();
		// The file chooser and the error message are both prepared before the menu click that
		// opens them.
		choose(licence);
		closeMessage(message);
		clickOnEdt(menuItem("License Manager"));
		assertTrue(message.get().startsWith("The license could not be installed"));
		// After the refusal there is still no licence content and the title keeps the no-licence
		// suffix, so the program goes on unlicensed.
		assertNull(AnzeigeMaster.getInstance().getLicenseContent());
		assertTrue(acp.getAnzeigeMain().getTitle().endsWith("License:NO VALID LICENSE"));
	}

	@Test
	void aboutShowsVersionAndCopyright() throws Exception {
		start();
		clickOnEdt(menuItem("About SET Point Panel Kabaddi"));
		Version about = window(Version.class);
		assertNotNull(find(about.getContentPane(), javax.swing.JLabel.class, "Version " + Version.VERSION));
		assertNotNull(find(about.getContentPane(), javax.swing.JLabel.class, Version.getCopyright()));
	}

	@Test
	void updateCheckTellsOnlyOfANewerVersion() throws Exception {
		start();
		// Port 0 lets the system pick a free port; the handler serves whatever newest holds, so
		// the version can change between checks.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		AtomicReference<String> newest = new AtomicReference<String>("9.9.9");
		server.createContext("/version.txt", exchange -> {
			byte[] body = newest.get().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			// The address is stored as setpp.updateurl, which VersionCheckerTask reads on each
			// run.
			AnzeigePropertiesHelper.setAnzeigeProperty("setpp.updateurl", "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt");
			AtomicReference<String> message = new AtomicReference<String>();
			closeMessage(message);
			new VersionCheckerTask().run();
			// 9.9.9 against 1.0.0: isNewer finds 9 > 1 in the first part, so the message window
			// appears.
			assertTrue(message.get().startsWith("A new version 9.9.9"));

			// The same version tells nothing: a message would keep the check waiting.
			newest.set(Version.VERSION);
			// Equal versions make isNewer false, so only a console line is printed.
			assertReturnsAlone(new VersionCheckerTask());
		} finally {
			server.stop(0);
		}
		// Nothing at the address: the check returns quietly.
		assertReturnsAlone(new VersionCheckerTask());
	}

	/**
	 * Keeps the text of the next message window and closes it.
	 */
	private static void closeMessage(AtomicReference<String> message) {
		// Returns true once a JOptionPane is in the dialog; the text is kept before the dialog is
		// disposed on the event thread.
		inModalDialog(dialog -> {
			JOptionPane pane = find(dialog, JOptionPane.class, null);
			if (pane != null) {
				message.set("" + pane.getMessage());
				SwingUtilities.invokeLater(dialog::dispose);
			}
			return pane != null;
		});
	}

	/**
	 * The task runs off the test thread with an 8000 ms wait; a thread still alive after it means
	 * something, such as a message window, keeps it blocked.
	 */
	private static void assertReturnsAlone(Runnable task) throws Exception {
		Thread thread = new Thread(task);
		thread.start();
		thread.join(8000);
		assertFalse(thread.isAlive());
	}
}
