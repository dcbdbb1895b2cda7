/*
 * Positions two components at slide progress t for ComponentSlideAnim.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

public interface ComponentSlide {
    void slide(Component src,Component dst,float t);
}
