/*
 * A mutable pair of float UI coordinates with a readable toString.
 */
package com.quadalix.bubbleunblock.ui;

/**
 * UI point.
 */
public class Point {
    public float x;
    public float y;
    
    public String toString() {
        return "point [" + x + "," + y + "]"; 
    }
}
