package org.belrerio.setppkabaddi.anzeige.utils;

import de.schlichtherle.license.LicenseContent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.HashMap;

import javax.swing.JFileChooser;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;

/**
 * Licence management: blacklist download, uninstall and the install dialog.
 */
public class LicenseHelper {

	/**
	 * Blacklisted licence holders (obfuscated names). Replaced as a whole once a download has
	 * finished, so readers never see a half-filled map.
	 */
	public static volatile HashMap<String, String> LBL = new HashMap<String, String>();

	/**
	 * Uninstalls the installed licence; failures are only printed.
	 */
	public static void deleteLicense() {
		try {
			AnzeigeMaster.getInstance().getLicenseManager().uninstall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the blacklist from the address in setpp.blacklisturl (this machine when absent) on a
	 * thread of its own, so the start is not held up. Any failure prints one line and leaves the list as it is.
	 */
	public static void downloadBlacklist() {
		final String address = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("setpp.blacklisturl", "http://localhost:8765/blacklist.txt");
		Thread thread = new Thread(() -> {
			try {
				if (address == null || address.trim().isEmpty()) {
					throw new IllegalStateException("setting setpp.blacklisturl is not set");
				}
				URLConnection connection = new URL(address.trim()).openConnection();
				connection.setConnectTimeout(3000);
				connection.setReadTimeout(3000);
				HashMap<String, String> list = new HashMap<String, String>();
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
					String line;
					while ((line = reader.readLine()) != null) {
						line = line.trim();
						if (!line.isEmpty()) {
							list.put(line, line);
						}
					}
				}
				LBL = list;
			} catch (Exception e) {
				System.out.println("Blacklist download failed: " + e);
			}
		}, "BlacklistDownload");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Lets the operator pick a licence file and tries to install it; the result is shown in a
	 * message window. Cancel does nothing.
	 */
	public static void openWizard() {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("License Manager");
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		try {
			LicenseContent content = AnzeigeMaster.getInstance().getLicenseManager().install(file);
			String holder = String.valueOf(content.getHolder());
			String expiry = content.getNotAfter() != null ? DateFormat.getDateInstance().format(content.getNotAfter()) : "-";
			new FehlerFenster("The license was installed.\nHolder: " + holder.substring(holder.indexOf("=") + 1)
					+ "\nValid until: " + expiry);
		} catch (Exception e) {
			String message = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
			new FehlerFenster("The license could not be installed: " + message);
		}
	}
}
