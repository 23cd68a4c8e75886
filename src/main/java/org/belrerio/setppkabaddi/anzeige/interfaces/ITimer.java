package org.belrerio.setppkabaddi.anzeige.interfaces;

/**
 * Receives the running seconds of a counting clock, e.g. the video review.
 */
public interface ITimer {

	public void updateTimerLabel(String text);
}
