package org.belrerio.setppkabaddi.anzeige.interfaces;

/**
 * A part of the display that joins the AnzeigeController's lists and reacts to its numbered events.
 */
public interface IAnzeigeEventListener {

	/**
	 * Adds this listener to the controller list it belongs to.
	 */
	public void registerPanel();

	public void update(int event, String message);
}
