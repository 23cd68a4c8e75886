package org.belrerio.setppkabaddi.anzeige.version;

import de.schlichtherle.license.LicenseContent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.utils.License;

/**
 * Non-modal licence information shown at start: holder and expiry, or a hint how to install a
 * licence when there is none.
 */
public class SETLicenseInformationScreen extends JDialog {

	private static final long serialVersionUID = 1L;

	public SETLicenseInformationScreen(Component parent) {
		super((Frame) null, "License information", false);
		JPanel text = new JPanel(new GridLayout(2, 1, 0, 4));
		text.setBorder(BorderFactory.createEmptyBorder(12, 16, 8, 16));
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		if (content == null) {
			text.add(new JLabel("There is no valid license for SET Point Panel Kabaddi."));
			text.add(new JLabel("Please install a license with the License Manager menu."));
		} else {
			String expiry = content.getNotAfter() != null ? DateFormat.getDateInstance().format(content.getNotAfter()) : "-";
			text.add(new JLabel("Licensed to: " + License.getLicense()));
			text.add(new JLabel("Valid until: " + expiry));
		}

		JButton ok = new JButton("OK");
		ok.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		// a null parent centres the dialog on the screen
		setLocationRelativeTo(parent);
		setVisible(true);
	}
}
