/*
 * UV rectangle and aspect for a 256×128 logo that fills the whole texture; the aspect 0.5 is
 * 128/256.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class LogoLdTex {
	public static final String FILE_NAME = "textures/logo_ld.png";
	public static final int WIDTH = 256;
	public static final int HEIGHT = 128;	
	public static final float LOGO_U0 = 0.0f;
	public static final float LOGO_V0 = 0.0f;
	public static final float LOGO_U1 = 1.0f;
	public static final float LOGO_V1 = 1.0f;
	public static final float LOGO_ASPECT = 0.5f;
}
