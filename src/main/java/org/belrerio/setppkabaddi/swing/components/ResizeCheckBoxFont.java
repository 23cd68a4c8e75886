package org.belrerio.setppkabaddi.swing.components;

import javax.swing.JCheckBox;

/**
 * A check box whose font grows and shrinks with the check box.
 */
public class ResizeCheckBoxFont extends JCheckBox {

	private static final long serialVersionUID = 1L;

	public ResizeCheckBoxFont(String text, boolean selected) {
		super(text, selected);
		ResizeLabelFont.followSize(this);
	}
}
