/*
 * Keeps the display's fixed look and text tables, which the rest of the program reads by index.
 * The per-mode arrays run in parallel, nine entries each, so one mode index picks the segment
 * factor range and every font size for that mode together. LANGUAGES and LANGUAGES_ICONS also pair
 * by index, eighteen entries each, as NATIONS and NATIONSKURZ do with thirty. Only the score
 * options are built per call: getScoreOptions returns a new array each time, and
 * getScoreOptionsHtml wraps its own copy.
 */
package org.belrerio.setppkabaddi.anzeige.constants;

import java.awt.Color;
import java.awt.Font;

/**
 * Colours, texts and the per-mode sizes of the display. The per-mode tables are indexed by mode:
 * 0 is the small view in the control panel, 1 to 6 the main-panel resolutions of DISPLAY_LABELS,
 * 7 and 8 the side clocks. Segment fonts are factor x 20 points.
 */
public class MainConstants {

	public static final Color ACTIVE_COLOR = Color.WHITE;
	public static final Color AKA_COLOR = new Color(255, 0, 0);
	public static final Color AO_COLOR = new Color(8, 110, 248);
	public static final Color BACK_COLOR = Color.BLACK;
	public static final Color BACK_COLOR_WHITE = Color.WHITE;
	public static final Color TIME_COLOR = new Color(255, 215, 0);
	public static final Color TIME_COLOR_WHITE = Color.BLACK;
	public static final Color RAID_TIME_COLOR = new Color(255, 127, 0);
	public static final Color SANKTIONS_COLOR = new Color(90, 90, 90);
	public static final Color SANKTIONS_COLOR_ACTIVE = Color.WHITE;
	public static final Color SANKTIONS_COLOR_BLACK = new Color(200, 200, 200);
	public static final Color NAME_COLOR = Color.WHITE;
	public static final Color NAME_COLOR_WHITE = Color.BLACK;

	/**
	 * Mode m from 1 to 6 uses DISPLAY_LABELS[m - 1], so "1366x768" is mode 4. GrafikDeviceUtils
	 * splits each label at "x" into width and height and keeps the last label that fits the
	 * screen, so labels must keep that form and stay in ascending size for it to find the largest.
	 */
	public static final String[] DISPLAY_LABELS = { "800x600", "1024x768", "1280x720", "1366x768", "1600x900", "1920x1080" };

	/**
	 * Range of segment factors per mode; with points at factor x 20, mode 0 spans 20 to 40 points
	 * and mode 6, which is 1920x1080, spans 60 to 120.
	 */
	public static final int[] DISPLAY_SEGMENT_MAX_FACTOR = { 2, 3, 4, 4, 4, 5, 6, 6, 5 };
	public static final int[] DISPLAY_SEGMENT_MIN_FACTOR = { 1, 2, 2, 2, 2, 3, 3, 3, 3 };

	/**
	 * Every per-mode table holds one entry for each of the nine modes; adding a mode means adding
	 * to each of them, or indexing by that mode throws ArrayIndexOutOfBoundsException.
	 */
	public static final Font[] DISPLAY_FONT_AKAAO_TEXT = { new Font("Dialog", Font.BOLD, 40), new Font("Dialog", Font.BOLD, 60),
			new Font("Dialog", Font.BOLD, 80), new Font("Dialog", Font.BOLD, 80), new Font("Dialog", Font.BOLD, 80),
			new Font("Dialog", Font.BOLD, 100), new Font("Dialog", Font.BOLD, 120), new Font("Dialog", Font.BOLD, 120),
			new Font("Dialog", Font.BOLD, 100) };

	public static final Font[] DISPLAY_FONT_AKAAO_LEADER_BIG = { new Font("Dialog", Font.BOLD, 14), new Font("Dialog", Font.BOLD, 20),
			new Font("Dialog", Font.BOLD, 26), new Font("Dialog", Font.BOLD, 26), new Font("Dialog", Font.BOLD, 28),
			new Font("Dialog", Font.BOLD, 32), new Font("Dialog", Font.BOLD, 38), new Font("Dialog", Font.BOLD, 38),
			new Font("Dialog", Font.BOLD, 32) };

	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_BIG = { new Font("Dialog", Font.BOLD, 11), new Font("Dialog", Font.BOLD, 8),
			new Font("Dialog", Font.BOLD, 10), new Font("Dialog", Font.BOLD, 13), new Font("Dialog", Font.BOLD, 14),
			new Font("Dialog", Font.BOLD, 16), new Font("Dialog", Font.BOLD, 20), new Font("Dialog", Font.BOLD, 20),
			new Font("Dialog", Font.BOLD, 20) };

