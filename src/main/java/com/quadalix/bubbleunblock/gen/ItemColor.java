/*
 * Item colors, each pairing a one-character id with a display color, plus NO_COLOR, whose id is a
 * space and whose color is null.
 */
package com.quadalix.bubbleunblock.gen;

import com.quadalix.engine.color.Color;

public enum ItemColor {
    // first - all colors 
    RED('r',new Color(1.0f,0.14f,0.0f)),
    GREEN('g',new Color(0.65f,0.99f,0.0f)),
    BLUE('b',new Color(0.0f,0.50f,1.0f)),
    YELLOW('y',new Color(1.0f,0.82f,0.0f)),
    ORANGE('o',new Color(0.91f,0.46f,0.0f)),
    BROWN('n',new Color(0.48f,0.25f,0.0f)),
    VIOLET('v',new Color(0.71f,0.49f,0.86f)),
    OLIVE('l',new Color(0.5f,0.5f,0.0f)),
    CYAN('c',new Color(0.67f,0.94f,0.82f)),
    WHITE('w',new Color(1.0f,1.0f,1.0f)),
    BLACK('k',new Color(0.25f,0.25f,0.25f)),

    // then - no color
    NO_COLOR(' ',null);
    
    private char id;
    private Color color;
    
    private ItemColor(char id,Color color) {
        this.id = id;
        this.color = color;
    }
    
    public char getId() {
        return id;
    }
    
    public Color getColor() {
        return color;
    }
    
    /**
     * Linear search over all constants. Ids are not always the initial letter: 'n' gives BROWN,
     * 'l' OLIVE and 'k' BLACK, because 'b' is BLUE. Any unmatched character throws
     * IllegalArgumentException.
     */
    public static ItemColor fromCharacter(char ch) {
        for (ItemColor itemColor : ItemColor.values()) {
            if (itemColor.id == ch) {
                return itemColor;
            }
        }
     
        throw new IllegalArgumentException("Invalid character");
    }
}
