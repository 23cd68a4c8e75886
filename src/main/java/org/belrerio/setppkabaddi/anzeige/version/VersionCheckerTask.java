package org.belrerio.setppkabaddi.anzeige.version;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.utils.FehlerFenster;

/**
 * Reads the newest version from the address in setpp.updateurl (this machine when absent) and
 * tells the user when it is newer than the installed one. Failures are printed, never thrown.
 */
public class VersionCheckerTask implements Runnable {

	@Override
	public void run() {
		try {
			String address = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("setpp.updateurl", "http://localhost:8765/version.txt");
			if (address == null || address.trim().isEmpty()) {
				throw new IllegalStateException("setting setpp.updateurl is not set");
			}
			URLConnection connection = new URL(address.trim()).openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			String newest = null;
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while (newest == null && (line = reader.readLine()) != null) {
					if (!line.trim().isEmpty()) {
						newest = line.trim();
					}
				}
			}
			if (newest == null) {
				throw new IllegalStateException("no version found at " + address.trim());
			}
			if (isNewer(newest, Version.VERSION)) {
				new FehlerFenster("A new version " + newest + " of SET Point Panel Kabaddi is available (installed: " + Version.VERSION + ").");
			} else {
				System.out.println("SET Point Panel Kabaddi is up to date (" + Version.VERSION + ").");
			}
		} catch (Exception e) {
			System.out.println("Update check failed: " + e);
		}
	}

	/**
	 * Compares dot-separated version numbers part by part; missing parts count 0. For example,
	 * "1.2" is newer than "1.1.9" and "1.0" equals "1.0.0".
	 *
	 * @throws NumberFormatException if a part is not a number
	 */
	public static boolean isNewer(String newest, String installed) {
		String[] newestParts = newest.trim().split("\\.");
		String[] installedParts = installed.trim().split("\\.");
		for (int i = 0; i < Math.max(newestParts.length, installedParts.length); i++) {
			int newestPart = i < newestParts.length ? Integer.parseInt(newestParts[i].trim()) : 0;
			int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i].trim()) : 0;
			if (newestPart != installedPart) {
				return newestPart > installedPart;
			}
		}
		return false;
	}
}
