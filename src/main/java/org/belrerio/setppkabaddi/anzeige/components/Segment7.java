/*
 * Shows one value in a large bold label on a transparent panel; the font size is the mode's
 * segment max factor times the given factor. The label background follows the background property,
 * and the text is always prefixed with addStr. setValue() accepts an int, a BigDecimal or a
 * string. Only the int form updates the stored digit.
 */
package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;

public class Segment7 extends JPanel {

	private static final long serialVersionUID = -8949929843088635264L;
	private int mode = 3;
	private int digit;
	private boolean focused;
	private int segmentMax = 9;
	private int segmentMin = 5;
	private Color focusColor = MainConstants.ACTIVE_COLOR;
	private Color noFocusColor = MainConstants.AKA_COLOR;
	private Color backColor = MainConstants.BACK_COLOR;

	private JLabel label;
	private int factor = 20;
	private String addStr = "";

	// Constructor segment
	public Segment7() {
		// Defaults: digit 0, mode 3, factor 20 and all flags true.
		this(0, MainConstants.ACTIVE_COLOR, MainConstants.AKA_COLOR, true, true, true, true, 3, 20);
	}

	// Constructor segment
	public Segment7(int digit, Color colorfocus, Color colornofocus, boolean ecomp, boolean efocus, boolean emouse,
			boolean ekey, int mode, int factor) {
		this.mode = mode;
		this.digit = digit;
		this.focused = false;
		this.focusColor = colorfocus;
		this.noFocusColor = colornofocus;
		this.factor = factor;
		// Any background setting other than "black" gives the white colour.
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			this.backColor = MainConstants.BACK_COLOR_WHITE;
		}
		this.setBackground(backColor);
		this.segmentMax = MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode];
		this.segmentMin = MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode];
		// The panel stays transparent, so the parent's background shows around the label.
		setOpaque(false);

		label = new JLabel();
		label.setBackground(backColor);
		label.setFont(new Font("Dialog", Font.BOLD, segmentMax * factor));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.CENTER);
		label.setForeground(colorfocus);
		// addStr is still empty here; a suffix or prefix set later appears only after the next
		// setValue().
		label.setText(addStr+"0");

		this.setLayout(new GridLayout(1, 1));
		this.add(label);

	}

	public void setColornofocus(Color color) {
		this.noFocusColor = color;
		if (this.focused) {
			label.setForeground(focusColor);
		} else {
			label.setForeground(noFocusColor);
		}
	}

	/**
	 * @return the digit
	 */
	public int getValue() {
		return digit;
	}

	/**
	 * @param value the value to show
	 */
	public void setValue(int value) {
		// Keeps only the last digit but shows the whole number, e.g. 12 stores 2 and displays
		// "12".
		this.digit = value % 10;
		label.setText(addStr + value);
	}

	public void setValue(BigDecimal value) {
		// Up to two decimals with commas turned into dots, e.g. 3.456 shows "3.46" even in comma
		// locales.
		label.setText(addStr + decimalFormat.format(value).replace(",", "."));
	}

	public void setValue(String value) {
		label.setText(addStr + value);
	}

	/**
	 * @param minfac the minimum factor
	 * @param maxfac the maximum factor
	 */
	public void setFactor(int minfac, int maxfac) {
		// Only stores the factors; the label font built in the constructor is not changed.
		this.segmentMax = maxfac;
		this.segmentMin = minfac;
	}

	public JLabel getLtime() {
		return label;
	}

	public String getAddstr() {
		return addStr;
	}

	public void setAddstr(String addstr) {
		this.addStr = addstr;
	}

	/**
	 * Field initializers run before the constructor body, so this is ready for
	 * setValue(BigDecimal) despite being declared last.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.##");

}
