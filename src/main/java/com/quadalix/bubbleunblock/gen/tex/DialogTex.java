/*
 * Three full-width strips of a 512x256 dialog sheet: a 64-pixel TOP at the high-V end, a 128-pixel
 * FILL in the middle and a 64-pixel BOTTOM starting at V 0. ASPECT is height over width, e.g. 64 /
 * 512 = 0.125.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class DialogTex {

	public static final String FILE_NAME = "textures/dialog.png";

	public static final int WIDTH = 512;

	public static final int HEIGHT = 256;

	public static final float TOP_U0 = 0.000000f;

	public static final float TOP_V0 = 0.750000f;

	public static final float TOP_U1 = 1.000000f;

	public static final float TOP_V1 = 1.000000f;

	public static final float TOP_ASPECT = 0.125000f;

	public static final float FILL_U0 = 0.000000f;

	public static final float FILL_V0 = 0.250000f;

	public static final float FILL_U1 = 1.000000f;

	public static final float FILL_V1 = 0.750000f;

	public static final float FILL_ASPECT = 0.250000f;

	public static final float BOTTOM_U0 = 0.000000f;

	public static final float BOTTOM_V0 = 0.000000f;

	public static final float BOTTOM_U1 = 1.000000f;

	public static final float BOTTOM_V1 = 0.250000f;

	public static final float BOTTOM_ASPECT = 0.125000f;

}
