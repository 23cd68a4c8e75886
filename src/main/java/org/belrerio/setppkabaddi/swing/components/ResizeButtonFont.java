package org.belrerio.setppkabaddi.swing.components;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * A button whose font grows and shrinks with the button.
 */
public class ResizeButtonFont extends JButton {

	private static final long serialVersionUID = 1L;

	public ResizeButtonFont(String text) {
		super(text);
		setMargin(new Insets(1, 1, 1, 1));
		ResizeLabelFont.followSize(this);
	}
}
