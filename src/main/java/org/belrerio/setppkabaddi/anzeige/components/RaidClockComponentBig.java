package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JFrame;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppkabaddi.anzeige.utils.License;
import org.belrerio.setppkabaddi.anzeige.version.Version;

/**
 * Window with a big raid clock for the raid timer screen. It is shown only while that screen is
 * set and present.
 */
public class RaidClockComponentBig extends JFrame implements IAnzeigeEventListener {

	private static final long serialVersionUID = 1L;

	private AnzeigeController acontrol;

	private int mode;

	private RaidClockComponent raidclock;

	public RaidClockComponentBig(AnzeigeController acontrol, int mode, String title, boolean logging) {
		this.acontrol = acontrol;
		this.mode = mode;

		Color background = MainConstants.BACK_COLOR;
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			background = MainConstants.BACK_COLOR_WHITE;
		}
		setTitle(title + " " + Version.getCopyright() + " License:" + License.getLicense());
		setIconImage(getToolkit().getImage("images/setlogo.png"));
		getContentPane().setBackground(background);
		setLayout(new GridLayout(1, 1));
		// Digits at twice, tenths at the same factor as on the main panel.
		raidclock = new RaidClockComponent(background, mode, acontrol, logging, 40, 20);
		add(raidclock);
		setSize(800, 600);

		registerPanel();
		checkDisplayGraphicDevice2();
	}

	/**
	 * Joins the Last list of its mode: the control panel drops the mode's other lists when it
	 * rebuilds the main panel, and this window outlives that.
	 */
	@Override
	public void registerPanel() {
		acontrol.getListenersLast(mode).add(this);
	}

	@Override
	public void update(int event, String message) {
		if (event == 205 && !raidclock.isRunningTrue()) {
			new Thread(raidclock, "RaidClockBig").start();
		}
		if (event == 206) {
			raidclock.stopClock();
		}
	}

	/**
	 * Moves the window onto the raid timer screen when one is set.
	 */
	public void updateDisplayGraphicDevice2() {
		String device = AnzeigePropertiesHelper.getSetppExtgraphicdeviceMainpointpanel2();
		if (device != null && !device.equals("")) {
			GrafikDeviceUtils.setExternalDeviceBounds(this, device);
		}
	}

	/**
	 * Shown on the raid timer screen while that screen is set and present, hidden otherwise.
	 */
	public void checkDisplayGraphicDevice2() {
		String device = AnzeigePropertiesHelper.getSetppExtgraphicdeviceMainpointpanel2();
		if (device != null && GrafikDeviceUtils.getDevice(device) != null) {
			updateDisplayGraphicDevice2();
			setVisible(true);
		} else {
			setVisible(false);
		}
	}
}
