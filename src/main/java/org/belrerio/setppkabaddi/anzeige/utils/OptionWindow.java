package org.belrerio.setppkabaddi.anzeige.utils;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class OptionWindow {

	/**
	 * Yes/no question; 0 means yes.
	 */
	public static int optionShow(String question, Component parent) {
		return JOptionPane.showConfirmDialog(parent, question, "SET Point Panel Kabaddi", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	}

	/**
	 * Lets the operator pick a win type. The dialog shows a second combo on the same model, so the
	 * choice lands in the given combo while it stays in its panel.
	 */
	public static int optionShowWinnerWintype(String text, Component parent, JComboBox<String> combo) {
		return JOptionPane.showConfirmDialog(parent, new Object[] { text, new JComboBox<String>(combo.getModel()) }, "SET Point Panel Kabaddi", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}
}
