/*
 * Normalized coordinates for the same three region names as the 128x256 sheet, on a 256x512 sheet
 * laid out differently, so U and V values are not interchangeable between the two.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class GameTex {

	public static final String FILE_NAME = "textures/game.png";

	public static final int WIDTH = 256;

	public static final int HEIGHT = 512;

	public static final float SCORE_IMPROVED_U0 = 0.000000f;

	public static final float SCORE_IMPROVED_V0 = 0.693359f;

	public static final float SCORE_IMPROVED_U1 = 1.000000f;

	public static final float SCORE_IMPROVED_V1 = 1.000000f;

	/**
	 * 157 / 256: close to but not equal to the smaller sheet's 0.617188, so each sheet's own
	 * ASPECT must be used.
	 */
	public static final float SCORE_IMPROVED_ASPECT = 0.613281f;

	public static final float TROPHY_U0 = 0.000000f;

	public static final float TROPHY_V0 = 0.269531f;

	public static final float TROPHY_U1 = 0.335938f;

	public static final float TROPHY_V1 = 0.457031f;

	public static final float TROPHY_ASPECT = 1.116279f;

	public static final float UNLOCKED_U0 = 0.000000f;

	public static final float UNLOCKED_V0 = 0.457031f;

	public static final float UNLOCKED_U1 = 1.000000f;

	public static final float UNLOCKED_V1 = 0.693359f;

	public static final float UNLOCKED_ASPECT = 0.472656f;

}
