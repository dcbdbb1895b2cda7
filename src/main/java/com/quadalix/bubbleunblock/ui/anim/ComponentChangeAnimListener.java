/*
 * Callbacks around a ComponentChangeAnim run: one on its first frame, one after its final state is
 * applied.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

public interface ComponentChangeAnimListener {
    public void componentChangeStarting(
        Component component,ComponentChange componentChange);
    
    public void componentChangeFinished(
        Component component,ComponentChange componentChange);
    
}
