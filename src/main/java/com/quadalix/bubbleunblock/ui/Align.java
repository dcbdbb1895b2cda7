package com.quadalix.bubbleunblock.ui;

/**
 * Interface to align sizes vertically and horizontally.
 */
public interface Align {
// public ---------------------------------------------------------------------

    /**
     * Gets the position to fit the second span into outer span aligning it
     * either vertically or horizontally.
     * 
     * @param outerSpan The outer span.
     * @param span      The span.
     * 
     * @return Returns the position.
     */
    float align(float outerSpan, float span);
}
