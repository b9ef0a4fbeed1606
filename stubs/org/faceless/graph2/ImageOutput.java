/*
 * Stand-in for org.faceless.graph2.ImageOutput of a commercial chart renderer that no registry
 * serves. Only the members the project calls; renders with java.awt into a BufferedImage.
 */
package org.faceless.graph2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * A bitmap of a fixed size that a graph draws itself into, then written out as PNG.
 */
public class ImageOutput {

	private final BufferedImage image;

	/**
	 * @param width the width in pixels
	 * @param height the height in pixels
	 */
	public ImageOutput(int width, int height) {
		image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
	}

	/**
	 * Writes the image as PNG to the stream; the stream stays open.
	 * 
	 * @param out the stream to write to
	 * @param flags output options; the stand-in has none and ignores the value
	 * @throws IOException when the stream cannot be written
	 */
	public void writePNG(OutputStream out, int flags) throws IOException {
		if (!ImageIO.write(image, "png", out)) {
			throw new IOException("No PNG writer available");
		}
		out.flush();
	}

	int getWidth() {
		return image.getWidth();
	}

	int getHeight() {
		return image.getHeight();
	}

	/**
	 * Clears the image to white and returns a graphics context with anti-aliasing on.
	 */
	Graphics2D begin() {
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		return g;
	}
}
