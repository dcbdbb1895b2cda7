/*
 * The same four label regions, with UVs and aspects identical to the 512x128 sheet, on a 1024x256
 * sheet twice as large on each axis; fractional coordinates let either sheet be drawn with the
 * same numbers.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class LabelBgTex {

	public static final String FILE_NAME = "textures/labelbg.png";

	public static final int WIDTH = 1024;

	public static final int HEIGHT = 256;

	/**
	 * Here 0.5 x 1024 = 512 pixels wide and 0.375 x 256 = 96 tall, still 96 / 512 = 0.1875.
	 */
	public static final float LONG_U0 = 0.000000f;

	public static final float LONG_V0 = 0.250000f;

	public static final float LONG_U1 = 0.500000f;

	public static final float LONG_V1 = 0.625000f;

	public static final float LONG_ASPECT = 0.187500f;

	public static final float MEDIUM_U0 = 0.500000f;

	public static final float MEDIUM_V0 = 0.250000f;

	public static final float MEDIUM_U1 = 0.843750f;

	public static final float MEDIUM_V1 = 0.625000f;

	public static final float MEDIUM_ASPECT = 0.272727f;

	public static final float SHORT_U0 = 0.656250f;

	public static final float SHORT_V0 = 0.625000f;

	public static final float SHORT_U1 = 0.875000f;

	public static final float SHORT_V1 = 1.000000f;

	public static final float SHORT_ASPECT = 0.428571f;

	public static final float VERY_LONG_U0 = 0.000000f;

	public static final float VERY_LONG_V0 = 0.625000f;

	public static final float VERY_LONG_U1 = 0.656250f;

	public static final float VERY_LONG_V1 = 1.000000f;

	public static final float VERY_LONG_ASPECT = 0.142857f;

}
