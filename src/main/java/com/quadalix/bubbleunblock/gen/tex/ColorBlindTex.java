/*
 * Normalized coordinates for ten shape regions on a 512x512 sheet divided into a 4 by 4 grid of
 * 128-pixel cells. Each region is one whole cell given by its low corner (U0, V0) and high corner
 * (U1, V1) as fractions of the sheet, with ASPECT as pixel height over width, 1 for every cell
 * here. Unlike the board sheet, cells have no inset border, so neighbouring regions share edges
 * exactly.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class ColorBlindTex {

	public static final String FILE_NAME = "textures/color_blind.png";

	public static final int WIDTH = 512;

	public static final int HEIGHT = 512;

	/**
	 * Column 2, row 2: 0.5 x 512 = 256 to 0.75 x 512 = 384 pixels on both axes.
	 */
	public static final float VERT_BAR_U0 = 0.500000f;

	public static final float VERT_BAR_V0 = 0.500000f;

	public static final float VERT_BAR_U1 = 0.750000f;

	public static final float VERT_BAR_V1 = 0.750000f;

	public static final float VERT_BAR_ASPECT = 1.000000f;

	public static final float RECT_U0 = 0.250000f;

	public static final float RECT_V0 = 0.750000f;

	public static final float RECT_U1 = 0.500000f;

	public static final float RECT_V1 = 1.000000f;

	public static final float RECT_ASPECT = 1.000000f;

	/**
	 * Diamond fills the highest corner cell, pixels 384 to 512 on both axes, so its U1 and V1
	 * reach exactly 1.
	 */
	public static final float DIAMOND_U0 = 0.750000f;

	public static final float DIAMOND_V0 = 0.750000f;

	public static final float DIAMOND_U1 = 1.000000f;

	public static final float DIAMOND_V1 = 1.000000f;

	public static final float DIAMOND_ASPECT = 1.000000f;

	public static final float HEXAGON_U0 = 0.250000f;

	public static final float HEXAGON_V0 = 0.250000f;

	public static final float HEXAGON_U1 = 0.500000f;

	public static final float HEXAGON_V1 = 0.500000f;

	public static final float HEXAGON_ASPECT = 1.000000f;

	public static final float CROSS_U0 = 0.250000f;

	public static final float CROSS_V0 = 0.500000f;

	public static final float CROSS_U1 = 0.500000f;

	public static final float CROSS_V1 = 0.750000f;

	public static final float CROSS_ASPECT = 1.000000f;

	public static final float HORIZ_BAR_U0 = 0.000000f;

	public static final float HORIZ_BAR_V0 = 0.500000f;

	public static final float HORIZ_BAR_U1 = 0.250000f;

	public static final float HORIZ_BAR_V1 = 0.750000f;

	public static final float HORIZ_BAR_ASPECT = 1.000000f;

	public static final float DOWN_TRIANGLE_U0 = 0.000000f;

	public static final float DOWN_TRIANGLE_V0 = 0.250000f;

	public static final float DOWN_TRIANGLE_U1 = 0.250000f;

	public static final float DOWN_TRIANGLE_V1 = 0.500000f;

	public static final float DOWN_TRIANGLE_ASPECT = 1.000000f;

	public static final float UP_TRIANGLE_U0 = 0.500000f;

	public static final float UP_TRIANGLE_V0 = 0.750000f;

	public static final float UP_TRIANGLE_U1 = 0.750000f;

	public static final float UP_TRIANGLE_V1 = 1.000000f;

	public static final float UP_TRIANGLE_ASPECT = 1.000000f;

	public static final float STAR_U0 = 0.750000f;

	public static final float STAR_V0 = 0.500000f;

	public static final float STAR_U1 = 1.000000f;

	public static final float STAR_V1 = 0.750000f;

	public static final float STAR_ASPECT = 1.000000f;

	/**
	 * Circle sits in column 0 of the V 0.75 to 1 band: pixels 0 to 128 across, 384 to 512 along V.
	 */
	public static final float CIRCLE_U0 = 0.000000f;

	public static final float CIRCLE_V0 = 0.750000f;

	public static final float CIRCLE_U1 = 0.250000f;

	public static final float CIRCLE_V1 = 1.000000f;

	public static final float CIRCLE_ASPECT = 1.000000f;

}
