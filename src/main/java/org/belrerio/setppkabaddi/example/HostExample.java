/*
 * Loads props/set.properties and creates the AnzeigeMaster singleton without licence content. It
 * gives the singleton three win types keyed by id, then builds the control panel in host mode and
 * feeds it names, match data, match time and rounds. Finally it hands itself over as the
 * IDrawRecord that receives points, winner and win type, and each callback only prints what
 * arrives.
 */
package org.belrerio.setppkabaddi.example;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.TreeMap;

import org.belrerio.setppkabaddi.anzeige.AnzeigeControlPanel;
import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.interfaces.IDrawRecord;

/**
 * Example only: plays a host program that embeds the panel, with a match record that prints what it
 * is given. Closing the control panel ends the example.
 */
public class HostExample implements IDrawRecord {

	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		try (FileInputStream fis = new FileInputStream("props/set.properties")) {
			props.load(fis);
		}
		// The host's licence content; none exists here.
		new AnzeigeMaster(props, null);
		// The TreeMap keeps the win types ordered by their ids, 11 to 13.
		TreeMap<Integer, String> wintypes = new TreeMap<Integer, String>();
		wintypes.put(11, "POINTS");
		wintypes.put(12, "WALK OVER");
		wintypes.put(13, "DISQUALIFICATION");
		AnzeigeMaster.getInstance().setWintypes(wintypes);

		AnzeigeControlPanel acp = new AnzeigeControlPanel(true, 3);
		acp.setNames("Raiders\nCity", "Bulls", "U19");
		acp.setMatchInformation(101, 202, "M12");
		acp.setMatchtime("600");
		acp.setRounds("2");
		// Registers this object as the record for the result; the six integers are passed through
		// as they stand.
		acp.updateWriteModePosition(new HostExample(), 1, 2, 3, 4, 5, 6);
	}

	@Override
	public void setPoints(int akax, int akay, int aox, int aoy, int akapoints, int aopoints) {
		System.out.println("setPoints HOME " + akapoints + " GUEST " + aopoints);
	}

	@Override
	public void setWinner(int x, int y, int xrel, int yrel) {
		System.out.println("setWinner at " + x + "," + y);
	}

	@Override
	public void setWintype(int akax, int akay, int aox, int aoy, int side, int id) {
		System.out.println("setWintype side " + side + " id " + id);
	}

	@Override
	public void checkCloseOnWinner() {
		System.out.println("checkCloseOnWinner");
		// Ending the JVM here is what ends the example, because closing the control panel leads to
		// this call.
		System.exit(0);
	}
}
