package com.quadalix.bubbleunblock.tex;

/**
 * The color blind low density texture.
 */
public class ColorBlindLdTex {
    /**
     * The file name.
     */
    public static final String FILE_NAME = "textures/color_blind_ld.png";
}
