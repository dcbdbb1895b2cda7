/*
 * Applies a change to a component at progress t for ComponentChangeAnim.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

public interface ComponentChange {
    public void change(Component component,float t);
}
