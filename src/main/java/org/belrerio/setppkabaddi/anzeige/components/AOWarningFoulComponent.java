/*
 * Shows per-side counters as label and value pairs in one row: timeouts, substitutions, and either
 * warnings and fouls or green, yellow and red cards. The constructor styles the labels, lays them
 * out through changeSideLeft or changeSideRight, and registers with the controller. From then on,
 * update receives event codes that raise or lower a counter, reset all counters, or reset the
 * timeouts. Each change writes the counter into its value label, and decrements stop at zero.
 * checkMode picks which sanction group is shown from the kabaddi mode property, and every layout
 * change ends by calling it.
 */
package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Warnings & foul count for given side
 */
public class AOWarningFoulComponent extends JPanel implements IAnzeigeEventListener {

    private static final long serialVersionUID = -1295753154920288726L;
    private int displayMode = 3;
    
    private Color aoColor = MainConstants.AO_COLOR;
    private Color bgColor;

    private JLabel warningsLabel = new JLabel("Warnings");
    /**
     * Values are padded with two spaces on each side, and every update method keeps that padding
     * so the label width stays steady.
     */
    private JLabel warningsValue = new JLabel("  0  ");

    private JLabel foulsLabel = new JLabel("Fouls");
    private JLabel foulsValue = new JLabel("  0  ");

    private JLabel timeoutsLabel = new JLabel("Timeouts");
    private JLabel timeoutsValue = new JLabel("  0  ");

    private JLabel substitutionsLabel = new JLabel("Substitutions");
    private JLabel substitutionsValue = new JLabel("  0  ");

    private JLabel gcLabel = new JLabel("GC");
    private JLabel gcValue = new JLabel("  0  ");

    private JLabel ycLabel = new JLabel("YC");
    private JLabel ycValue = new JLabel("  0  ");

    private JLabel rcLabel = new JLabel("RC");
    private JLabel rcValue = new JLabel("  0  ");

    /**
     * Counters behind the value labels; the remove methods never take them below zero.
     */
    private int warningcount = 0;
    private int foulcount = 0;
    private int tocount = 0;
    private int subcount = 0;
    private int gccount = 0;
    private int yccount = 0;
    private int rccount = 0;

    private AnzeigeController controller;
    private boolean logging;
    /**
     * Row holding the pairs; it is cleared and refilled on every side or mode change.
     */
    private JPanel contentPanel;

    /**
     * Constructor
     */
    public AOWarningFoulComponent(Color colorb, int mode, AnzeigeController acontrol, boolean logging) {
	bgColor = colorb;
	displayMode = mode;
	controller = acontrol;
	this.logging = logging;

	setOpaque(false);
	this.setBackground(bgColor);

	initComponent();
	checkMode();
	registerPanel();
    }

    @Override
    public void registerPanel() {
	controller.getListeners(displayMode).add(this);
    }

    /**
     * setup us
     */
    public void initComponent() {
	this.contentPanel = new JPanel();
	this.contentPanel.setBackground(bgColor);
	// With one row and zero columns, the grid gets one column per component added.
	this.contentPanel.setLayout(new GridLayout(1, 0));

	// All labels share the sanctions font for the display mode, so mode must be a valid index into
	// that font array.
	this.warningsLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.warningsLabel.setHorizontalAlignment(SwingConstants.LEFT);

	this.warningsValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);

	this.foulsLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.foulsLabel.setHorizontalAlignment(SwingConstants.LEFT);

