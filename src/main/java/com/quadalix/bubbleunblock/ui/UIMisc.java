/*
 * Sizing and GL-to-pixel helpers based on the engine viewport.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.core.Engine;

public class UIMisc {
    public static float getWidth(float height,float rectAspect) {
        return Engine.getViewportAspect() * height / rectAspect;
    }
    
    public static float getHeight(float width,float rectAspect) {
        return width * rectAspect / Engine.getViewportAspect();
    }
    
    public static String getText(String text) {
        return text.toLowerCase();
    }
    
    /**
     * With an 800-pixel viewport, glX -1, 0 and 1 give 0, 400 and 800.
     */
    public static int getScreenX(float glX) {
        return (int)(Engine.getViewportWidth() * ((1.0f + glX) / 2.0f));
    }

    /**
     * GL y runs up and screen y runs down: glY 1 maps to 0 and glY -1 to the viewport height.
     */
    public static int getScreenY(float glY) {
        return (int)(Engine.getViewportHeight() * ((1.0f - glY) / 2.0f));
    }
}
