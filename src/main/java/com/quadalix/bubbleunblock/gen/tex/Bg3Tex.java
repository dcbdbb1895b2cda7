/*
 * Layout constants for a 512x1024 background image used whole, UV 0 to 1, with ASPECT, pixel
 * height over width, equal to 2.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class Bg3Tex {

	public static final String FILE_NAME = "textures/bg3.png";

	public static final int WIDTH = 512;

	public static final int HEIGHT = 1024;

	public static final float BG_U0 = 0.000000f;

	public static final float BG_V0 = 0.000000f;

	public static final float BG_U1 = 1.000000f;

	public static final float BG_V1 = 1.000000f;

	public static final float BG_ASPECT = 2.000000f;

}
