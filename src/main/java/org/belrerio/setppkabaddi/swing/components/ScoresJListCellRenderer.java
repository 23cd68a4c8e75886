/*
 * Each value is turned into HTML before the default renderer draws it, so selection and focus look
 * unchanged.
 */
package org.belrerio.setppkabaddi.swing.components;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a score line "key;points;type;round" as time, points, type and round.
 */
public class ScoresJListCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		String[] parts = ("" + value).split(";");
		String text = "" + value;
		// For example "12:01;2;RAID;1" shows as 12:01 +2 RAID (1) with +2 in bold; "a;b;c" stays
		// plain text.
		if (parts.length == 4) {
			text = "<html>" + parts[0] + " &nbsp; <b>+" + parts[1] + "</b> &nbsp; " + parts[2] + " &nbsp; (" + parts[3] + ")</html>";
		}
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
