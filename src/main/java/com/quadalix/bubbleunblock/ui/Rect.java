package com.quadalix.bubbleunblock.ui;

/**
 * Mutable rectangle in OpenGL coordinates.
 */
public class Rect {
    public float x;
    public float y;
    public float width;
    public float height;
    
    public float getXCenter() {
        return x + width/2;
    }
    
    public float getYCenter() {
        return y + height/2;
    }
    
    /**
     * Same rule as {@link Bounds#inside(float, float)}: left and bottom edges are inside, right
     * and top edges are not.
     */
    public boolean inside(float x,float y) {
        return x >= this.x && y >= this.y && x < this.x + width && y < this.y + height;
    }
}
