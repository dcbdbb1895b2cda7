/*
 * Four label backgrounds on a 512x128 sheet, all 48 pixels tall (V span 0.375) and differing only
 * in width. ASPECT is height over width, so longer labels have smaller values.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class LabelBgLdTex {

	public static final String FILE_NAME = "textures/labelbg_ld.png";

	public static final int WIDTH = 512;

	public static final int HEIGHT = 128;

	public static final float LONG_U0 = 0.000000f;

	public static final float LONG_V0 = 0.250000f;

	public static final float LONG_U1 = 0.500000f;

	public static final float LONG_V1 = 0.625000f;

	/**
	 * 256 pixels wide (U 0 to 0.5) and 48 tall: 48 / 256 = 0.1875.
	 */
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

	/**
	 * 336 pixels wide gives 48 / 336 = 0.142857.
	 */
	public static final float VERY_LONG_U0 = 0.000000f;

	public static final float VERY_LONG_V0 = 0.625000f;

	public static final float VERY_LONG_U1 = 0.656250f;

	public static final float VERY_LONG_V1 = 1.000000f;

	public static final float VERY_LONG_ASPECT = 0.142857f;

}
