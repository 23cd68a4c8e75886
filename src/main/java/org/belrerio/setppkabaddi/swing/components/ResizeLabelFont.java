package org.belrerio.setppkabaddi.swing.components;

import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A label whose font grows and shrinks with the label.
 */
public class ResizeLabelFont extends JLabel {

	private static final long serialVersionUID = 1L;

	public ResizeLabelFont(String text) {
		super(text);
		followSize(this);
	}

	/**
	 * From now on the component's font size follows its height, and its width for the text it
	 * shows, between 8 and 28 points.
	 */
	public static void followSize(final JComponent component) {
		component.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				String text = component instanceof JLabel ? ((JLabel) component).getText() : ((AbstractButton) component).getText();
				int length = Math.max(3, text == null ? 0 : text.length());
				Insets insets = component.getInsets();
				// A character is about 0.6 of the font size wide.
				int size = Math.min((component.getHeight() - insets.top - insets.bottom) * 2 / 3, (component.getWidth() - insets.left - insets.right) * 5 / (length * 3));
				component.setFont(component.getFont().deriveFont((float) Math.max(8, Math.min(28, size))));
			}
		});
	}
}
