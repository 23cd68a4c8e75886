/*
 * Displays seven numbered circle labels for the second team's players, shown in the active colour
 * on the team colour when on field or in the sanction colour on the panel background when off.
 * Construction sets the sanction colour from the background property, builds and orders the inner
 * panel, registers with the controller's listener list for its mode, and resets all labels. The
 * controller then switches single labels through update codes, with 44, 128 and 140 resetting all.
 * The side handling is mirrored against the other team: a true side flag puts this panel in its
 * left-side order.
 */
package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.circlejabel.JCircleLabel;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;

public class PlayerAOComponent extends JPanel implements
		IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;

	/**
	 * Serves both as the font-array index and as the key for the controller's listener list; the
	 * constructor overwrites the default of 3.
	 */
	private int mode = 3;
	/**
	 * Paints the inner panel and becomes a label's background when its player is off field.
	 */
	private Color background;
	/**
	 * getPlayersOnField tests foregrounds with == against this object, so only this exact instance
	 * counts as on field.
	 */
	private Color activeColor = MainConstants.SANKTIONS_COLOR_ACTIVE;
	private Color aoColor = MainConstants.AO_COLOR;
	private Color sanctionColor = MainConstants.SANKTIONS_COLOR;

	/**
	 * Fixed texts "1" to "7"; reordering re-adds these same instances.
	 */
	private JCircleLabel label1= new JCircleLabel("1");
	private JCircleLabel label2= new JCircleLabel("2");
	private JCircleLabel label3= new JCircleLabel("3");
	private JCircleLabel label4= new JCircleLabel("4");
	private JCircleLabel label5= new JCircleLabel("5");
	private JCircleLabel label6= new JCircleLabel("6");
	private JCircleLabel label7= new JCircleLabel("7");

	private AnzeigeController controller;

	/**
	 * When true, selects the same ordering as the simple-design property set to "true".
	 */
	private boolean logging = false;
	
	/**
	 * Created in initComponent; the side methods dereference it and must not run earlier.
	 */
	JPanel panel;

	/**
	 * Spieleranzeige fuer AO
	 *
	 */
	public PlayerAOComponent(Color color, int mode, AnzeigeController acontrol, boolean logging) {

		this.background = color;
		this.mode = mode;
		// controller and mode must be set before initComponent and registerPanel read them.
		this.controller = acontrol;
		this.logging = logging;
		
		
		setLayout(new GridLayout());

		// check background color
		checkBackground();
		
		// The outer component is not painted; visible background comes from the inner panel.
		setOpaque(false);
		setBackground(color);

		initComponent();

		registerPanel();

		reset();
	}

	public void checkBackground() {

		// Any value other than "black" selects SANKTIONS_COLOR_BLACK, and "black" selects
		// SANKTIONS_COLOR; already switched labels keep their previous foreground.
		if (!AnzeigePropertiesHelper.getBackground().equals("black"))
			sanctionColor = MainConstants.SANKTIONS_COLOR_BLACK;
		else
			sanctionColor = MainConstants.SANKTIONS_COLOR;

	}
	
	@Override
	public void registerPanel() {
		// Only events sent to the listener list for this mode reach update.
		controller.getListeners(mode).add(this);
	}


	/**************
	 * INITS
	 ******************/

	/**
	 * Komponente
	 */
	public void initComponent() {

		panel = new JPanel();
		panel.setBackground(background);
		
		panel.setLayout(new GridLayout());

		// Styling matches reset and must be kept in step with it.
		label1.setFont(sanctionFont(mode));
		label2.setFont(sanctionFont(mode));
		label3.setFont(sanctionFont(mode));
		label4.setFont(sanctionFont(mode));
		label5.setFont(sanctionFont(mode));
		label6.setFont(sanctionFont(mode));
		label7.setFont(sanctionFont(mode));

		label1.setForeground(activeColor);
		label2.setForeground(activeColor);
		label3.setForeground(activeColor);
		label4.setForeground(activeColor);
		label5.setForeground(activeColor);
		label6.setForeground(activeColor);
		label7.setForeground(activeColor);

		label1.setBackground(aoColor);
		label2.setBackground(aoColor);
		label3.setBackground(aoColor);
		label4.setBackground(aoColor);
		label5.setBackground(aoColor);
		label6.setBackground(aoColor);
		label7.setBackground(aoColor);

		label1.setHorizontalAlignment(SwingConstants.CENTER);
		label2.setHorizontalAlignment(SwingConstants.CENTER);
		label3.setHorizontalAlignment(SwingConstants.CENTER);
		label4.setHorizontalAlignment(SwingConstants.CENTER);
		label5.setHorizontalAlignment(SwingConstants.CENTER);
		label6.setHorizontalAlignment(SwingConstants.CENTER);
		label7.setHorizontalAlignment(SwingConstants.CENTER);
		
		label1.setOpaque(false);
		label2.setOpaque(false);
		label3.setOpaque(false);
		label4.setOpaque(false);
		label5.setOpaque(false);
		label6.setOpaque(false);
		label7.setOpaque(false);
		
		panel.add(label1);
		panel.add(label2);
		panel.add(label3);
		panel.add(label4);
		panel.add(label5);
		panel.add(label6);
		panel.add(label7);

		add(panel);

		// Unlike the other team's panel, construction starts in the right-side order when simple
		// design or logging is on, giving 7 to 1; otherwise the order is 1 to 7.
		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging)
			changeSideRight();
		else
			changeSideLeft();

	}

	

	/**
	 * The flag is inverted here: true selects the left-side order and false the right-side order.
	 */
	public void changeSide(boolean akaonright) {
		if (akaonright)
			changeSideLeft();
		else
			changeSideRight();

	}

	public void changeSideLeft() {
		// Clearing first makes the children exactly the sequence added below.
		panel.removeAll();

		// Both branches give the order 1 to 7.
		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {

			panel.add(label1);
			panel.add(label2);
			panel.add(label3);
			panel.add(label4);
			panel.add(label5);
			panel.add(label6);
			panel.add(label7);
			
		} else {

			panel.add(label1);
			panel.add(label2);
			panel.add(label3);
			panel.add(label4);
			panel.add(label5);
			panel.add(label6);
			panel.add(label7);

		}

		// revalidate recomputes the GridLayout cells; repaint then redraws.
		panel.revalidate();
		panel.repaint();

	}

	public void changeSideRight() {
		panel.removeAll();

		// Only simple design or logging reverses to 7, 6, 5, 4, 3, 2, 1; otherwise the order stays
		// 1 to 7.
		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || logging) {


			panel.add(label7);
			panel.add(label6);
			panel.add(label5);
			panel.add(label4);
			panel.add(label3);
			panel.add(label2);
			panel.add(label1);
			
			
		} else {

	 	
			panel.add(label1);
			panel.add(label2);
			panel.add(label3);
			panel.add(label4);
			panel.add(label5);
			panel.add(label6);
			panel.add(label7);
		}

		panel.revalidate();
		panel.repaint();

	}

	/**
	 * Returns every label to on field; order and visibility are untouched.
	 */
	public void reset() {

		label1.setFont(sanctionFont(mode));
		label2.setFont(sanctionFont(mode));
		label3.setFont(sanctionFont(mode));
		label4.setFont(sanctionFont(mode));
		label5.setFont(sanctionFont(mode));
		label6.setFont(sanctionFont(mode));
		label7.setFont(sanctionFont(mode));
		
		label1.setForeground(activeColor);
		label2.setForeground(activeColor);
		label3.setForeground(activeColor);
		label4.setForeground(activeColor);
		label5.setForeground(activeColor);
		label6.setForeground(activeColor);
		label7.setForeground(activeColor);
		
		label1.setBackground(aoColor);
		label2.setBackground(aoColor);
		label3.setBackground(aoColor);
		label4.setBackground(aoColor);
		label5.setBackground(aoColor);
		label6.setBackground(aoColor);
		label7.setBackground(aoColor);
		
		label1.setHorizontalAlignment(SwingConstants.CENTER);
		label2.setHorizontalAlignment(SwingConstants.CENTER);
		label3.setHorizontalAlignment(SwingConstants.CENTER);
		label4.setHorizontalAlignment(SwingConstants.CENTER);
		label5.setHorizontalAlignment(SwingConstants.CENTER);
		label6.setHorizontalAlignment(SwingConstants.CENTER);
		label7.setHorizontalAlignment(SwingConstants.CENTER);
		
		label1.setOpaque(false);
		label2.setOpaque(false);
		label3.setOpaque(false);
		label4.setOpaque(false);
		label5.setOpaque(false);
		label6.setOpaque(false);
		label7.setOpaque(false);

		repaint();
	}


	// codes 32-38: player 1-7 on field, 25-31: player 1-7 off field
	@Override
	public void update(int code, String message) {

		// Each code changes at most one label and unlisted codes are ignored; for example code 27
		// puts label3 off field and code 34 restores it.
		if (code == 32) {

			label1.setFont(sanctionFont(mode));
			label1.setForeground(activeColor);
			label1.setBackground(aoColor);
			label1.setOpaque(false);

			label1.repaint();
		}

		if (code == 25) {
			label1.setFont(sanctionFont(mode));
			label1.setForeground(sanctionColor);
			label1.setBackground(background);
			label1.setOpaque(false);
			label1.repaint();
		}

		if (code == 33) {

			label2.setFont(sanctionFont(mode));
			label2.setForeground(activeColor);
			label2.setBackground(aoColor);
			label2.setOpaque(false);
			label2.repaint();
		}

		if (code == 26) {
			label2.setFont(sanctionFont(mode));
			label2.setForeground(sanctionColor);
			label2.setBackground(background);
			label2.setOpaque(false);
			label2.repaint();
		}

		if (code == 34) {
			label3.setFont(sanctionFont(mode));
			label3.setForeground(activeColor);
			label3.setBackground(aoColor);
			label3.setOpaque(false);
			label3.repaint();
		}

		if (code == 27) {
			label3.setFont(sanctionFont(mode));
			label3.setForeground(sanctionColor);
			label3.setBackground(background);
			label3.setOpaque(false);
			label3.repaint();
		}

		if (code == 35) {

			label4.setFont(sanctionFont(mode));
			label4.setForeground(activeColor);
			label4.setBackground(aoColor);
			label4.setOpaque(false);
			label4.repaint();
		}

		if (code == 28) {
			label4.setFont(sanctionFont(mode));
			label4.setForeground(sanctionColor);
			label4.setBackground(background);
			label4.setOpaque(false);
			label4.repaint();
		}

		if (code == 36) {
			label5.setFont(sanctionFont(mode));
			label5.setForeground(activeColor);
			label5.setBackground(aoColor);
			label5.setOpaque(false);
			label5.repaint();
		}

		if (code == 29) {
			label5.setFont(sanctionFont(mode));
			label5.setForeground(sanctionColor);
			label5.setBackground(background);
			label5.setOpaque(false);
			label5.repaint();
		}

		if (code == 37) {
			label6.setFont(sanctionFont(mode));
			label6.setForeground(activeColor);
			label6.setBackground(aoColor);
			label6.setOpaque(false);
			label6.repaint();
		}

		if (code == 30) {
			label6.setFont(sanctionFont(mode));
			label6.setForeground(sanctionColor);
			label6.setBackground(background);
			label6.setOpaque(false);
			label6.repaint();
		}

		if (code == 38) {
			label7.setFont(sanctionFont(mode));
			label7.setForeground(activeColor);
			label7.setBackground(aoColor);
			label7.setOpaque(false);
			label7.repaint();
		}

		if (code == 31) {
			label7.setFont(sanctionFont(mode));
			label7.setForeground(sanctionColor);
			label7.setBackground(background);
			label7.setOpaque(false);
			label7.repaint();
		}

		// Codes 44, 128 and 140 all reset every label to on field.
		if (code == 44) {
			reset();
		}

		if (code == 128) {
			reset();
		}

		if (code == 140) {
			reset();
		}

	}

	/**
	 * Throws ArrayIndexOutOfBoundsException if mode is outside the font array.
	 */
	private Font sanctionFont(int mode) {
		return MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode];
	}


	/**
	 * Counts labels whose foreground is the activeColor object; labels 5 to 7 count only when the
	 * kabaddi mode property is "1". Example: mode "1" with labels 2, 6 and 7 active returns 3,
	 * while the same labels under mode "2" return 1.
	 */
	public int getPlayersOnField() {
		int playersonfield = 0;

		if (label1.getForeground() == activeColor) {
			playersonfield += 1;
		}

		if (label2.getForeground() == activeColor) {
			playersonfield += 1;
		}

		if (label3.getForeground() == activeColor) {
			playersonfield += 1;
		}

		if (label4.getForeground() == activeColor) {
			playersonfield += 1;
		}

		if (AnzeigePropertiesHelper.getPpkabaddimode().equals("1")) {

			if (label5.getForeground() == activeColor) {
				playersonfield += 1;
			}

			if (label6.getForeground() == activeColor) {
				playersonfield += 1;
			}

			if (label7.getForeground() == activeColor) {
				playersonfield += 1;
			}

		}

		return playersonfield;
	}

	/**
	 * "1" shows labels 5 to 7 and "2" hides them; other values change nothing. It is not called
	 * during construction, so callers must invoke it.
	 */
	public void checkMode() {
		if (AnzeigePropertiesHelper.getPpkabaddimode().equals("1")) {
			label5.setVisible(true);
			label6.setVisible(true);
			label7.setVisible(true);
		}

		if (AnzeigePropertiesHelper.getPpkabaddimode().equals("2")) {
			label5.setVisible(false);
			label6.setVisible(false);
			label7.setVisible(false);
		}
	}
	
}