	public static final Font[] DISPLAY_FONT_MATCHES_ROUND = { new Font("Dialog", Font.BOLD, 12), new Font("Dialog", Font.BOLD, 18),
			new Font("Dialog", Font.BOLD, 22), new Font("Dialog", Font.BOLD, 22), new Font("Dialog", Font.BOLD, 24),
			new Font("Dialog", Font.BOLD, 28), new Font("Dialog", Font.BOLD, 34), new Font("Dialog", Font.BOLD, 34),
			new Font("Dialog", Font.BOLD, 28) };

	/**
	 * The names AnzeigeControlPanel.actionPerformed and AnzeigeMaster.actualizeResourceBundle test.
	 */
	public static final String[] LANGUAGES = { "deutsch", "english", "czech", "francais", "turkce", "magyar", "italiano", "russian",
			"nederlandse", "\u4e2d\u6587", "\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac", "espanol", "dansk", "portugu\u00eas",
			"c\u0440\u043f\u0441\u043a\u0438", "\u0641\u0627\u0631\u0633\u06cc", "\u0639\u0631\u0628\u0649", "rom\u00e2n\u0103" };

	/**
	 * Paired with LANGUAGES by index, so the flag at index i goes with the name at index i and
	 * both lists must change together.
	 */
	public static final String[] LANGUAGES_ICONS = { "images/flags/ger.png", "images/flags/gbr.png", "images/flags/cze.png",
			"images/flags/fra.png", "images/flags/tur.png", "images/flags/hun.png", "images/flags/ita.png", "images/flags/rus.png",
			"images/flags/ned.png", "images/flags/chn.png", "images/flags/gre.png", "images/flags/esp.png", "images/flags/den.png",
			"images/flags/por.png", "images/flags/srb.png", "images/flags/iri.png", "images/flags/ksa.png", "images/flags/rou.png" };

	/**
	 * NATIONS[i] is the name of the country with the code NATIONSKURZ[i].
	 */
	public static final String[] NATIONS = { "Argentina", "Australia", "Bangladesh", "Canada", "Chinese Taipei", "Denmark", "England",
			"France", "Germany", "Hong Kong", "India", "Indonesia", "Iran", "Iraq", "Italy", "Japan", "Kenya", "Korea", "Malaysia", "Nepal",
			"Netherlands", "Pakistan", "Poland", "Scotland", "Sierra Leone", "Sri Lanka", "Thailand", "Turkey", "USA", "Wales" };

	public static final String[] NATIONSKURZ = { "ARG", "AUS", "BAN", "CAN", "TPE", "DEN", "ENG", "FRA", "GER", "HKG", "IND", "INA", "IRI",
			"IRQ", "ITA", "JPN", "KEN", "KOR", "MAS", "NEP", "NED", "PAK", "POL", "SCO", "SLE", "SRI", "THA", "TUR", "USA", "WAL" };

	/**
	 * Index 0: names in a font that follows the setting; 1: fixed text.
	 */
	public static final String[] TEXT_OPTIONS = { "Names", "Fixed text" };

	public static final String ROUND_5RAID = "5 RAID";

	/**
	 * AKAComponent and AOComponent take the first option contained in a score message, so no option
	 * contains an earlier one.
	 */
	public static String[] getScoreOptions() {
		// SUPER RAID stands before RAID and SUPER TACKLE before TACKLE, because a message holding
		// "SUPER RAID" also contains "RAID" and the first match wins. A new array is built on
		// every call, so a caller may change its copy freely.
		return new String[] { "SUPER RAID", "RAID", "BONUS", "SUPER TACKLE", "TACKLE", "ALL OUT", "TECHNICAL POINT" };
	}

	/**
	 * The same options in the same order, for the score dialog's buttons.
	 */
	public static String[] getScoreOptionsHtml() {
		String[] options = getScoreOptions();
		for (int i = 0; i < options.length; i++) {
			// For example "BONUS" becomes "<html><b>BONUS</b></html>", which Swing renders as
			// bold; since the array is a fresh copy, the plain options seen by other callers stay
			// unchanged.
			options[i] = "<html><b>" + options[i] + "</b></html>";
		}
		return options;
	}
}
