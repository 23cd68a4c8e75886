package org.belrerio.setppkabaddi.anzeige.utils;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;

import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Screens of this machine, named by their device ids.
 */
public class GrafikDeviceUtils {

	public static Dimension getDefaultScreenSize() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds().getSize();
	}

	/**
	 * Ids of every screen but the default one.
	 */
	public static ArrayList<String> getExternalDevices() {
		ArrayList<String> devices = new ArrayList<String>();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		for (GraphicsDevice gd : ge.getScreenDevices()) {
			if (!gd.equals(ge.getDefaultScreenDevice())) {
				devices.add(gd.getIDstring());
			}
		}
		return devices;
	}

	/**
	 * null when no screen has that id.
	 */
	public static GraphicsDevice getDevice(String id) {
		for (GraphicsDevice gd : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			if (gd.getIDstring().equals(id)) {
				return gd;
			}
		}
		return null;
	}

	/**
	 * Lays the window over the whole screen with that id; an unknown id leaves it where it is.
	 */
	public static void setExternalDeviceBounds(Window frame, String id) {
		GraphicsDevice gd = getDevice(id);
		if (gd != null) {
			frame.setBounds(gd.getDefaultConfiguration().getBounds());
		}
	}

	/**
	 * The largest main-panel resolution that fits the main panel's screen, or the first external
	 * screen; 3 when there is none.
	 */
	public static int getModeForExternalDevice() {
		GraphicsDevice gd = getDevice("" + AnzeigePropertiesHelper.getSetppExtgraphicdeviceMainpointpanel());
		if (gd == null && getExternalDevices().size() > 0) {
			gd = getDevice(getExternalDevices().get(0));
		}
		if (gd == null) {
			return 3;
		}
		Rectangle bounds = gd.getDefaultConfiguration().getBounds();
		int mode = 1;
		for (int i = 0; i < MainConstants.DISPLAY_LABELS.length; i++) {
			String[] size = MainConstants.DISPLAY_LABELS[i].split("x");
			if (Integer.parseInt(size[0]) <= bounds.width && Integer.parseInt(size[1]) <= bounds.height) {
				mode = i + 1;
			}
		}
		return mode;
	}
}
