/*
 * Supplies two ComponentChange animations that cast the target component to Bar and set its alpha
 * from the progress value t.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.anim.ComponentChange;

enum BarAlphaAnim implements ComponentChange {
    FADE_IN {
        @Override
        public void change(Component component, float t) {
            // The cast throws ClassCastException if the animation is applied to any component that
            // is not a Bar.
            Bar bar = (Bar)component;
            bar.setAlpha(t);
        }
    },
    
    FADE_OUT {
        @Override
        public void change(Component component, float t) {
            Bar bar = (Bar)component;
            // Mirrors FADE_IN: for t = 0.25 this passes 0.75, so alpha falls as t rises.
            bar.setAlpha(1f - t);
        }
    },
}
