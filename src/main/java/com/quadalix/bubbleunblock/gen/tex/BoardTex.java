/*
 * Normalized texture coordinates for a 1024x512 sheet cut into a grid of 8 columns by 4 rows of
 * 128-pixel cells, one bubble colour or one direction combination per cell. Each region is given
 * by U0/V0 (low corner) and U1/V1 (high corner) as fractions of WIDTH and HEIGHT, plus ASPECT, its
 * pixel height divided by its pixel width. Callers pair FILE_NAME with these numbers to draw a
 * cell; the values only hold while the image keeps this size and layout, so resizing or
 * rearranging it means changing every entry here together.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class BoardTex {

	public static final String FILE_NAME = "textures/board.png";

	public static final int WIDTH = 1024;

	public static final int HEIGHT = 512;

	/**
	 * Cells are inset by one pixel on every side: 0.000977 x 1024 = 1 and 0.124023 x 1024 = 127,
	 * so this region spans 126 pixels inside the first 128-pixel column; V works the same way,
	 * 0.001953 x 512 = 1 to 0.248047 x 512 = 127. Sampling right at the region edge thus stays
	 * inside this cell rather than reaching into the next.
	 */
	public static final float BUBBLE_WHITE_U0 = 0.000977f;

	public static final float BUBBLE_WHITE_V0 = 0.001953f;

	public static final float BUBBLE_WHITE_U1 = 0.124023f;

	public static final float BUBBLE_WHITE_V1 = 0.248047f;

	/**
	 * 126 by 126 pixels gives 1.0; every region in this sheet is square, so each ASPECT here is 1.
	 */
	public static final float BUBBLE_WHITE_ASPECT = 1.000000f;

	/**
	 * Next column to the right: U shifts by 0.125 (128 of 1024 pixels) while V stays in the same
	 * row.
	 */
	public static final float BUBBLE_BLACK_U0 = 0.125977f;

	public static final float BUBBLE_BLACK_V0 = 0.001953f;

	public static final float BUBBLE_BLACK_U1 = 0.249023f;

	public static final float BUBBLE_BLACK_V1 = 0.248047f;

	public static final float BUBBLE_BLACK_ASPECT = 1.000000f;

	/**
	 * Colour cells are not in file order: white and black fill columns 0 and 1 of the first row,
	 * eight colours fill the whole second row (V 0.25 to 0.5), and red sits in the last column of
	 * the third row; yellow here is column 2 (0.250977 x 1024 = 257).
	 */
	public static final float BUBBLE_YELLOW_U0 = 0.250977f;

	public static final float BUBBLE_YELLOW_V0 = 0.251953f;

	public static final float BUBBLE_YELLOW_U1 = 0.374023f;

	public static final float BUBBLE_YELLOW_V1 = 0.498047f;

	public static final float BUBBLE_YELLOW_ASPECT = 1.000000f;

	/**
	 * Red shares the third row (V 0.5 to 0.75) with direction cells, taking column 7, the last 128
	 * pixels of the width.
	 */
	public static final float BUBBLE_RED_U0 = 0.875977f;

	public static final float BUBBLE_RED_V0 = 0.501953f;

	public static final float BUBBLE_RED_U1 = 0.999023f;

	public static final float BUBBLE_RED_V1 = 0.748047f;

	public static final float BUBBLE_RED_ASPECT = 1.000000f;

	public static final float BUBBLE_GREEN_U0 = 0.000977f;

	public static final float BUBBLE_GREEN_V0 = 0.251953f;

	public static final float BUBBLE_GREEN_U1 = 0.124023f;

	public static final float BUBBLE_GREEN_V1 = 0.498047f;

	public static final float BUBBLE_GREEN_ASPECT = 1.000000f;

	public static final float BUBBLE_BROWN_U0 = 0.500977f;

	public static final float BUBBLE_BROWN_V0 = 0.251953f;

	public static final float BUBBLE_BROWN_U1 = 0.624023f;

	public static final float BUBBLE_BROWN_V1 = 0.498047f;

	public static final float BUBBLE_BROWN_ASPECT = 1.000000f;

	public static final float BUBBLE_BLUE_U0 = 0.125977f;

	public static final float BUBBLE_BLUE_V0 = 0.251953f;

	public static final float BUBBLE_BLUE_U1 = 0.249023f;

	public static final float BUBBLE_BLUE_V1 = 0.498047f;

	public static final float BUBBLE_BLUE_ASPECT = 1.000000f;

	public static final float BUBBLE_OLIVE_U0 = 0.750977f;

	public static final float BUBBLE_OLIVE_V0 = 0.251953f;

	public static final float BUBBLE_OLIVE_U1 = 0.874023f;

	public static final float BUBBLE_OLIVE_V1 = 0.498047f;

	public static final float BUBBLE_OLIVE_ASPECT = 1.000000f;

	public static final float BUBBLE_ORANGE_U0 = 0.375977f;

	public static final float BUBBLE_ORANGE_V0 = 0.251953f;

	public static final float BUBBLE_ORANGE_U1 = 0.499023f;

	public static final float BUBBLE_ORANGE_V1 = 0.498047f;

	public static final float BUBBLE_ORANGE_ASPECT = 1.000000f;

	public static final float BUBBLE_CYAN_U0 = 0.875977f;

	public static final float BUBBLE_CYAN_V0 = 0.251953f;

	public static final float BUBBLE_CYAN_U1 = 0.999023f;

	public static final float BUBBLE_CYAN_V1 = 0.498047f;

	public static final float BUBBLE_CYAN_ASPECT = 1.000000f;

	public static final float BUBBLE_VIOLET_U0 = 0.625977f;

	public static final float BUBBLE_VIOLET_V0 = 0.251953f;

	public static final float BUBBLE_VIOLET_U1 = 0.749023f;

	public static final float BUBBLE_VIOLET_V1 = 0.498047f;

	public static final float BUBBLE_VIOLET_ASPECT = 1.000000f;

	/**
	 * Fifteen regions follow, named by every non-empty combination of up, down, left and right;
	 * they fill the rest of the third row and all eight columns of the fourth row (V 0.75 to 1).
	 */
	public static final float LEFT_U0 = 0.750977f;

	public static final float LEFT_V0 = 0.501953f;

	public static final float LEFT_U1 = 0.874023f;

	public static final float LEFT_V1 = 0.748047f;

	public static final float LEFT_ASPECT = 1.000000f;

	/**
	 * Names list directions in varying order (LEFT_UP, DOWN_LEFT_UP, RIGHT_DOWN_LEFT), so lookups
	 * must use the exact spelling here rather than one fixed order.
	 */
	public static final float LEFT_UP_U0 = 0.000977f;

	public static final float LEFT_UP_V0 = 0.501953f;

	public static final float LEFT_UP_U1 = 0.124023f;

	public static final float LEFT_UP_V1 = 0.748047f;

	public static final float LEFT_UP_ASPECT = 1.000000f;

	public static final float LEFT_UP_RIGHT_U0 = 0.125977f;

	public static final float LEFT_UP_RIGHT_V0 = 0.751953f;

	public static final float LEFT_UP_RIGHT_U1 = 0.249023f;

	public static final float LEFT_UP_RIGHT_V1 = 0.998047f;

	public static final float LEFT_UP_RIGHT_ASPECT = 1.000000f;

	public static final float RIGHT_U0 = 0.500977f;

	public static final float RIGHT_V0 = 0.501953f;

	public static final float RIGHT_U1 = 0.624023f;

	public static final float RIGHT_V1 = 0.748047f;

	public static final float RIGHT_ASPECT = 1.000000f;

	public static final float UP_U0 = 0.375977f;

	public static final float UP_V0 = 0.501953f;

	public static final float UP_U1 = 0.499023f;

	public static final float UP_V1 = 0.748047f;

	public static final float UP_ASPECT = 1.000000f;

	public static final float DOWN_U0 = 0.625977f;

	public static final float DOWN_V0 = 0.501953f;

	public static final float DOWN_U1 = 0.749023f;

	public static final float DOWN_V1 = 0.748047f;

	public static final float DOWN_ASPECT = 1.000000f;

	public static final float RIGHT_DOWN_U0 = 0.750977f;

	public static final float RIGHT_DOWN_V0 = 0.751953f;

	public static final float RIGHT_DOWN_U1 = 0.874023f;

	public static final float RIGHT_DOWN_V1 = 0.998047f;

	public static final float RIGHT_DOWN_ASPECT = 1.000000f;

	public static final float LEFT_RIGHT_U0 = 0.125977f;

	public static final float LEFT_RIGHT_V0 = 0.501953f;

	public static final float LEFT_RIGHT_U1 = 0.249023f;

	public static final float LEFT_RIGHT_V1 = 0.748047f;

	public static final float LEFT_RIGHT_ASPECT = 1.000000f;

	public static final float UP_DOWN_U0 = 0.250977f;

	public static final float UP_DOWN_V0 = 0.501953f;

	public static final float UP_DOWN_U1 = 0.374023f;

	public static final float UP_DOWN_V1 = 0.748047f;

	public static final float UP_DOWN_ASPECT = 1.000000f;

	public static final float UP_RIGHT_U0 = 0.625977f;

	public static final float UP_RIGHT_V0 = 0.751953f;

	public static final float UP_RIGHT_U1 = 0.749023f;

	public static final float UP_RIGHT_V1 = 0.998047f;

	public static final float UP_RIGHT_ASPECT = 1.000000f;

	public static final float UP_RIGHT_DOWN_U0 = 0.250977f;

	public static final float UP_RIGHT_DOWN_V0 = 0.751953f;

	public static final float UP_RIGHT_DOWN_U1 = 0.374023f;

	public static final float UP_RIGHT_DOWN_V1 = 0.998047f;

	public static final float UP_RIGHT_DOWN_ASPECT = 1.000000f;

	public static final float DOWN_LEFT_U0 = 0.875977f;

	public static final float DOWN_LEFT_V0 = 0.751953f;

	public static final float DOWN_LEFT_U1 = 0.999023f;

	public static final float DOWN_LEFT_V1 = 0.998047f;

	public static final float DOWN_LEFT_ASPECT = 1.000000f;

	public static final float RIGHT_DOWN_LEFT_U0 = 0.375977f;

	public static final float RIGHT_DOWN_LEFT_V0 = 0.751953f;

	public static final float RIGHT_DOWN_LEFT_U1 = 0.499023f;

	public static final float RIGHT_DOWN_LEFT_V1 = 0.998047f;

	public static final float RIGHT_DOWN_LEFT_ASPECT = 1.000000f;

	public static final float DOWN_LEFT_UP_U0 = 0.500977f;

	public static final float DOWN_LEFT_UP_V0 = 0.751953f;

	public static final float DOWN_LEFT_UP_U1 = 0.624023f;

	public static final float DOWN_LEFT_UP_V1 = 0.998047f;

	public static final float DOWN_LEFT_UP_ASPECT = 1.000000f;

	/**
	 * All four directions, in column 0 of the fourth row: U pixels 1 to 127, V pixels 385 to 511
	 * (0.751953 x 512 = 385).
	 */
	public static final float UP_DOWN_LEFT_RIGHT_U0 = 0.000977f;

	public static final float UP_DOWN_LEFT_RIGHT_V0 = 0.751953f;

	public static final float UP_DOWN_LEFT_RIGHT_U1 = 0.124023f;

	public static final float UP_DOWN_LEFT_RIGHT_V1 = 0.998047f;

	public static final float UP_DOWN_LEFT_RIGHT_ASPECT = 1.000000f;

}
