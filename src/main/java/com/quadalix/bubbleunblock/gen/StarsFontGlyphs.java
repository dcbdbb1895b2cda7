/*
 * Character codes of the filled and empty star glyphs in the stars font.
 */
package com.quadalix.bubbleunblock.gen;

public class StarsFontGlyphs {
    public static final char STAR_FILLED = 169;
    public static final char STAR_EMPTY = 170;
}
