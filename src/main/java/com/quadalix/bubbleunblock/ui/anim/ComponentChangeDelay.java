package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

/**
 * A change that does nothing, used to wait for the period of the animation.
 */
public class ComponentChangeDelay implements ComponentChange {
    // ========================================================================
    // static
    // ========================================================================
    public final static ComponentChangeDelay INSTANCE =
        new ComponentChangeDelay();

    // ========================================================================
    // ComponentChangeDelay
    // ========================================================================
    private ComponentChangeDelay() {
    }
    
    // ========================================================================
    // ComponentChange
    // ========================================================================
    @Override
    public void change(Component component, float t) {
    }
    
}
