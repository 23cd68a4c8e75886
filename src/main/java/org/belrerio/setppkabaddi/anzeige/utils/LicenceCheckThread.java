package org.belrerio.setppkabaddi.anzeige.utils;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;

/**
 * While no valid licence is present, tells the control panel (event 127) at start and then once
 * per interval. Ends when a licence is present or the thread is interrupted.
 */
public class LicenceCheckThread implements Runnable {

	// 60 sek
	private static final long INTERVAL_MILLIS = 60000;

	private final AnzeigeController acontrol;

	public LicenceCheckThread(AnzeigeController acontrol) {
		this.acontrol = acontrol;
	}

	@Override
	public void run() {
		while (AnzeigeMaster.getInstance().getLicenseContent() == null) {
			acontrol.notifyListeners(127, "");
			try {
				Thread.sleep(INTERVAL_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
