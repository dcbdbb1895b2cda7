/*
 * Constants for a 256x512 shadow image whose single region covers the full texture; SHADOW_ASPECT
 * is height over width, 512/256 = 2.
 */
package com.quadalix.bubbleunblock.gen.tex;

public class BgShadowTex {

	public static final String FILE_NAME = "textures/bgshadow.png";

	public static final int WIDTH = 256;

	public static final int HEIGHT = 512;

	public static final float SHADOW_U0 = 0.000000f;

	public static final float SHADOW_V0 = 0.000000f;

	public static final float SHADOW_U1 = 1.000000f;

	public static final float SHADOW_V1 = 1.000000f;

	public static final float SHADOW_ASPECT = 2.000000f;

}
