package org.belrerio.setppkabaddi.anzeige.version;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppkabaddi.anzeige.utils.License;

/**
 * Version number and copyright; a new instance opens the non-modal About dialog.
 */
public class Version extends JDialog {

	private static final long serialVersionUID = 1L;

	public static final String VERSION = "1.0.0";

	/**
	 * Appended to window titles.
	 */
	public static String getCopyright() {
		return "v" + VERSION + " (c) belrerio";
	}

	public Version() {
		super((Frame) null, "About", false);
		showLines(this, null, "SET Point Panel Kabaddi", "Version " + VERSION, getCopyright(), "License: " + License.getLicense());
	}

	/**
	 * Shows the lines over an OK button that closes the dialog; a null parent centres it on the
	 * screen.
	 */
	static void showLines(JDialog dialog, Component parent, String... lines) {
		JPanel text = new JPanel(new GridLayout(lines.length, 1, 0, 4));
		text.setBorder(BorderFactory.createEmptyBorder(12, 16, 8, 16));
		for (String line : lines) {
			text.add(new JLabel(line, SwingConstants.CENTER));
		}

		JButton ok = new JButton("OK");
		ok.addActionListener(e -> dialog.dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);

		dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		dialog.getContentPane().add(text, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}
}
