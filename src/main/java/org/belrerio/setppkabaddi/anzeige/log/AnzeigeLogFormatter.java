package org.belrerio.setppkabaddi.anzeige.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.belrerio.setppkabaddi.anzeige.utils.DateUtils;

/**
 * One line per record, as the log area shows it: "date [LEVEL] message".
 */
public class AnzeigeLogFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		return DateUtils.getLogDateFormated() + " [" + record.getLevel() + "] " + formatMessage(record) + System.lineSeparator();
	}
}
