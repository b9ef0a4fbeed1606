/*
 * Stand-in for org.faceless.graph2.Text of a commercial chart renderer that no registry serves.
 * Only the members the project calls.
 */
package org.faceless.graph2;

/**
 * A piece of text with its style, placed on a graph (for example a pie slice label).
 */
public class Text {

	private final String text;
	private final TextStyle style;

	/**
	 * @param text the text
	 * @param style its style
	 */
	public Text(String text, TextStyle style) {
		this.text = text;
		this.style = style;
	}

	String getText() {
		return text;
	}

	TextStyle getStyle() {
		return style;
	}
}
