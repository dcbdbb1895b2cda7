/*
 * Normalized coordinates for three regions on a 128x256 sheet, with ASPECT as pixel height over
 * width.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class GameLdTex {

	public static final String FILE_NAME = "textures/game_ld.png";

	public static final int WIDTH = 128;

	public static final int HEIGHT = 256;

	public static final float SCORE_IMPROVED_U0 = 0.000000f;

	public static final float SCORE_IMPROVED_V0 = 0.691406f;

	public static final float SCORE_IMPROVED_U1 = 1.000000f;

	public static final float SCORE_IMPROVED_V1 = 1.000000f;

	/**
	 * The region is 128 wide and 256 - 177 = 79 tall (0.691406 x 256 = 177), so 79 / 128 =
	 * 0.617188.
	 */
	public static final float SCORE_IMPROVED_ASPECT = 0.617188f;

	public static final float UNLOCKED_U0 = 0.000000f;

	public static final float UNLOCKED_V0 = 0.531250f;

	public static final float UNLOCKED_U1 = 0.671875f;

	public static final float UNLOCKED_V1 = 0.691406f;

	public static final float UNLOCKED_ASPECT = 0.476744f;

	public static final float TROPHY_U0 = 0.671875f;

	public static final float TROPHY_V0 = 0.570312f;

	public static final float TROPHY_U1 = 0.890625f;

	public static final float TROPHY_V1 = 0.691406f;

	/**
	 * 28 by 31 pixels (U 86 to 114, V 146 to 177) gives 31 / 28 = 1.107143, the only region here
	 * taller than wide.
	 */
	public static final float TROPHY_ASPECT = 1.107143f;

}
