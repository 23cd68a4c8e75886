/*
 * Builds the display's menu bar and connects each item either to the caller's shared
 * ActionListener or to a handler of its own. The view, background, license, language, logo and
 * about items only forward to the shared listener, and the sounds item also opens a SettingsSounds
 * window. The option check boxes and mode radio items write a property through
 * AnzeigePropertiesHelper and save it at once. Their starting state is read from the same
 * properties while the bar is built. Mode changes also reach the AnzeigeController passed in,
 * through notifyListener, so that controller must be non-null before a mode item is clicked.
 */
package org.belrerio.setppkabaddi.anzeige.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppkabaddi.anzeige.settings.SettingsSounds;
import org.belrerio.setppkabaddi.anzeige.utils.FehlerFenster;

public class MainMenuAnzeige extends JMenuBar {
	private static final long serialVersionUID = 2186548401516718681L;

	/**
	 * Kept as fields so the anonymous handlers below can read the current selection when clicked.
	 */
	private JCheckBoxMenuItem colorIdleItem;
	private JCheckBoxMenuItem blinkItem;
	private JCheckBoxMenuItem simpleDesignItem;
	/**
	 * Receiver for notifyListener; assigned once in the constructor.
	 */
	private AnzeigeController controller;
	private JCheckBoxMenuItem simpleClockItem;
	private JCheckBoxMenuItem autoStartItem;

