/*
 * Edits two sound file paths in text fields that start from the stored warn sound and end of time
 * sound settings. The "..." button beside each field fills it from a chooser limited to WAV files,
 * and typing works too. Nothing is stored until Save, which also answers Enter as the default
 * button; it trims both paths, writes them, saves the properties and closes. Close and the
 * window's own close button drop the edits.
 */
package org.belrerio.setppkabaddi.anzeige.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;

/**
 * Small settings window for the warn sound and the end of time sound. Save stores both paths,
 * close discards the changes.
 */
public class SettingsSounds extends JFrame {

	private static final long serialVersionUID = 6150828372245316602L;

	private JTextField tfwarnsound = new JTextField(30);
	private JTextField tfwarnsound2 = new JTextField(30);

	public SettingsSounds() {
		setTitle("Sounds");
		setIconImage(getToolkit().getImage("images/setlogo.png"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// A null setting shows as an empty field, and Save would then store an empty string for
		// it.
		tfwarnsound.setText(valueOf(AnzeigePropertiesHelper.getWarnsound()));
		tfwarnsound2.setText(valueOf(AnzeigePropertiesHelper.getPpwarnsound2()));

		initComponent();

		pack();
		setResizable(false);
		// null centres the window on the screen
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponent() {
		JPanel rows = new JPanel(new GridBagLayout());
		rows.setBorder(BorderFactory.createEmptyBorder(10, 10, 4, 10));
		addRow(rows, 0, "Warn sound", tfwarnsound);
		addRow(rows, 1, "End of time sound", tfwarnsound2);

		JButton bsave = new JButton("Save");
		bsave.addActionListener(e -> save());
		JButton bclose = new JButton(AnzeigeResource.getResourceString("general.close"));
		bclose.addActionListener(e -> dispose());

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(bsave);
		buttons.add(bclose);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(rows, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(bsave);
	}

	/**
	 * Lays one grid row: the label in column 0, the field in column 1 taking all spare width, and
	 * its own chooser button in column 2.
	 */
	private void addRow(JPanel rows, int row, String text, JTextField field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.insets = new Insets(3, 3, 3, 3);

		c.gridx = 0;
		c.anchor = GridBagConstraints.WEST;
		rows.add(new JLabel(text), c);

		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		rows.add(field, c);

		c.gridx = 2;
		// The same constraints object is reused, so the field's fill and weight are reset here to
		// keep the button at its natural size.
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;
		JButton bchoose = new JButton("...");
		// The lambda captures this row's field, so each button fills only its own path.
		bchoose.addActionListener(e -> chooseFile(field));
		rows.add(bchoose, c);
	}

	private void chooseFile(JTextField field) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("Sounds");
		chooser.setFileFilter(new FileNameExtensionFilter("WAV files", "wav"));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			field.setText(chooser.getSelectedFile().getPath());
		}
	}

	private void save() {
		// Trimming drops spaces around a typed path, so " a.wav " is stored as "a.wav".
		AnzeigePropertiesHelper.setWarnsound(tfwarnsound.getText().trim());
		AnzeigePropertiesHelper.setPpwarnsound2(tfwarnsound2.getText().trim());
		AnzeigePropertiesHelper.saveAnzeigeProps();
		dispose();
	}

	private static String valueOf(String value) {
		return value != null ? value : "";
	}
}
