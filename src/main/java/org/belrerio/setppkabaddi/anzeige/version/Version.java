package org.belrerio.setppkabaddi.anzeige.version;

import java.awt.BorderLayout;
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
		JPanel text = new JPanel(new GridLayout(4, 1, 0, 4));
		text.setBorder(BorderFactory.createEmptyBorder(12, 16, 8, 16));
		text.add(new JLabel("SET Point Panel Kabaddi", SwingConstants.CENTER));
		text.add(new JLabel("Version " + VERSION, SwingConstants.CENTER));
		text.add(new JLabel(getCopyright(), SwingConstants.CENTER));
		text.add(new JLabel("License: " + License.getLicense(), SwingConstants.CENTER));

		JButton ok = new JButton("OK");
		ok.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		// null centres the dialog on the screen
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
