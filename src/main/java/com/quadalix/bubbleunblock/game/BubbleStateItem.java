/*
 * Holds one bubble's colour and cell coordinates, overwritten in place by set.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.gen.ItemColor;

class BubbleStateItem {
    private ItemColor color;
    private int x;
    private int y;
    
    void set(ItemColor color,int x,int y) {
        this.color = color;
        this.x = x;
        this.y = y;
    }
    
    ItemColor getColor() {
        return color;
    }

    int getX() {
        return x;
    }

    int getY() {
        return y;
    }
    
    @Override
    public String toString() {
        // Prints the colour and the x, y cell position.
        return "bubble.state[" + color + " at " + x + "," + y + "]";
    }
}
