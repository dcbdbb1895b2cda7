/*
 * A rectangle of texture coordinates stored as an origin plus a size. It has helpers for the far
 * corner and for building it from corner pairs, optionally choosing between two sets by
 * Display.isLD.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.bubbleunblock.display.Display;

/**
 * Rectangle in a texture. 
 */
public class TexRect {
    public float u;
    public float v;
    public float width;
    public float height;
    
    public TexRect() {
        this(0,0,1,1);
    }
    
    public TexRect(float u,float v,float width,float height) {
        set(u,v,width,height);
    }
    
    public void set(float u,float v,float width,float height) {
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
        
        // The fields are written before the check, so a rejected call still leaves the new values
        // in place. A zero or negative size, such as fromUV with u1 ≤ u0, throws.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException();
        }
    }
    
    public float getU1() {
        return u + width;
    }
    
    public float getV1() {
        return v + height;
    }
    
    public static TexRect fromUV(float u0,float v0,float u1,float v1) {
        return new TexRect(u0,v0,u1 - u0,v1 - v0);
    }
    
    public static TexRect fromUV(
        float u0,float v0,float u1,float v1,
        float u0ld,float v0ld,float u1ld,float v1ld) {
        return (!Display.isLD()) ? 
            fromUV(u0,v0,u1,v1) : fromUV(u0ld,v0ld,u1ld,v1ld);
            
    }
}
