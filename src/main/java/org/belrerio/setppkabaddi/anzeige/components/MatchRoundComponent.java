/*
 * Keeps the result of each finished round as three parallel lists (winner code, aka points, ao
 * points) and shows a "Period n / total" label in an inner panel. The current round is derived
 * from how many winners are stored, unless the golden-score or five-raid state of the shared
 * AnzeigeMaster overrides it. The controller's events rebuild the panel, clear all stored rounds
 * or relabel it, while other code adds or removes rounds and reads totals from the lists.
 */
package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;

public class MatchRoundComponent extends JPanel implements IAnzeigeEventListener{

	private static final long serialVersionUID = -1295753154920288726L;
	private int mode = 3;

	/**
	 * Same index in all three lists is one finished round; addRound and removeLastRound keep their
	 * sizes equal.
	 */
	private ArrayList<Integer> akaPoints = new ArrayList<>();
	private ArrayList<Integer> aoPoints = new ArrayList<>();
	private ArrayList<Integer> roundWinners = new ArrayList<>();
	private AnzeigeController controller;
	private boolean logging;
	private JPanel roundsPanel;
	private Color backgroundColor;
	private boolean akaOnRight = false;
	private JLabel roundLabel = new JLabel(AnzeigeResource.getResourceString("Period") + " 1");

	
	public MatchRoundComponent(Color color, int mode, AnzeigeController controller, boolean logging) {
		
		this.mode = mode;
		this.backgroundColor = color;
		this.controller = controller;
		this.logging = logging;
		setOpaque(true);
		initComponent();
		updateRoundsAddLabelRound();
		registerPanel();
		
	}
	

	
	@Override
	public void registerPanel() {
		controller.getListeners(mode).add(this);
		
	}
	
	/**
	 * The label is only created here; addRoundText decides whether it is placed in roundsPanel.
	 */
	public void initComponent() {

		this.roundLabel.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);
		if (AnzeigePropertiesHelper.getBackground().equals("black")) {
		this.roundLabel.setForeground(MainConstants.NAME_COLOR);
		} else {
			this.roundLabel.setForeground(MainConstants.NAME_COLOR_WHITE);
		}
		
