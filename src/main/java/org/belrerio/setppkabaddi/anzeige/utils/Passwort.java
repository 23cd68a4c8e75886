package org.belrerio.setppkabaddi.anzeige.utils;

/**
 * Stand-in for the password helper: it decodes nothing and encodes nothing. Both methods return
 * their argument unchanged.
 */
public class Passwort {

	/**
	 * Returns the given text unchanged.
	 */
	public static String obfuscate(String s) {
		return s;
	}

	/**
	 * Returns the given text unchanged; nothing is decoded.
	 */
	public static String deobfuscate(String s) {
		return s;
	}
}
