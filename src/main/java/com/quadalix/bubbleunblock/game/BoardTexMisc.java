/*
 * Looks up texture regions in the board texture: a fixed map from ItemColor to a bubble region,
 * and a chain of tests from a cell's set of directions to a cell-background region. Each lookup
 * throws IllegalArgumentException when no region applies, so callers must pass a mapped colour or
 * a non-empty set of directions.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.engine.Directions;
import com.quadalix.bubbleunblock.gen.ItemColor;
import com.quadalix.bubbleunblock.ui.TexRect;

import java.util.HashMap;
import java.util.Map;

public class BoardTexMisc {
    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<ItemColor,TexRect> bubbleMap = 
        new HashMap<ItemColor,TexRect>();
    
    // bubble texture regions in board.png
    static {
        bubbleMap.put(ItemColor.RED,TexRect.fromUV(0.875977f,0.501953f,
            0.999023f,0.748047f));
        bubbleMap.put(ItemColor.GREEN,TexRect.fromUV(0.000977f,0.251953f,
            0.124023f,0.498047f));
        bubbleMap.put(ItemColor.BLUE,TexRect.fromUV(0.125977f,0.251953f,
            0.249023f,0.498047f));
        bubbleMap.put(ItemColor.YELLOW,TexRect.fromUV(0.250977f,0.251953f,
            0.374023f,0.498047f));
        bubbleMap.put(ItemColor.ORANGE,TexRect.fromUV(0.375977f,0.251953f,
            0.499023f,0.498047f));
        bubbleMap.put(ItemColor.BROWN,TexRect.fromUV(0.500977f,0.251953f,
            0.624023f,0.498047f));
        bubbleMap.put(ItemColor.VIOLET,TexRect.fromUV(0.625977f,0.251953f,
            0.749023f,0.498047f));
        bubbleMap.put(ItemColor.OLIVE,TexRect.fromUV(0.750977f,0.251953f,
            0.874023f,0.498047f));
        bubbleMap.put(ItemColor.CYAN,TexRect.fromUV(0.875977f,0.251953f,
            0.999023f,0.498047f));
        bubbleMap.put(ItemColor.WHITE,TexRect.fromUV(0.000977f,0.001953f,
            0.124023f,0.248047f));
        bubbleMap.put(ItemColor.BLACK,TexRect.fromUV(0.125977f,0.001953f,
            0.249023f,0.248047f));
    }
    
    public static TexRect getBubbleTexRect(ItemColor color) {
        TexRect texRect = bubbleMap.get(color);
        // Any colour not put in the map above, or null, ends here rather than returning null.
        if (texRect == null) {
            throw new IllegalArgumentException();
        }
        return texRect;
    }
    
    /**
     * Tests run from four directions down to one, so a fuller set is never caught by a smaller
     * test: up, right and down without left fails the first two tests and matches the third,
     * whereas testing up and right first would take it.
     */
    public static TexRect getCellTexRect(Directions directions) {
        
        final TexRect texRect;
        
        boolean up = directions.isUp();
        boolean right = directions.isRight();
        boolean down = directions.isDown();
        boolean left = directions.isLeft();
        
        // All four directions share one region.
        if (up && down && left && right) {
            texRect = TexRect.fromUV(0.000977f,0.751953f,0.124023f,0.998047f);
        }
        else if (left && up && right) {
            texRect = TexRect.fromUV(0.125977f,0.751953f,0.249023f,0.998047f);
        }
        else if (up && right && down) {
            texRect = TexRect.fromUV(0.250977f,0.751953f,0.374023f,0.998047f);
        }
        else if (right && down && left) {
            texRect = TexRect.fromUV(0.375977f,0.751953f,0.499023f,0.998047f);
        }
        else if (down && left && up) {
            texRect = TexRect.fromUV(0.500977f,0.751953f,0.624023f,0.998047f);
        }
        else if (up && right) {
            texRect = TexRect.fromUV(0.625977f,0.751953f,0.749023f,0.998047f);
        }
        else if (right && down) {
            texRect = TexRect.fromUV(0.750977f,0.751953f,0.874023f,0.998047f);
        }
        else if (down && left) {
            texRect = TexRect.fromUV(0.875977f,0.751953f,0.999023f,0.998047f);
        }
        else if (left && up) {
            texRect = TexRect.fromUV(0.000977f,0.501953f,0.124023f,0.748047f);
        }
        else if (left && right) {
            texRect = TexRect.fromUV(0.125977f,0.501953f,0.249023f,0.748047f);
        }
        else if (up && down) {
            texRect = TexRect.fromUV(0.250977f,0.501953f,0.374023f,0.748047f);
        }
        else if (up) {
            texRect = TexRect.fromUV(0.375977f,0.501953f,0.499023f,0.748047f);
        }
        else if (right) {
            texRect = TexRect.fromUV(0.500977f,0.501953f,0.624023f,0.748047f);
        }
        else if (down) {
            texRect = TexRect.fromUV(0.625977f,0.501953f,0.749023f,0.748047f);
        }
        else if (left) {
            texRect = TexRect.fromUV(0.750977f,0.501953f,0.874023f,0.748047f);
        }
        else {
            // No direction at all has no region; BoardDrawer skips such cells before calling this.
            throw new IllegalArgumentException();
        }
        
        return texRect;
    }
}
