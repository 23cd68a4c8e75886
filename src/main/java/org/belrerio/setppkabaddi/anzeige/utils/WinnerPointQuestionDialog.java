package org.belrerio.setppkabaddi.anzeige.utils;

import javax.swing.JOptionPane;

public class WinnerPointQuestionDialog {

	/**
	 * Asks which points go on record: 0 the current points, 1 the rounds won, 2 the total points
	 * of all rounds; -1 when closed without a choice.
	 */
	public static int showWinnerPointQuestionDialog() {
		Object[] options = { "Current points", "Rounds won", "Total points" };
		return JOptionPane.showOptionDialog(null, "Which points go on record?", "Winner", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
	}
}
