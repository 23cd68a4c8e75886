package org.belrerio.setppkabaddi.anzeige.utils;

import de.schlichtherle.license.LicenseContent;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;

/**
 * Text of the current licence for window titles.
 */
public class License {

	/**
	 * Holder name of the verified licence (the part after the first "=", e.g. "CN=Club A" gives
	 * "Club A"), or "NO VALID LICENSE" when there is none.
	 */
	public static String getLicense() {
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		if (content == null || content.getHolder() == null) {
			return "NO VALID LICENSE";
		}
		String holder = content.getHolder().toString();
		return holder.substring(holder.indexOf("=") + 1);
	}
}