	/**
	 * When embedded is true, the language menu is left out. The shared listener gets the events of
	 * the plain items, which have no explicit action command. Swing then reports each item's
	 * displayed text, a localized resource string, as the command.
	 */
	public MainMenuAnzeige(ActionListener listener, boolean embedded, AnzeigeController acontrol) {
		controller = acontrol;

		JMenu m = new JMenu(
				AnzeigeResource.getResourceString("nextfight.menu.view.main"));
		m.setIcon(new ImageIcon("images/application.png"));
		JMenuItem mi = new JMenuItem(AnzeigeResource.getResourceString("general.autoadjust"));
		mi.setIcon(new ImageIcon("images/arrow_inout.png"));
		mi.addActionListener(listener);

		m.add(mi);
		m.addSeparator();
		mi = new JMenuItem(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"));
		mi.setIcon(new ImageIcon("images/arrow_out.png"));
		mi.addActionListener(listener);
		m.add(mi);
		mi = new JMenuItem(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"));
		mi.setIcon(new ImageIcon("images/application_form_delete.png"));
		mi.addActionListener(listener);
		m.add(mi);
		mi = new JMenuItem(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"));
		mi.setIcon(new ImageIcon("images/application_form_add.png"));
		mi.addActionListener(listener);
		m.add(mi);
		add(m);

		m = new JMenu(
				AnzeigeResource.getResourceString("main.menu.background"));
		m.setIcon(new ImageIcon("images/bg_edit.png"));

		mi = new JMenuItem(AnzeigeResource.getResourceString("main.menu.blackmode"));
		mi.setIcon(new ImageIcon("images/bg_black.png"));

		mi.addActionListener(listener);
		m.add(mi);
		mi = new JMenuItem(AnzeigeResource.getResourceString("main.menu.whitemode"));
		mi.setIcon(new ImageIcon("images/bg_white.png"));

		mi.addActionListener(listener);
		m.add(mi);
		add(m);

		m = new JMenu(
				"Point Panel " +AnzeigeResource.getResourceString(
				"license.manager.title"));
		m.setIcon(new ImageIcon("images/license_key.png"));
		m.addSeparator();
		mi = new JMenuItem(AnzeigeResource.getResourceString(
				"license.manager.title"));
		mi.addActionListener(listener);
		m.add(mi);
		add(m);

		if (!embedded) {
			m = new JMenu(AnzeigeResource.getResourceString("general.language"));
			// Uses a heavyweight popup so the language list can paint above heavyweight components
			// in the window.
			m.getPopupMenu().setLightWeightPopupEnabled(false);

			// LANGUAGES and LANGUAGES_ICONS are read with the same index, so LANGUAGES_ICONS needs
			// at least as many entries as LANGUAGES, or this loop throws.
			for (int i = 0; i < MainConstants.LANGUAGES.length; i++) {
				mi = new JMenuItem(MainConstants.LANGUAGES[i]);

				mi.setIcon(new ImageIcon(MainConstants.LANGUAGES_ICONS[i]));
				mi.addActionListener(listener);
				m.add(mi);
			}

			add(m);
		}

		m = new JMenu(
				AnzeigeResource.getResourceString("settings.others"));
		m.setIcon(new ImageIcon("images/Sknife.gif"));

		mi = new JMenuItem(AnzeigeResource.getResourceString("general.sounds"));
		mi.setIcon(new ImageIcon("images/sound.png"));

		mi.addActionListener(listener);
		// Each click reaches the shared listener and also constructs a new SettingsSounds, so
		// repeated clicks create repeated instances.
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				new SettingsSounds();
			}
		});
		m.add(mi);
		mi = new JMenuItem("logo");
		mi.setIcon(new ImageIcon("images/image.gif"));

		mi.addActionListener(listener);
		m.add(mi);
		m.addSeparator();

		colorIdleItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.color.id"));
		colorIdleItem.setActionCommand(AnzeigeResource.getResourceString("setting.color.id"));
		// Each toggle stores "true" or "false" and saves immediately. Any exception is caught and
		// ignored, and the check box keeps its new state either way.
		colorIdleItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (colorIdleItem.isSelected()) {
						AnzeigePropertiesHelper.setPpcoloridleothercolor("true");
					} else {
						AnzeigePropertiesHelper.setPpcoloridleothercolor("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});
		
		// Only the exact stored string "true" selects the item; any other value leaves it
		// unchecked.
		if (AnzeigePropertiesHelper.getPpcoloridleothercolor()
				.equals("true")) {
			colorIdleItem.setSelected(true);
		} else {
			colorIdleItem.setSelected(false);
		}

		m.add(colorIdleItem);

		blinkItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("setting.point.blink"));
		blinkItem.setActionCommand(AnzeigeResource.getResourceString("setting.point.blink"));
		blinkItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (blinkItem.isSelected()) {
						AnzeigePropertiesHelper.setPpblinkonpoint("true");
					} else {
						AnzeigePropertiesHelper.setPpblinkonpoint("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});
		
		// Same rule as above: the item starts checked only when the stored blink value is exactly
		// "true".
		if (AnzeigePropertiesHelper.getPpblinkonpoint()
				.equals("true")) {
			blinkItem.setSelected(true);
		} else {
			blinkItem.setSelected(false);
		}

		m.add(blinkItem);
		
		m.addSeparator();
		autoStartItem = new JCheckBoxMenuItem(AnzeigeResource.getResourceString("Start next round automatically"));
		autoStartItem.setActionCommand(AnzeigeResource.getResourceString("Start next round automatically"));
		autoStartItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (autoStartItem.isSelected()) {
						AnzeigePropertiesHelper.setPpautostartnextround("true");
					} else {
						AnzeigePropertiesHelper.setPpautostartnextround("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});
		
		// getPpautostartnextround turns a missing key into "", so without a stored value this item
		// starts unchecked.
		if (AnzeigePropertiesHelper.getPpautostartnextround()
				.equals("true")) {
			autoStartItem.setSelected(true);
		} else {
			autoStartItem.setSelected(false);
		}

		m.add(autoStartItem);		

		m.addSeparator();
		simpleDesignItem = new JCheckBoxMenuItem("Use simple design");
		simpleDesignItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (simpleDesignItem.isSelected()) {
						AnzeigePropertiesHelper.setPpusesimpledesign("true");
					} else {
						AnzeigePropertiesHelper.setPpusesimpledesign("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// After saving, a FehlerFenster shows the restart message; nothing here
					// applies the design change to the running display.
					new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
				} catch (Exception e) {
				}
			}
		});
		
		if (AnzeigePropertiesHelper.getPpusesimpledesign()
				.equals("true")) {
			simpleDesignItem.setSelected(true);
		} else {
			simpleDesignItem.setSelected(false);
		}

		m.add(simpleDesignItem);
		
		
		
	    m.addSeparator();

	    simpleClockItem = new JCheckBoxMenuItem("Simple increasing clock");

	    // Here the selection is set before the listener is attached. setSelected fires no
	    // ActionEvent, so the handler does not run for this initial state in either order.
	    if (AnzeigePropertiesHelper.getPpgenericsimpleclock()
				.equals("true")) {
	    	simpleClockItem.setSelected(true);
		} else {
			simpleClockItem.setSelected(false);
		}

		simpleClockItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					if (simpleClockItem.isSelected()) {
						AnzeigePropertiesHelper.setPpgenericsimpleclock("true");
					} else {
						AnzeigePropertiesHelper.setPpgenericsimpleclock("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception e) {
				}
			}
		});
		
		m.add(simpleClockItem);
				
		add(m);
		
		m = new JMenu("Mode");
		m.setIcon(new ImageIcon("images/protest16.png"));

		// The ButtonGroup keeps at most one mode selected. getPpkabaddimode returns "1" when the
		// key is unset, so Standard is preselected then. A stored value other than "1" or "2"
		// leaves both items unselected.
		ButtonGroup bg = new ButtonGroup();
		final JRadioButtonMenuItem standardModeItem = new JRadioButtonMenuItem();
		standardModeItem.setText("Standard Kabaddi Mode");
		if (AnzeigePropertiesHelper.getPpkabaddimode().equals("1")) {
			standardModeItem.setSelected(true);
		}
		// Clicking a radio item in the group leaves it selected, so this stores "1", saves and
		// sends event 236 with empty text even when mode 1 was already active.
		standardModeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (standardModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpkabaddimode("1");
				}

				AnzeigePropertiesHelper.saveAnzeigeProps();
				
				notifyListener(236);
			}
		});
		bg.add(standardModeItem);
		m.add(standardModeItem);

		final JRadioButtonMenuItem beachModeItem = new JRadioButtonMenuItem();
		beachModeItem.setText("Beach Kabaddi Mode");
		if (AnzeigePropertiesHelper.getPpkabaddimode().equals("2")) {
			beachModeItem.setSelected(true);
		}
		// Same flow as the standard item, but it stores "2" before saving and notifying with 236.
		beachModeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (beachModeItem.isSelected()) {
					AnzeigePropertiesHelper.setPpkabaddimode("2");
				}

				AnzeigePropertiesHelper.saveAnzeigeProps();
				
				notifyListener(236);
			}
		});
		bg.add(beachModeItem);
		m.add(beachModeItem);
		add(m);
		
		m = new JMenu("?");
		m.addSeparator();
		mi = new JMenuItem(AnzeigeResource.getResourceString("main.menu.help.about") +
	            " SET Point Panel Kabaddi");
		mi.addActionListener(listener);
		m.add(mi);
		add(m);
	
	}

	/**
	 * Forwards an event code to the controller together with an empty string; the mode items call
	 * it with 236.
	 */
	public void notifyListener(int event) {
		controller.notifyListeners(event, "");
	}

	/**
	 * Appends a button directly to the bar, after any menus the constructor already added.
	 */
	public void addButton(JButton button) {
	  this.add(button);
	}
}
