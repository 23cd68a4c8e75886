package org.belrerio.setppkabaddi.anzeige.ressource;

import java.util.ResourceBundle;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;

public class AnzeigeResource {

	/**
	 * The text of the current language bundle. A key the bundle lacks is returned as it is.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = AnzeigeMaster.getInstance().getResourceBundle();
		if (bundle != null && bundle.containsKey(key)) {
			return bundle.getString(key);
		}
		return key;
	}
}
