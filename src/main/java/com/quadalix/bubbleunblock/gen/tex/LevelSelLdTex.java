/*
 * Three square button images on a 256x256 sheet, each one 128-pixel quadrant addressed by
 * fractions of the sheet, ASPECT 1.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class LevelSelLdTex {

	public static final String FILE_NAME = "textures/level_sel_ld.png";

	public static final int WIDTH = 256;

	public static final int HEIGHT = 256;

	public static final float BUTTON_GREEN_U0 = 0.000000f;

	/**
	 * Green takes U 0 to 0.5 and V 0.5 to 1, i.e. pixels 0 to 128 by 128 to 256; gray uses the
	 * same U range at V 0 to 0.5.
	 */
	public static final float BUTTON_GREEN_V0 = 0.500000f;

	public static final float BUTTON_GREEN_U1 = 0.500000f;

	public static final float BUTTON_GREEN_V1 = 1.000000f;

	public static final float BUTTON_GREEN_ASPECT = 1.000000f;

	public static final float BUTTON_GRAY_U0 = 0.000000f;

	public static final float BUTTON_GRAY_V0 = 0.000000f;

	public static final float BUTTON_GRAY_U1 = 0.500000f;

	public static final float BUTTON_GRAY_V1 = 0.500000f;

	public static final float BUTTON_GRAY_ASPECT = 1.000000f;

	public static final float BUTTON_ORANGE_U0 = 0.500000f;

	public static final float BUTTON_ORANGE_V0 = 0.500000f;

	public static final float BUTTON_ORANGE_U1 = 1.000000f;

	public static final float BUTTON_ORANGE_V1 = 1.000000f;

	public static final float BUTTON_ORANGE_ASPECT = 1.000000f;

}
