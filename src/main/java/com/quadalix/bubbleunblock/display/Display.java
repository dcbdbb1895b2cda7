package com.quadalix.bubbleunblock.display;

/**
 * <p>
 * A holder for display resolution.
 * </p>
 */
public class Display {
	static private int width;
	static private int height;
	
	/**
	 * <p>
	 * Sets the current display resolution.
	 * </p>
	 * 
	 * @param width The display width in pixels.
	 * @param height The display height in pixels.
	 */
	static public void setResolution(int width,int height) {
		Display.width = width;
		Display.height = height;
	}
	
	/**
	 * <p>
	 * Check this is a low resolution display.
	 * </p>
	 * 
	 * @return <code>true</code> for low resolution display, <code>false</code>
	 *         otherwise.
	 */
	static public boolean isLD() {
		// Either dimension below its limit counts, e.g. 480x700 is low resolution. Both fields are
		// 0 until setResolution is called, so this returns true before then.
		return width < 480 || height < 800;
	}
}
