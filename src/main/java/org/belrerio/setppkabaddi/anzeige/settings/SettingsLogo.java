/*
 * Shows the stored logo path in a read-only field and offers Choose, Clear and Close. A choice or
 * a clear writes the pplogo setting, saves the properties, asks each view that exists to reload
 * its logo, reads the path back into the field and sends a log line through the controller. The
 * window keeps no path of its own, so after every change the field reflects the stored setting.
 */
package org.belrerio.setppkabaddi.anzeige.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.belrerio.setppkabaddi.anzeige.AnzeigeControlPanel;
import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;

/**
 * Small settings window for the logo shown on the views. Choose and Clear store the pplogo
 * setting at once, refresh both views and write a log line.
 */
public class SettingsLogo extends JFrame {

	private static final long serialVersionUID = -7781405921365728094L;

	private AnzeigeController controller;

	private JTextField tflogo = new JTextField(30);

	/**
	 * Builds, fills and shows the window at once; the controller is kept only for log lines and
	 * may be null, in which case nothing is logged.
	 */
	public SettingsLogo(AnzeigeController acontrol) {
		this.controller = acontrol;

		setTitle("Logo");
		setIconImage(getToolkit().getImage("images/setlogo.png"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		initComponent();
		showPath();

		pack();
		setResizable(false);
		// null centres the window on the screen
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponent() {
		JPanel row = new JPanel(new BorderLayout(6, 0));
		row.setBorder(BorderFactory.createEmptyBorder(10, 10, 4, 10));
		row.add(new JLabel("Logo"), BorderLayout.WEST);
		// the path is shown only, it changes through Choose and Clear
		tflogo.setEditable(false);
		row.add(tflogo, BorderLayout.CENTER);

		JButton bchoose = new JButton("Choose");
		bchoose.addActionListener(e -> chooseLogo());
		JButton bclear = new JButton("Clear");
		bclear.addActionListener(e -> clearLogo());
		JButton bclose = new JButton(AnzeigeResource.getResourceString("general.close"));
		bclose.addActionListener(e -> dispose());

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(bchoose);
		buttons.add(bclear);
		buttons.add(bclose);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(row, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	private void showPath() {
		String logo = AnzeigePropertiesHelper.getPplogo();
		tflogo.setText(logo != null ? logo : "");
	}

	private void chooseLogo() {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("Logo");
		chooser.setFileFilter(new FileNameExtensionFilter("Images (png, jpg, jpeg, gif)", "png", "jpg", "jpeg", "gif"));
		// Cancel or a dialog error returns here, leaving the setting, the views and the log
		// untouched.
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		String path = chooser.getSelectedFile().getPath();
		// Set before refreshViews runs, because each view reloads its logo from this setting;
		// saveAnzeigeProps then stores it.
		AnzeigePropertiesHelper.setPplogo(path);
		AnzeigePropertiesHelper.saveAnzeigeProps();
		refreshViews();
		showPath();
		log("Set logo " + path);
	}

	private void clearLogo() {
		// An empty string, not null, marks no logo; showPath turns a null into an empty field as
		// well, so both look the same.
		AnzeigePropertiesHelper.setPplogo("");
		AnzeigePropertiesHelper.saveAnzeigeProps();
		refreshViews();
		showPath();
		log("Clear logo");
	}

	private void refreshViews() {
		// both views read the pplogo setting again
		AnzeigeControlPanel acp = AnzeigeMaster.getInstance().getAcp();
		// The control panel or either view may not exist; each missing one is skipped, so no null
		// is dereferenced.
		if (acp != null) {
			if (acp.getAnzeigeMain() != null) {
				acp.getAnzeigeMain().setLogo();
			}
			if (acp.getAnzeigeSmall() != null) {
				acp.getAnzeigeSmall().setLogo();
			}
		}
	}

	private void log(String message) {
		// event 130 writes its message as a log line
		if (controller != null) {
			controller.notifyListeners(130, message);
		}
	}
}
