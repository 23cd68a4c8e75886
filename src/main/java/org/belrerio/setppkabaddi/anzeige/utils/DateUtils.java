package org.belrerio.setppkabaddi.anzeige.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * Now as "yyyy-MM-dd HH:mm:ss". The text sorts in time order, so it also keys the scores.
	 */
	public static String getLogDateFormated() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
