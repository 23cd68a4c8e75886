/*
 * Builds the start-up licence dialog from the licence content held by the AnzeigeMaster singleton.
 * It passes the text lines to Version.showLines, which lays them out, places the dialog by the
 * parent and shows it, so creating the object is enough to show the window.
 */
package org.belrerio.setppkabaddi.anzeige.version;

import de.schlichtherle.license.LicenseContent;

import java.awt.Component;
import java.awt.Frame;
import java.text.DateFormat;

import javax.swing.JDialog;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.utils.License;

/**
 * Non-modal licence information shown at start: holder and expiry, or a hint how to install a
 * licence when there is none.
 */
public class SETLicenseInformationScreen extends JDialog {

	private static final long serialVersionUID = 1L;

	public SETLicenseInformationScreen(Component parent) {
		super((Frame) null, "License information", false);
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		if (content == null) {
			Version.showLines(this, parent, "There is no valid license for SET Point Panel Kabaddi.", "Please install a license with the License Manager menu.");
		} else {
			// A licence without an end date shows "-" instead of a formatted date.
			String expiry = content.getNotAfter() != null ? DateFormat.getDateInstance().format(content.getNotAfter()) : "-";
			Version.showLines(this, parent, "Licensed to: " + License.getLicense(), "Valid until: " + expiry);
		}
	}
}
