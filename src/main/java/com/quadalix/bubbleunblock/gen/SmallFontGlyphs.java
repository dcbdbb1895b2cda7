/*
 * Character codes of named glyphs in the small font; the volume and reset codes match
 * DefaultFontGlyphs.
 */
package com.quadalix.bubbleunblock.gen;

public class SmallFontGlyphs {
    public static final char SPACE = 32;
    public static final char VOLUME_PIPE = 164;
    public static final char VOLUME_DOT = 165;
    public static final char RESET = 168;
    public static final char LTILDE = 322;
}
