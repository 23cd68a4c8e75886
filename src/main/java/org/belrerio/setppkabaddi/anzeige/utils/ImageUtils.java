package org.belrerio.setppkabaddi.anzeige.utils;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ImageUtils {

	/**
	 * Saves the whole component as a JPEG folder/file; the folder is made when missing. Failures are
	 * printed.
	 */
	public static void saveComponentAsImageFull(Component component, String folder, String file) {
		try {
			new File(folder).mkdirs();
			BufferedImage image = new BufferedImage(Math.max(1, component.getWidth()), Math.max(1, component.getHeight()), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			component.printAll(g);
			g.dispose();
			ImageIO.write(image, "jpg", new File(folder, file));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
