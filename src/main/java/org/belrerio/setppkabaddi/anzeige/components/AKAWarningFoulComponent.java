/*
 * Shows a single row of tallies: timeouts, substitutions, and either warnings and fouls or GC, YC
 * and RC. The update method maps each event code to an add or remove method on one counter.
 * Removals never go below zero, each add or remove rewrites only its own label, and in logging
 * mode the new count is reported back through the controller. The layout is rebuilt by
 * changeSideLeft or changeSideRight. Each clears the panel, adds the timeout and substitution
 * pairs, then calls checkMode to append the set chosen by the kabaddi-mode property.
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

public class AKAWarningFoulComponent extends JPanel  implements IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;
	
	/**
	 * The mode indexes the font arrays and picks the controller listener group this panel joins.
	 */
	private int mode = 3;
	
	private Color akaColor = MainConstants.AKA_COLOR;
	private Color backgroundColor;
	
	private JLabel warningTitle = new JLabel("Warnings");
	private JLabel warningValue = new JLabel("  0  ");
	
	private JLabel foulTitle = new JLabel("Fouls");
	private JLabel foulValue = new JLabel("  0  ");
	
	private JLabel toTitle = new JLabel("Timeouts");
	private JLabel toValue = new JLabel("  0  ");
	
	private JLabel subTitle = new JLabel("Substitutions");
	private JLabel subValue = new JLabel("  0  ");
	
	private JLabel gcTitle = new JLabel("GC");
	private JLabel gcValue = new JLabel("  0  ");
	
	private JLabel ycTitle = new JLabel("YC");
	private JLabel ycValue = new JLabel("  0  ");
	
	private JLabel rcTitle = new JLabel("RC");
	private JLabel rcValue = new JLabel("  0  ");
	
	private int warningCount = 0;
	private int foulCount = 0;
	
	
	private int toCount = 0;
	private int subCount = 0;
	
	private int gcCount = 0;
	private int ycCount = 0;
	private int rcCount = 0;


	private AnzeigeController controller;
	private boolean logging;

	/**
	 * This single-row grid of title/value label pairs is rebuilt whenever the side or the mode
	 * changes.
	 */
	private JPanel panel;
	
	public AKAWarningFoulComponent(Color colorb, int comboboxmode, AnzeigeController acontrol, boolean logging){
		this.backgroundColor = colorb;
		this.mode = comboboxmode;
		this.controller = acontrol;
		this.logging = logging;
		this.setOpaque(false);
		this.setBackground(backgroundColor);
		
		// Order matters here: initComponent creates panel, and checkMode and the side methods all
		// operate on it.
		initComponent();
		checkMode();
		registerPanel();
	}
	
	@Override
	public void registerPanel(){
		controller.getListeners(mode).add(this);
	}

	public void initComponent(){
		panel = new JPanel();
		panel.setBackground(backgroundColor);
		// GridLayout(1, 0) keeps every component in one row; changeSideLeft may later replace this
		// layout.
		panel.setLayout(new GridLayout(1, 0));
		
		warningTitle.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		warningTitle.setHorizontalAlignment(SwingConstants.RIGHT);
		warningValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		
		foulTitle.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		foulTitle.setHorizontalAlignment(SwingConstants.RIGHT);
		foulValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		
		warningValue.setHorizontalAlignment(SwingConstants.LEFT);
		foulValue.setHorizontalAlignment(SwingConstants.LEFT);
		
		warningTitle.setForeground(akaColor);
		warningValue.setForeground(akaColor);
		
		foulTitle.setForeground(akaColor);
		foulValue.setForeground(akaColor);
		
		toTitle.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		toTitle.setHorizontalAlignment(SwingConstants.RIGHT);
		toValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		toValue.setHorizontalAlignment(SwingConstants.LEFT);
		
		toTitle.setForeground(akaColor);
		toValue.setForeground(akaColor);
		
		subTitle.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		subTitle.setHorizontalAlignment(SwingConstants.RIGHT);
		subValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		subValue.setHorizontalAlignment(SwingConstants.LEFT);
		
		subTitle.setForeground(akaColor);
		subValue.setForeground(akaColor);
		
		//GC, YC, RC
		gcTitle.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		// The card labels keep the alignments set here because the side methods reset only the
		// other four pairs.
		gcTitle.setHorizontalAlignment(SwingConstants.LEFT);
		gcValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		gcValue.setHorizontalAlignment(SwingConstants.RIGHT);
		
		gcTitle.setForeground(akaColor);
		gcValue.setForeground(akaColor);
		
		ycTitle.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		ycTitle.setHorizontalAlignment(SwingConstants.LEFT);
		ycValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		ycValue.setHorizontalAlignment(SwingConstants.RIGHT);
		
		ycTitle.setForeground(akaColor);
		ycValue.setForeground(akaColor);
		
		rcTitle.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		rcTitle.setHorizontalAlignment(SwingConstants.LEFT);
		rcValue.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		rcValue.setHorizontalAlignment(SwingConstants.RIGHT);
		
		rcTitle.setForeground(akaColor);
		rcValue.setForeground(akaColor);
		
		// These adds are discarded almost at once, because changeSideLeft below clears the panel
		// and rebuilds it.
		panel.add(toTitle);
		panel.add(toValue);
		
		panel.add(subTitle);
		panel.add(subValue);
		
		panel.add(warningTitle);
		panel.add(warningValue);
		
		panel.add(foulTitle);
		panel.add(foulValue);
		
		panel.add(gcTitle);
		panel.add(gcValue);
		
		panel.add(ycTitle);
		panel.add(ycValue);
		
		panel.add(rcTitle);
		panel.add(rcValue);
		
		changeSideLeft();
		
		add(panel);
	}
	
	/**
	 * Zeroes all seven counters and rewrites every value label, including labels not currently in
	 * the panel.
	 */
	public void reset(){
		warningCount = 0;
		foulCount = 0;
		
		toCount = 0;
		subCount = 0;
		
		gcCount = 0;
		ycCount = 0;
		rcCount = 0;
		
		updateWarnings();
		updateFouls();
		
		updateTo();
		updateSub();
		
		updateGc();
		updateYc();
		updateRc();
	}
	
	/**
	 * Passing true installs the short labels; false goes through changeSideLeft, whose look
	 * depends on the design property.
	 */
	public void changeSide(boolean akaonright){
		if(akaonright)
			changeSideRight();
		else
			changeSideLeft();
	}
	
	public void changeSideLeft(){
		// Clearing first lets this method run any number of times without leaving old labels
		// behind.
		panel.removeAll();
		warningTitle.setHorizontalAlignment(SwingConstants.CENTER);
		foulTitle.setHorizontalAlignment(SwingConstants.CENTER);
		
		warningValue.setHorizontalAlignment(SwingConstants.CENTER);
		foulValue.setHorizontalAlignment(SwingConstants.CENTER);
		
		toTitle.setHorizontalAlignment(SwingConstants.CENTER);
		toValue.setHorizontalAlignment(SwingConstants.CENTER);
		
		subTitle.setHorizontalAlignment(SwingConstants.CENTER);
		subValue.setHorizontalAlignment(SwingConstants.CENTER);
		
		if(!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && logging == false){
			// With a nonzero row count, GridLayout ignores the 8 columns, so every pair stays in
			// one row with 20 px horizontal gaps. The else branch keeps the current layout and
			// only shortens the titles.
			panel.setLayout(new GridLayout(1, 8, 20, 2));
			warningTitle.setText("Warnings");
			foulTitle.setText("Fouls");
			toTitle.setText("Timeouts");
			subTitle.setText("Substitutions");
			warningTitle.setHorizontalAlignment(SwingConstants.RIGHT);
			foulTitle.setHorizontalAlignment(SwingConstants.RIGHT);
			
			warningValue.setHorizontalAlignment(SwingConstants.LEFT);
			foulValue.setHorizontalAlignment(SwingConstants.LEFT);
			
			// Timeouts and substitutions always come first, and checkMode then appends the
			// remaining pairs after them.
			panel.add(toTitle);
			panel.add(toValue);		
			panel.add(subTitle);
			panel.add(subValue);
			checkMode();
		}else{
			warningTitle.setText("WA");
			foulTitle.setText("FO");
			
			toTitle.setText("TO");
			subTitle.setText("SU");
			
			panel.add(toTitle);
			panel.add(toValue);			
			panel.add(subTitle);
			panel.add(subValue);
			
			checkMode();
		}
		
		panel.revalidate();
		panel.repaint();
	}
	
	public void changeSideRight(){
		// This always uses abbreviated, centred labels. It keeps whatever layout the panel already
		// has, including the wide-gap grid that a full-design changeSideLeft may have set.
		panel.removeAll();
		warningTitle.setHorizontalAlignment(SwingConstants.CENTER);
		foulTitle.setHorizontalAlignment(SwingConstants.CENTER);
		
		warningValue.setHorizontalAlignment(SwingConstants.CENTER);
		foulValue.setHorizontalAlignment(SwingConstants.CENTER);
		
		toTitle.setHorizontalAlignment(SwingConstants.CENTER);
		toValue.setHorizontalAlignment(SwingConstants.CENTER);
		
		subTitle.setHorizontalAlignment(SwingConstants.CENTER);
		subValue.setHorizontalAlignment(SwingConstants.CENTER);
		
		warningTitle.setText("WA");
		foulTitle.setText("FO");
		
		toTitle.setText("TO");
		subTitle.setText("SU");
		
		panel.add(toTitle);
		panel.add(toValue);	
		panel.add(subTitle);
		panel.add(subValue);
		checkMode();
		
		panel.revalidate();
		panel.repaint();
	}
	
	public void updateWarnings(){
		// Each value is padded with two spaces on either side, so 3 shows as "  3  ", matching the
		// initial label text.
		warningValue.setText("  "+warningCount+"  ");
		warningValue.repaint();
	}
	
	public void updateFouls(){
		foulValue.setText("  "+foulCount+"  ");
		foulValue.repaint();
	}
	
	public void updateTo(){
		toValue.setText("  "+toCount+"  ");
		toValue.repaint();
	}
	
	public void updateSub(){
		subValue.setText("  "+subCount+"  ");
		subValue.repaint();
	}
	
	public void updateGc(){
		gcValue.setText("  "+gcCount+"  ");
		gcValue.repaint();
	}
	
	public void updateYc(){
		ycValue.setText("  "+ycCount+"  ");
		ycValue.repaint();
	}
	
	public void updateRc(){
		rcValue.setText("  "+rcCount+"  ");
		rcValue.repaint();
	}
	
	
	
	public void addWarning(){
		warningCount++;
		updateWarnings();
	}
	
	public void addFoul(){
		foulCount++;
		updateFouls();
	}
	
	public void removeWarning(){
		// A removal stops at zero, and in that case the label is left untouched.
		if(warningCount > 0){
			warningCount--;
			updateWarnings();
		}
	}
	
	public void removeFoul(){
		if(foulCount > 0){
			foulCount--;
			updateFouls();
		}
	}
	
	public void addTo(){
		toCount++;
		updateTo();
	}
	
	public void removeTo(){
		if(toCount > 0){
			toCount--;
			updateTo();
		}
	}
	
	public void addSub(){
		subCount++;
		updateSub();
	}
	
	public void removeSub(){
		if(subCount > 0){
			subCount--;
			updateSub();
		}
	}
	
	public void addGc(){
		gcCount++;
		updateGc();
	}
	
	public void removeGc(){
		if(gcCount > 0){
			gcCount--;
			updateGc();
		}
	}
	
	public void addYc(){
		ycCount++;
		updateYc();
	}
	
	public void removeYc(){
		if(ycCount > 0){
			ycCount--;
			updateYc();
		}
	}
	
	public void addRc(){
		rcCount++;
		updateRc();
	}
	
	public void removeRc(){
		if(rcCount > 0){
			rcCount--;
			updateRc();
		}
	}

	@Override
	public void update(int event, String message) {
		// Each branch is independent, so an event code runs only its own block. In logging mode
		// the updated count is sent out under a second code, even when a remove found the count
		// already at zero.
		if(event == 188){
			addWarning();
			if(logging)
				controller.notifyListeners(196, "1 Warnings:"+warningCount);
		}
		
		if(event == 189){
			removeWarning();
			if(logging)
				controller.notifyListeners(197, "1 Warnings:"+warningCount);
		}
		
		if(event == 192){
			addFoul();
			if(logging)
				controller.notifyListeners(200, "1 Fouls:"+foulCount);
		}
		
		if(event == 193){
			removeFoul();
			if(logging)
				controller.notifyListeners(201, "1 Fouls:"+foulCount);
		}
		
		// This resets every counter and label; event 140 below clears only the timeouts.
		if(event == 44){
			reset();
		}
		
		// Makes the panel visible on this event, except in logging mode.
		if(event == 204 && !logging){
			this.setVisible(true);
		}
		
		if(event == 220){
			addTo();
			if(logging)
				controller.notifyListeners(228, "1 Timeouts:"+toCount);
		}
		
		if(event == 221){
			removeTo();
			if(logging)
				controller.notifyListeners(229, "1 Timeouts:"+toCount);
		}
		
		if(event == 224){
			addSub();
			if(logging)
				controller.notifyListeners(232, "1 Substitutions:"+subCount);
		}
		
		if(event == 225){
			removeSub();
			if(logging)
				controller.notifyListeners(233, "1 Substitutions:"+subCount);
		}
		
		if(event == 239){
			addGc();
			if(logging)
				controller.notifyListeners(251, "1 GC:"+gcCount);
		}
		
		if(event == 240){
			removeGc();
			if(logging)
				controller.notifyListeners(252, "1GC:"+gcCount);
		}
		
		if(event == 243){
			addYc();
			if(logging)
				controller.notifyListeners(255, "1 YC:"+ycCount);
		}
		
		if(event == 244){
			removeYc();
			if(logging)
				controller.notifyListeners(256, "1YC:"+ycCount);
		}
		
		if(event == 247){
			addRc();
			if(logging)
				controller.notifyListeners(259, "1 RC:"+rcCount);
		}
		
		if(event == 248){
			removeRc();
			if(logging)
				controller.notifyListeners(260, "1RC:"+rcCount);
		}
		
		// Resets the timeout count alone and leaves the other tallies as they are.
		if(event == 140){
			toCount = 0;
			updateTo();
		}
	}

	public int getWarningcount() {
		return warningCount;
	}

	/**
	 * The setters only assign the value; call the matching update method to change the label.
	 */
	public void setWarningcount(int warningcount) {
		this.warningCount = warningcount;
	}

	public int getFoulcount() {
		return foulCount;
	}

	public void setFoulcount(int foulcount) {
		this.foulCount = foulcount;
	}

	public int getTocount() {
		return toCount;
	}

	public void setTocount(int tocount) {
		this.toCount = tocount;
	}

	public int getSubcount() {
		return subCount;
	}

	public void setSubcount(int subcount) {
		this.subCount = subcount;
	}

	public int getGccount() {
		return gcCount;
	}

	public int getYccount() {
		return ycCount;
	}

	public int getRccount() {
		return rcCount;
	}
	
	/**
	 * Removing a label the panel does not hold does nothing, so this method can run after any
	 * rebuild and still leave exactly one of the two sets. A property value of "2" selects
	 * GC/YC/RC, and any other value selects warnings and fouls.
	 */
	public void checkMode(){
		
		panel.remove(warningTitle);
		panel.remove(warningValue);
		panel.remove(foulTitle);
		panel.remove(foulValue);
		
		panel.remove(gcTitle);
		panel.remove(gcValue);
		panel.remove(ycTitle);
		panel.remove(ycValue);
		panel.remove(rcTitle);
		panel.remove(rcValue);
		
		if(AnzeigePropertiesHelper.getPpkabaddimode().equals("2")){
			panel.add(gcTitle);
			panel.add(gcValue);
			
			panel.add(ycTitle);
			panel.add(ycValue);
			
			panel.add(rcTitle);
			panel.add(rcValue);
		}else{
			panel.add(warningTitle);
			panel.add(warningValue);
			
			panel.add(foulTitle);
			panel.add(foulValue);
		}
		
		// revalidate recomputes the grid after the child list has changed, and repaint shows the
		// result.
		panel.revalidate();
		panel.repaint();
	}
	
}
