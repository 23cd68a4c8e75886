package org.belrerio.setppkabaddi.anzeige.utils;

import javax.swing.JOptionPane;

/**
 * Modal message window; the constructor returns once it is closed.
 */
public class FehlerFenster {

	public FehlerFenster(String message) {
		JOptionPane.showMessageDialog(null, message, "SET Point Panel Kabaddi", JOptionPane.INFORMATION_MESSAGE);
	}
}
