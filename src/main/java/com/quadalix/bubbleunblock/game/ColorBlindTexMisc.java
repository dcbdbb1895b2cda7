/*
 * Maps each bubble colour to its icon tile in the colour-blind texture atlas. The map is built
 * once in a static initialiser and is read by the drawer.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.gen.ItemColor;
import com.quadalix.bubbleunblock.ui.TexRect;

import java.util.HashMap;
import java.util.Map;

public class ColorBlindTexMisc {
    private static final Map<ItemColor,TexRect> shapeMap =
            new HashMap<ItemColor,TexRect>(); 
    
    static {
        // Each tile is a quarter of the texture wide and a quarter high. The row with v from 0.75
        // to 1.0 holds four colours; for example, GREEN spans u from 0.25 to 0.5. Ten colours are
        // mapped over three rows.
        shapeMap.put(ItemColor.RED, 
                TexRect.fromUV(0.00f, 0.750f, 0.25f, 1.000f));
        shapeMap.put(ItemColor.GREEN, 
                TexRect.fromUV(0.25f, 0.750f, 0.5f, 1.000f));
        shapeMap.put(ItemColor.BLUE, 
                TexRect.fromUV(0.50f, 0.750f, 0.75f, 1.000f));
        shapeMap.put(ItemColor.YELLOW, 
                TexRect.fromUV(0.75f, 0.750f, 1.00f, 1.000f));

        shapeMap.put(ItemColor.ORANGE, 
                TexRect.fromUV(0.00f, 0.500f, 0.25f, 0.750f));
        shapeMap.put(ItemColor.BROWN, 
                TexRect.fromUV(0.25f, 0.500f, 0.5f, 0.750f));
        shapeMap.put(ItemColor.VIOLET, 
                TexRect.fromUV(0.50f, 0.500f, 0.75f, 0.750f));
        shapeMap.put(ItemColor.OLIVE, 
                TexRect.fromUV(0.75f, 0.500f, 1.00f, 0.750f));

        shapeMap.put(ItemColor.CYAN, 
                TexRect.fromUV(0.00f, 0.250f, 0.25f, 0.500f));
        shapeMap.put(ItemColor.WHITE, 
                TexRect.fromUV(0.25f, 0.250f, 0.50f, 0.500f));
    }
    
    public static TexRect getShapeTexRect(ItemColor color) {
        TexRect texRect = shapeMap.get(color);
        // Any unmapped colour, including BLACK, throws with the colour's name, while a null colour
        // fails on toString instead.
        if (texRect == null) {
            throw new IllegalArgumentException(color.toString());
        }
        return texRect;
    }
}
