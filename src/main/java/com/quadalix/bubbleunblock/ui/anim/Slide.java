/*
 * Eases progress along a cubic curve and blends two positions by it: t = 0.25 from -1 to 1 gives
 * -0.875.
 */
package com.quadalix.bubbleunblock.ui.anim;

class Slide {
    /**
     * Cubic ease-in/ease-out of t in [0,1].
     */
    static float ease(float t) {
        return t < 0.5f ? (float)Math.pow(2.0f*t, 3) * 0.5f : 
            (float)Math.pow(2.0f*(t - 1.0f), 3) * 0.5f + 1.0f;
    }
    
    static float interpolate(float from,float to,float t) {
        float stretch = Slide.ease(t);
        return  from*(1.0f - stretch) + to*stretch;
    }
}
