/*
 * A 256×128 title texture whose title fills the full 0–1 UV range; the aspect of 0.5 is 128/256.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class TitleLdTex {
	public static final String FILE_NAME = "textures/title_ld.png";
	public static final int WIDTH = 256;
	public static final int HEIGHT = 128;	
	public static final float TITLE_U0 = 0.0f;
	public static final float TITLE_V0 = 0.0f;
	public static final float TITLE_U1 = 1.0f;
	public static final float TITLE_V1 = 1.0f;
	public static final float TITLE_ASPECT = 0.5f;
}
