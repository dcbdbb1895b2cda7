/*
 * Declares a Bar container whose package-private setAlpha receives the alpha values set by
 * BarAlphaAnim.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.ui.Container;

public class Bar extends Container {
    void setAlpha(float alpha) {
        
    }
}
