/*
 * Constants for button images in a 512×512 texture. Each U0/V0/U1/V1 set is a fraction of the
 * texture size, so green spans pixels 0–256 on U and 256–512 on V. Each button region is 256×256,
 * which gives an aspect of 1.0.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class LevelSelTex {
	public static final String FILE_NAME = "textures/level_sel.png";
	public static final int WIDTH = 512;
	public static final int HEIGHT = 512;	
	public static final float BUTTON_GREEN_U0 = 0.0f;
	public static final float BUTTON_GREEN_V0 = 0.5f;
	public static final float BUTTON_GREEN_U1 = 0.5f;
	public static final float BUTTON_GREEN_V1 = 1.0f;
	public static final float BUTTON_GREEN_ASPECT = 1.0f;
	public static final float BUTTON_ORANGE_U0 = 0.5f;
	public static final float BUTTON_ORANGE_V0 = 0.5f;
	public static final float BUTTON_ORANGE_U1 = 1.0f;
	public static final float BUTTON_ORANGE_V1 = 1.0f;
	public static final float BUTTON_ORANGE_ASPECT = 1.0f;
	/**
	 * Gray sits in the quadrant below green, at U and V 0–0.5.
	 */
	public static final float BUTTON_GRAY_U0 = 0.0f;
	public static final float BUTTON_GRAY_V0 = 0.0f;
	public static final float BUTTON_GRAY_U1 = 0.5f;
	public static final float BUTTON_GRAY_V1 = 0.5f;
	public static final float BUTTON_GRAY_ASPECT = 1.0f;	
}
