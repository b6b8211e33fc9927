/*
 * Decodes the bytes with ImageIO, draws them bilinearly into a new ARGB image and encodes that as
 * PNG; an IOException is logged and turned into null.
 */
package com.brametix.util;

import com.brametix.logger.Log;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtil {
	static Log log = Log.getLog(ImageUtil.class);

	/**
	 * PNG bytes of the image scaled to width x height, or to fit inside that box when keepRatio is set;
	 * null when the bytes are no image.
	 */
	public static byte[] toImageByte(byte[] image, int width, int height, boolean keepRatio) {
		try {
			BufferedImage source = ImageIO.read(new ByteArrayInputStream(image));
			// ImageIO.read gives null when no installed reader recognises the bytes.
			if(source == null) {
				return null;
			}
			if(keepRatio) {
				// Example: a 40x60 image in a 100x100 box gives scale = min(2.5, 1.667) = 1.667,
				// so the result is 67x100.
				double scale = Math.min((double) width / source.getWidth(), (double) height / source.getHeight());
				// The floor of 1 keeps a very thin image from rounding to a zero width or height.
				width = Math.max(1, (int) Math.round(source.getWidth() * scale));
				height = Math.max(1, (int) Math.round(source.getHeight() * scale));
			}
			BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = scaled.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(source, 0, 0, width, height, null);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(scaled, "png", out);
			return out.toByteArray();
		} catch (IOException ioe) {
			log.error(ioe);
			return null;
		}
	}
}
