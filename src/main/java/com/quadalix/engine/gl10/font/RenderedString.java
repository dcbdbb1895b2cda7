package com.quadalix.engine.gl10.font;

/**
 * A rendered string.
 */
public class RenderedString {
	// the characters of the string
	RenderedCharacter[] characters;
	// the width
	float width;
	
	/**
	 * Gets the width.
	 */
	public float getWidth() {
		// Measured by getWidth at the font's own height when the string was rendered.
		return width;
	}
}
