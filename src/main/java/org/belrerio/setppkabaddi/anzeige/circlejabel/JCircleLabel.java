/*
 * Paints a centred-text label over a filled rounded shape in its background colour. The shape's
 * height is capped at the width and centred vertically, and its corner arc equals that height, so
 * the result is a circle or a pill.
 */
package org.belrerio.setppkabaddi.anzeige.circlejabel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class JCircleLabel extends JLabel {
	private static final long serialVersionUID = 9209804819474648252L;

	public JCircleLabel(String text){
		super(text);
		this.setHorizontalAlignment(JLabel.CENTER);
		this.setVerticalAlignment(JLabel.CENTER);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		int width = this.getWidth();
		int height = this.getHeight();
		int y = 0;

		if (height > width) {
			height = width;
			// For example, a 40 by 60 label gives height 40 and y = 30 - 20 = 10.
			y = this.getHeight() / 2 - (height / 2);
		}
		super.paintComponent(g);

		Dimension arcs = new Dimension(height, height);
		int x = 0;
		Graphics2D graphics = (Graphics2D) g;
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		// Draws the rounded opaque panel with borders.
		graphics.setColor(this.getBackground());
		graphics.fillRoundRect(x, y, width - 1, height - 1, arcs.width, arcs.height);
		graphics.setColor(this.getBackground());
		graphics.drawRoundRect(x, y, width - 1, height - 1, arcs.width, arcs.height);
		// The text is painted a second time so it sits on top of the fill.
		super.paintComponent(g);
	}
}
