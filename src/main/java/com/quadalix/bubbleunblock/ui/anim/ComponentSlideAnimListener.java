/*
 * Callbacks on the first frame and after the final placement of a ComponentSlideAnim.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

public interface ComponentSlideAnimListener {
    public void componentSlideStarting(
        Component src,Component dst);
    
    public void componentSlideFinished(
        Component src,Component dst);
}