		this.roundsPanel = new JPanel();
		this.roundsPanel.setBackground(backgroundColor);
		this.roundsPanel.setLayout(new FlowLayout());
		this.add(roundsPanel);
	}
	
	/**
	 * Rounds are cleared before addRoundText, so the label is rebuilt for round 1.
	 */
	public void reset() {
		// removeAll before re-adding, so repeated updates never place the label twice.
		roundsPanel.removeAll();
		roundWinners.clear();
		akaPoints.clear();
		aoPoints.clear();
		addRoundText();
		roundsPanel.revalidate();
		roundsPanel.repaint();
		
	}
	
	public void updateRounds() {
		roundsPanel.removeAll();
		addStanding();
		creatRounds();
		addRoundText();
		roundsPanel.revalidate();
		roundsPanel.repaint();
	}
	
	public void updateRoundsAddLabelRound() {
		roundsPanel.removeAll();
		addStanding();
		creatRounds();
		addRoundText();
		roundsPanel.revalidate();
		roundsPanel.repaint();
	}
	
	public int getActualRound() {
		// Round number is stored winners plus one; five-raid is checked last, so it wins when both
		// flags are set.
		int actround = roundWinners.size()+1;
		if (AnzeigeMaster.getInstance().isGoldenScore()) {
			actround = 6;
		}
		if (AnzeigeMaster.getInstance().isIs5raid()) {
			actround = 5;
		}
		return actround;
	}

	
	public void addRoundText() {
		// Shown only for multi-round matches within range: with 2 configured rounds and 2 stored
		// winners the actual round is 3 and no label is added. parseInt throws here if the
		// property is not a number.
		if (Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds())>1&&  getActualRound()<=Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds())) {
			updateRoundText();
			roundsPanel.add(roundLabel);
		} 
		
		
	}
	
	public void addStanding() {
	}
	
	public void updateRoundText() {
		
		roundLabel.setText(AnzeigeResource.getResourceString("Period") + " " + getActualRound() + " / "
					+ AnzeigePropertiesHelper.getPpnumberofrounds());
	}
	
	public void creatRounds() {
	}
	
	/**
	 * Appends one round's winner code and both scores; getRoundsWonAka counts code 1 and
	 * getRoundsWonAo counts code 2.
	 */
	public void addRound(int winner, int akapoint, int aopoint) {
		roundWinners.add(winner);
		akaPoints.add(akapoint);
		aoPoints.add(aopoint);
		
		
	}
	
	public void removeLastRound() {
		
		// With no stored rounds this does nothing.
		if (roundWinners.size()>0) {
			roundWinners.remove(roundWinners.size()-1);
			akaPoints.remove(akaPoints.size()-1);
			aoPoints.remove(aoPoints.size()-1);
		}
		
		

		
	}

	@Override
	public void update(int event, String message) {
		
		if (event == 128||event  == 140 ||event== 211) {
			updateRoundsAddLabelRound();
		}
		
		// Clears all stored rounds.
		if (event == 44) {
			reset();
		}
		
	
		if (event == 133) {
			updateRoundText();
		}
		
	}

	/**
	 * Returns the live list, so changes made by callers alter this component's state; the setters
	 * likewise adopt the given list itself.
	 */
	public ArrayList<Integer> getAkapoints() {
		return akaPoints;
	}

	public void setAkapoints(ArrayList<Integer> akapoints) {
		this.akaPoints = akapoints;
	}

	public ArrayList<Integer> getAopoints() {
		return aoPoints;
	}

	public void setAopoints(ArrayList<Integer> aopoints) {
		this.aoPoints = aopoints;
	}

	public ArrayList<Integer> getRoundwinner() {
		return roundWinners;
	}

	public void setRoundwinner(ArrayList<Integer> roundwinner) {
		this.roundWinners = roundwinner;
	}

	public boolean isAkaonright() {
		return akaOnRight;
	}

	public void setAkaonright(boolean akaonright) {
		this.akaOnRight = akaonright;
	}
	
	public int getRoundsWonAka(){
		int akawins = 0;
		for (int i = 0; i < roundWinners.size(); i++) {
			if (roundWinners.get(i) == 1) {
				akawins++;
			}
		}
		return akawins;
	}
	
	public int getRoundsWonAo(){
		int aowins = 0;
		for (int i = 0; i < roundWinners.size(); i++) {
			if (roundWinners.get(i) == 2) {
				aowins++;
			}
		}
		return aowins;
	}
	
	public int getTotalPointsAka(){
		int akapointscount = 0;
		for (int i = 0; i < akaPoints.size(); i++) {
			akapointscount+= akaPoints.get(i);
		}
		return akapointscount;
	}
	
	public int getTotalPointsAo(){
		int aopointscount = 0;
		for (int i = 0; i < aoPoints.size(); i++) {
			aopointscount+= aoPoints.get(i);
		}
		return aopointscount;
	}
	
	/**
	 * Unlike addRoundText, a property that does not parse gives 0 here instead of an exception.
	 */
	public int getNumberOfRounds() {
		try {
		int rounds = Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds());
		
		if (AnzeigeMaster.getInstance().isGoldenScore()) {
			rounds = 6;
		}
		if (AnzeigeMaster.getInstance().isIs5raid()) {
			rounds = 5;
		}
		return rounds;
		}catch (NumberFormatException nfe) {
			return 0;
		}
		
	}
	
	public String getRoundText() {
		
		// Checked in order: golden raid first, then five raid, then periods 1 to 4; any later
		// round number gives an empty string.
		if (AnzeigeMaster.getInstance().isGoldenScore() || getActualRound()==6) {
			return "GOLDEN RAID";
		}else {
			if ((AnzeigeMaster.getInstance().isIs5raid())||(getActualRound()==5)) {
				return MainConstants.ROUND_5RAID;
			} else {
				if (getActualRound()==1) {
					return "PERIOD 1";
				}else if (getActualRound()==2) {
					return "PERIOD 2";
				}else if (getActualRound()==3) {
					return "EXTRA TIME 1";
				}else if (getActualRound()==4) {
					return "EXTRA TIME 2";
				}
			}
			
		}
		
		return "";
	}
}
