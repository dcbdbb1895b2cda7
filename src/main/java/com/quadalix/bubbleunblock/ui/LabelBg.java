/*
 * A fixed set of label background shapes, each pairing a height-to-width aspect with a rectangle
 * of the background texture given as UV corners.
 */
package com.quadalix.bubbleunblock.ui;

public class LabelBg {
    
    public static final LabelBg VERY_LONG = new LabelBg(
        0.142857f,0.0f,0.625f,0.65625f,1f);

    public static final LabelBg LONG = new LabelBg(
        0.1875f,0.0f,0.25f,0.5f,0.625f);
    
    public static final LabelBg MEDIUM = new LabelBg(
        0.272727f,0.5f,0.25f,0.84375f,0.625f);
    
    public static final LabelBg SHORT = new LabelBg(
        0.428571f,0.65625f,0.625f,0.875f,1f);
    
    private float aspect;
    /**
     * Rectangle in a texture.
     */
    private TexRect texRect;  
    
    /**
     * The constructor is private, so the four constants are the only instances; TexRect.fromUV
     * throws unless u1 exceeds u0 and v1 exceeds v0.
     */
    private LabelBg(float aspect,float u0,float v0,float u1,float v1) {
        this.aspect = aspect;
        texRect = TexRect.fromUV(u0,v0,u1,v1);
    }
    
    /**
     * Height to width ratio.
     */
    float getTexAspect() {
        return aspect;
    }
    
    TexRect getTexRect() {
        return texRect;
    }
}
