package org.belrerio.setppkabaddi.anzeige.interfaces;

/**
 * The host program's record of one match. The host implements it and hands it to
 * AnzeigeControlPanel.updateWriteModePosition; the winner buttons write into it.
 */
public interface IDrawRecord {

	public void setPoints(int akax, int akay, int aox, int aoy, int akapoints, int aopoints);

	public void setWinner(int x, int y, int xrel, int yrel);

	/**
	 * side is 0 for HOME, 1 for GUEST and 2 for a tie; id is the host's win type id.
	 */
	public void setWintype(int akax, int akay, int aox, int aoy, int side, int id);

	public void checkCloseOnWinner();
}
