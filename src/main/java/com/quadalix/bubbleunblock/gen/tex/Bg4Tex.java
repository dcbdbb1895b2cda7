/*
 * Gives a 512x1024 background's file path and one full-texture region, UV 0 to 1; ASPECT 2 is its
 * height divided by width.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class Bg4Tex {

	public static final String FILE_NAME = "textures/bg4.png";

	public static final int WIDTH = 512;

	public static final int HEIGHT = 1024;

	public static final float BG_U0 = 0.000000f;

	public static final float BG_V0 = 0.000000f;

	public static final float BG_U1 = 1.000000f;

	public static final float BG_V1 = 1.000000f;

	public static final float BG_ASPECT = 2.000000f;

}