	this.foulsValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);

	// Alignments set here are overridden when changeSideLeft or changeSideRight runs at the end of
	// this method.
	this.warningsValue.setHorizontalAlignment(SwingConstants.RIGHT);
	this.foulsValue.setHorizontalAlignment(SwingConstants.RIGHT);

	this.warningsLabel.setForeground(aoColor);
	this.warningsValue.setForeground(aoColor);
	this.foulsLabel.setForeground(aoColor);
	this.foulsValue.setForeground(aoColor);

	
	this.timeoutsLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.timeoutsLabel.setHorizontalAlignment(SwingConstants.LEFT);

	this.timeoutsValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.timeoutsValue.setHorizontalAlignment(SwingConstants.RIGHT);
	
	this.timeoutsLabel.setForeground(aoColor);
	this.timeoutsValue.setForeground(aoColor);
	
	this.substitutionsLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.substitutionsLabel.setHorizontalAlignment(SwingConstants.LEFT);

	this.substitutionsValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.substitutionsValue.setHorizontalAlignment(SwingConstants.RIGHT);
	
	this.substitutionsLabel.setForeground(aoColor);
	this.substitutionsValue.setForeground(aoColor);

	
	this.gcLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.gcLabel.setHorizontalAlignment(SwingConstants.LEFT);

	this.gcValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.gcValue.setHorizontalAlignment(SwingConstants.RIGHT);
	
	this.gcLabel.setForeground(aoColor);
	this.gcValue.setForeground(aoColor);
	
	this.ycLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.ycLabel.setHorizontalAlignment(SwingConstants.LEFT);

	this.ycValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.ycValue.setHorizontalAlignment(SwingConstants.RIGHT);
	
	this.ycLabel.setForeground(aoColor);
	this.ycValue.setForeground(aoColor);
	
	this.rcLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.rcLabel.setHorizontalAlignment(SwingConstants.LEFT);

	this.rcValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
	this.rcValue.setHorizontalAlignment(SwingConstants.RIGHT);
	
	this.rcLabel.setForeground(aoColor);
	this.rcValue.setForeground(aoColor);

	//timeouts & subs,
	this.contentPanel.add(this.timeoutsLabel);
	this.contentPanel.add(this.timeoutsValue);

	this.contentPanel.add(this.substitutionsLabel);
	this.contentPanel.add(this.substitutionsValue);

	//warnings & fouls, gc, yc, rc
	this.contentPanel.add(this.warningsLabel);
	this.contentPanel.add(this.warningsValue);

	this.contentPanel.add(this.foulsLabel);
	this.contentPanel.add(this.foulsValue);

	this.contentPanel.add(this.gcLabel);
	this.contentPanel.add(this.gcValue);

	this.contentPanel.add(this.ycLabel);
	this.contentPanel.add(this.ycValue);

	this.contentPanel.add(this.rcLabel);
	this.contentPanel.add(this.rcValue);

	// logging
	if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
	    changeSideLeft();
	} else {
	    changeSideRight();
	}
	add(this.contentPanel);
    }

    /**
     * change side of displaymode
     * 
     * @param akaonright
     */
    public void changeSide(boolean akaonright) {
	// true selects the left layout and false the right one.
	if (akaonright) {
	    // left
	    changeSideLeft();
	} else {
	    // right
	    changeSideRight();
	}
    }

    /**
     * left side
     */
    public void changeSideLeft() {
	// Clears first so the pairs are not added twice when the side changes repeatedly.
	this.contentPanel.removeAll();

	// Centred as the default for the short layout; the full-word branch below realigns warnings
	// and fouls.
	this.warningsLabel.setHorizontalAlignment(SwingConstants.CENTER);
	this.foulsLabel.setHorizontalAlignment(SwingConstants.CENTER);

	this.warningsValue.setHorizontalAlignment(SwingConstants.CENTER);
	this.foulsValue.setHorizontalAlignment(SwingConstants.CENTER);
	
	this.timeoutsLabel.setHorizontalAlignment(SwingConstants.CENTER);
	this.timeoutsValue.setHorizontalAlignment(SwingConstants.CENTER);
	
	this.substitutionsLabel.setHorizontalAlignment(SwingConstants.CENTER);
	this.substitutionsValue.setHorizontalAlignment(SwingConstants.CENTER);
	

	if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
	    // With rows fixed at 1, GridLayout puts every pair in one row whatever their count, with
	    // 20 pixels between columns and 2 between rows.
	    this.contentPanel.setLayout(new GridLayout(1, 8, 20, 2));

	    this.warningsLabel.setText("Warnings");
	    this.foulsLabel.setText("Fouls");
	    this.timeoutsLabel.setText("Timeouts");
	    this.substitutionsLabel.setText("Substitutions");

	    // Warnings and fouls labels lean right and their values lean left, so each pair reads as
	    // one unit.
	    this.warningsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	    this.foulsLabel.setHorizontalAlignment(SwingConstants.RIGHT);

	    this.warningsValue.setHorizontalAlignment(SwingConstants.LEFT);
	    this.foulsValue.setHorizontalAlignment(SwingConstants.LEFT);
	    
	    
	    this.contentPanel.add(this.timeoutsLabel);
	    this.contentPanel.add(this.timeoutsValue);

	    this.contentPanel.add(this.substitutionsLabel);
	    this.contentPanel.add(this.substitutionsValue);
	    
	    // Appends the sanction pairs after timeouts and substitutions.
	    checkMode();
	} else {
	    // Short texts for the simple design or the logging display.
	    this.warningsLabel.setText("WA");
	    this.foulsLabel.setText("FO");
	    
	    this.timeoutsLabel.setText("TO");
	    this.substitutionsLabel.setText("SU");
	    
	    this.contentPanel.add(this.timeoutsLabel);
	    this.contentPanel.add(this.timeoutsValue);

	    this.contentPanel.add(this.substitutionsLabel);
	    this.contentPanel.add(this.substitutionsValue);
	    
	    checkMode();
	}

	// Needed after removeAll and add so the layout is recomputed and the old cells are cleared
	// from the screen.
	this.contentPanel.revalidate();
	this.contentPanel.repaint();

    }

    /**
     * right side
     */
    public void changeSideRight() {
	// Unlike the left layout, this always uses the short texts and keeps the grid set in
	// initComponent.
	this.contentPanel.removeAll();

	this.warningsLabel.setHorizontalAlignment(SwingConstants.CENTER);
	this.foulsLabel.setHorizontalAlignment(SwingConstants.CENTER);

	this.warningsValue.setHorizontalAlignment(SwingConstants.CENTER);
	this.foulsValue.setHorizontalAlignment(SwingConstants.CENTER);
	
	this.timeoutsLabel.setHorizontalAlignment(SwingConstants.CENTER);
	this.timeoutsValue.setHorizontalAlignment(SwingConstants.CENTER);
	
	this.substitutionsLabel.setHorizontalAlignment(SwingConstants.CENTER);
	this.substitutionsValue.setHorizontalAlignment(SwingConstants.CENTER);
	
	
	this.warningsLabel.setText("WA");
	this.foulsLabel.setText("FO");

	this.timeoutsLabel.setText("TO");
	this.substitutionsLabel.setText("SU");
	
	
	this.contentPanel.add(this.timeoutsLabel);
	this.contentPanel.add(this.timeoutsValue);

	this.contentPanel.add(this.substitutionsLabel);
	this.contentPanel.add(this.substitutionsValue);
	
	
	checkMode();

	this.contentPanel.revalidate();
	this.contentPanel.repaint();

    }

    /**
     * reset all counts to 0
     */
    public void reset() {
	this.warningcount = 0;
	this.foulcount = 0;
	this.tocount = 0;
	this.subcount = 0;
	this.gccount = 0;
	this.yccount = 0;
	this.rccount = 0;

	// Every label is refreshed so the display matches the zeroed counters.
	updateWarnings();
	updateFouls();
	updateTo();
	updateSub();
	updateGc();
	updateYc();
	updateRc();
    }

    public void updateWarnings() {
	// A count of 3, for example, shows as "  3  ".
	this.warningsValue.setText("  " + this.warningcount + "  ");
	this.warningsValue.repaint();
    }

    public void updateFouls() {
	this.foulsValue.setText("  " + this.foulcount + "  ");
	this.foulsValue.repaint();
    }

    public void updateTo() {
	this.timeoutsValue.setText("  " + this.tocount + "  ");
	this.timeoutsValue.repaint();
    }

    public void updateSub() {
	this.substitutionsValue.setText("  " + this.subcount + "  ");
	this.substitutionsValue.repaint();
    }

    public void updateGc() {
	this.gcValue.setText("  " + this.gccount + "  ");
	this.gcValue.repaint();
    }

    public void updateYc() {
	this.ycValue.setText("  " + this.yccount + "  ");
	this.ycValue.repaint();
    }

    public void updateRc() {
	this.rcValue.setText("  " + this.rccount + "  ");
	this.rcValue.repaint();
    }

    public void addWarning() {
	this.warningcount++;
	updateWarnings();
    }

    public void addFoul() {
	this.foulcount++;
	updateFouls();
    }

    public void removeWarning() {
	// At zero the count and label are left as they are; update still sends its log event with the
	// unchanged count.
	if (this.warningcount > 0) {
	    this.warningcount--;
	    updateWarnings();
	}
    }

    public void removeFoul() {
	if (this.foulcount > 0) {
	    this.foulcount--;
	    updateFouls();
	}
    }

    public void addTo() {
	this.tocount++;
	updateTo();
    }

    public void removeTo() {
	if (this.tocount > 0) {
	    this.tocount--;
	    updateTo();
	}
    }

    public void addSub() {
	this.subcount++;
	updateSub();
    }

    public void removeSub() {
	if (this.subcount > 0) {
	    this.subcount--;
	    updateSub();
	}
    }

    public void addGc() {
	this.gccount++;
	updateGc();
    }

    public void removeGc() {
	if (this.gccount > 0) {
	    this.gccount--;
	    updateGc();
	}
    }

    public void addYc() {
	this.yccount++;
	updateYc();
    }

    public void removeYc() {
	if (this.yccount > 0) {
	    this.yccount--;
	    updateYc();
	}
    }

    public void addRc() {
	this.rccount++;
	updateRc();
    }

    public void removeRc() {
	if (this.rccount > 0) {
	    this.rccount--;
	    updateRc();
	}
    }

    @Override
    public void update(int event, String message) {
	// Events 190 and 191 change the warning count and, on the logging display, forward the new
	// count as 198 and 199; the other counters below follow the same pattern with their own codes.
	if (event == 190) {
	    addWarning();
	    if (logging) {
		this.controller.notifyListeners(198, "1 Warnings:" + this.warningcount);
	    }
	}
	if (event == 191) {
	    removeWarning();
	    if (logging) {
		this.controller.notifyListeners(199, "1 Warnings:" + this.warningcount);
	    }
	}
	if (event == 194) {
	    addFoul();
	    if (logging) {
		this.controller.notifyListeners(202, "1 Fouls:" + this.foulcount);
	    }
	}
	if (event == 195) {
	    removeFoul();
	    if (logging) {
		this.controller.notifyListeners(203, "1 Fouls:" + this.foulcount);
	    }
	}
	// Event 44 zeroes every counter.
	if (event == 44) {
	    reset();
	}
	
	// Event 204 makes the panel visible again, but only on a display that is not the logging one.
	if (event == 204 && !logging) {
	    setVisible(true);
	}
	
	if (event == 222) {
	    addTo();
	    if (logging) {
		this.controller.notifyListeners(230, "1 Timeouts:" + this.tocount);
	    }
	}
	
	if (event == 223) {
	    removeTo();
	    if (logging) {
		this.controller.notifyListeners(231, "1 Timeouts:" + this.tocount);
	    }
	}
	
	if (event == 226) {
	    addSub();
	    if (logging) {
		this.controller.notifyListeners(234, "1 Substitutions:" + this.subcount);
	    }
	}
	
	if (event == 227) {
	    removeSub();
	    if (logging) {
		this.controller.notifyListeners(235, "1 Substitutions:" + this.subcount);
	    }
	}
	
	//green card
	if (event == 241) {
	    addGc();
	    if (logging) {
		this.controller.notifyListeners(253, "1 GC:" + this.gccount);
	    }
	}
	if (event == 242) {
	    removeGc();
	    if (logging) {
		this.controller.notifyListeners(254, "1GC:" + this.gccount);
	    }
	}
	//yellow card
	if (event == 245) {
	    addYc();
	    if (logging) {
		this.controller.notifyListeners(257, "1 YC:" + this.yccount);
	    }
	}
	if (event == 246) {
	    removeYc();
	    if (logging) {
		this.controller.notifyListeners(258, "1YC:" + this.yccount);
	    }
	}
	//red card
	if (event == 249) {
	    addRc();
	    if (logging) {
		this.controller.notifyListeners(261, "1 RC:" + this.rccount);
	    }
	}
	if (event == 250) {
	    removeRc();
	    if (logging) {
		this.controller.notifyListeners(262, "1RC:" + this.rccount);
	    }
	}
	
	// Event 140 zeroes only the timeouts and leaves the other counters alone.
	if (event == 140) {
	    this.tocount = 0;
	    updateTo();
	}
	
    }

    public int getWarningcount() {
	return warningcount;
    }

    /**
     * Setters only store the value; the label keeps its old text until the matching update method
     * or a change event runs.
     */
    public void setWarningcount(int warningcount) {
	this.warningcount = warningcount;
    }

    public int getFoulcount() {
	return foulcount;
    }

    public void setFoulcount(int foulcount) {
	this.foulcount = foulcount;
    }

    public int getTocount() {
	return tocount;
    }

    public void setTocount(int tocount) {
	this.tocount = tocount;
    }

    public int getSubcount() {
	return subcount;
    }

    public void setSubcount(int subcount) {
	this.subcount = subcount;
    }

    /**
     * @return the gccount
     */
    public int getGccount() {
        return gccount;
    }

    /**
     * @return the yccount
     */
    public int getYccount() {
        return yccount;
    }

    /**
     * @return the rccount
     */
    public int getRccount() {
        return rccount;
    }

    /**
     * check the current running mode: 2 shows the cards, otherwise warnings and fouls
     */
    public void checkMode() {
	//remove all
	this.contentPanel.remove(this.warningsLabel);
	// Removing every sanction pair first lets this run after any layout without leaving duplicates
	// or pairs from the other group; removing a component that is not a child has no effect.
	this.contentPanel.remove(this.warningsValue);
	
	this.contentPanel.remove(this.foulsLabel);
	this.contentPanel.remove(this.foulsValue);
	
	this.contentPanel.remove(this.gcLabel);
	this.contentPanel.remove(this.gcValue);
	
	this.contentPanel.remove(this.ycLabel);
	this.contentPanel.remove(this.ycValue);
	
	this.contentPanel.remove(this.rcLabel);
	this.contentPanel.remove(this.rcValue);
	
	// card mode
	if (AnzeigePropertiesHelper.getPpkabaddimode().equals("2")) {
	    // Only the exact property value "2" selects the cards; any other value shows warnings and
	    // fouls.
	    this.contentPanel.add(this.gcLabel);
	    this.contentPanel.add(this.gcValue);
	    
	    this.contentPanel.add(this.ycLabel);
	    this.contentPanel.add(this.ycValue);
	    
	    this.contentPanel.add(this.rcLabel);
	    this.contentPanel.add(this.rcValue);
	    
	} else {
	 // foul mode
	    this.contentPanel.add(this.warningsLabel);
	    this.contentPanel.add(this.warningsValue);

	    this.contentPanel.add(this.foulsLabel);
	    this.contentPanel.add(this.foulsValue);
	    
	}
	
	// Revalidation is needed because the set of children changed, so the grid recomputes its
	// columns.
	this.contentPanel.revalidate();
	this.contentPanel.repaint();
	
    }
}
