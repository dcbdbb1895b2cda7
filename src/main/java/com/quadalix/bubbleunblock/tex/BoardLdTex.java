package com.quadalix.bubbleunblock.tex;

/**
 * The board low density texture.
 */
public class BoardLdTex {
    /**
     * The file name.
     */
    public static final String FILE_NAME = "textures/board_ld.png";
}
