/*
 * Constants for a 512×256 logo texture; the logo fills the full 0–1 UV range, and its aspect of
 * 0.5 equals 256/512.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class LogoTex {
	public static final String FILE_NAME = "textures/logo.png";
	public static final int WIDTH = 512;
	public static final int HEIGHT = 256;
	public static final float LOGO_U0 = 0.0f;
	public static final float LOGO_V0 = 0.0f;
	public static final float LOGO_U1 = 1.0f;
	public static final float LOGO_V1 = 1.0f;
	public static final float LOGO_ASPECT = 0.5f;
}
