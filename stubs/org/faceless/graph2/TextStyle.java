/*
 * Stand-in for org.faceless.graph2.TextStyle of a commercial chart renderer that no registry
 * serves. Only the members the project calls; used by the plain java.awt drawing of this stand-in.
 */
package org.faceless.graph2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.AffineTransform;

/**
 * Font, size, colour and placement of a piece of text (axis labels, tick labels, key entries).
 */
public class TextStyle {

	private final String fontName;
	private final double size;
	private final Paint color;
	private double rotate;
	private double paddingRight;
	private double paddingTop;

	/**
	 * @param fontName a font family; "Default" and "Helvetica" map to the sans-serif font,
	 *            "Times" to the serif font
	 * @param size the font size in points
	 * @param color the text colour
	 */
	public TextStyle(String fontName, double size, Paint color) {
		this(fontName, size, color, 0);
	}

	/**
	 * @param fontName a font family
	 * @param size the font size in points
	 * @param color the text colour
	 * @param align alignment flags; ignored, the stand-in places text by its own rules
	 */
	public TextStyle(String fontName, double size, Paint color, int align) {
		this.fontName = fontName;
		this.size = size;
		this.color = color;
	}

	/**
	 * @param rotate rotation in degrees, clockwise on the image; negative values turn the text
	 *            counter-clockwise
	 */
	public void setRotate(double rotate) {
		this.rotate = rotate;
	}

	/**
	 * @param align alignment flags; ignored, the stand-in places text by its own rules
	 */
	public void setAlign(int align) {
	}

	/**
	 * @param paddingRight space in points kept to the right of the text; a negative value moves
	 *            the text right
	 */
	public void setPaddingRight(double paddingRight) {
		this.paddingRight = paddingRight;
	}

	/**
	 * @param paddingTop space in points kept above the text; a negative value moves the text up
	 */
	public void setPaddingTop(double paddingTop) {
		this.paddingTop = paddingTop;
	}

	double getRotate() {
		return rotate;
	}

	Font getFont() {
		String family = Font.SANS_SERIF;
		if (fontName != null) {
			String name = fontName.toLowerCase();
			if (name.startsWith("times") || name.contains("serif") && !name.contains("sans")) {
				family = Font.SERIF;
			} else if (name.startsWith("courier") || name.contains("mono")) {
				family = Font.MONOSPACED;
			}
		}
		return new Font(family, Font.PLAIN, (int) Math.max(1, Math.round(size)));
	}

	/**
	 * Width and height of the box the text takes up once rotated.
	 */
	double[] extent(Graphics2D g, String text) {
		return extent(g, text, rotate);
	}

	/**
	 * Width and height of the box the text takes up when turned by the given angle in degrees.
	 */
	double[] extent(Graphics2D g, String text, double angle) {
		FontMetrics fm = g.getFontMetrics(getFont());
		double w = fm.stringWidth(text == null ? "" : text);
		double h = fm.getAscent() + fm.getDescent();
		double a = Math.toRadians(angle);
		return new double[] { Math.abs(w * Math.cos(a)) + Math.abs(h * Math.sin(a)),
				Math.abs(w * Math.sin(a)) + Math.abs(h * Math.cos(a)) };
	}

	/**
	 * Draws text turned by this style's rotation around the point (x, y).
	 * 
	 * @param hAlign 0 puts the start of the text at the point, 0.5 its middle, 1 its end
	 * @param vAlign 0 puts the top of the text at the point, 0.5 its middle, 1 its bottom
	 */
	void draw(Graphics2D g, String text, double x, double y, double hAlign, double vAlign) {
		draw(g, text, x, y, hAlign, vAlign, rotate);
	}

	/**
	 * Draws text turned by the given angle in degrees around the point (x, y); alignment as in
	 * {@link #draw(Graphics2D, String, double, double, double, double)}.
	 */
	void draw(Graphics2D g, String text, double x, double y, double hAlign, double vAlign, double angle) {
		if (text == null || text.length() == 0) {
			return;
		}
		AffineTransform saved = g.getTransform();
		Font savedFont = g.getFont();
		Paint savedPaint = g.getPaint();
		g.setFont(getFont());
		g.setPaint(color == null ? Color.BLACK : color);
		FontMetrics fm = g.getFontMetrics();
		g.translate(x - paddingRight * hAlign, y + paddingTop);
		g.rotate(Math.toRadians(angle));
		double w = fm.stringWidth(text);
		double h = fm.getAscent() + fm.getDescent();
		g.drawString(text, (float) (-w * hAlign), (float) (fm.getAscent() - h * vAlign));
		g.setTransform(saved);
		g.setFont(savedFont);
		g.setPaint(savedPaint);
	}
}
