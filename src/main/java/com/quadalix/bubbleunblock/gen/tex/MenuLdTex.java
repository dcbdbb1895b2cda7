/*
 * A 32×32 menu texture holding one bubble image over the full 0–1 UV range, so its height-to-width
 * aspect is 1.0.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class MenuLdTex {
	public static final String FILE_NAME = "textures/menu_ld.png";
	public static final int WIDTH = 32;
	public static final int HEIGHT = 32;
	
	public static final float BUBBLE_U0 = 0.0f;
	public static final float BUBBLE_V0 = 0.0f;
	public static final float BUBBLE_U1 = 1.0f;
	public static final float BUBBLE_V1 = 1.0f;
	public static final float BUBBLE_ASPECT = 1.0f;
}
