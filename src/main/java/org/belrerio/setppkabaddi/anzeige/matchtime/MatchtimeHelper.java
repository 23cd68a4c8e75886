package org.belrerio.setppkabaddi.anzeige.matchtime;

import java.math.BigDecimal;

import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;

public class MatchtimeHelper {

	/**
	 * Match seconds from the matchtime property. A decimal is cut to whole seconds ("90.5" gives
	 * 90); an empty or unreadable value gives 1200.
	 */
	public static int getMatchtime() {
		try {
			return new BigDecimal(AnzeigePropertiesHelper.getMatchtime().trim()).intValue();
		} catch (Exception e) {
			return 1200;
		}
	}
}
