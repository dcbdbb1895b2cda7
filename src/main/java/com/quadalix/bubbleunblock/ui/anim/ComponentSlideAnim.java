/*
 * Slides one component out and another in over a fixed period given at construction. slide stores
 * the pair and the slide path, then starts the Animator timer. Each frame moves both components by
 * the current progress, and the end call applies t = 1 so both land in their final places. An
 * optional listener hears the start and the finish, with the pair.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

public class ComponentSlideAnim extends Animator {
    // ========================================================================
    // variables
    // ========================================================================
    private long period;
    
    private ComponentSlideAnimListener listener;
    
    private Component src;
    
    private Component dst;
    
    private ComponentSlide componentSlide;
    
    // ========================================================================
    // ComponentSlideAnim
    // ========================================================================
    public ComponentSlideAnim(long period) {
        // Every slide run on this instance uses this period.
        this.period = period;
    }
        
    public void setCompSlideAnimListener(
        ComponentSlideAnimListener listener) {
        this.listener = listener;
    }
    
    public void slide(Component src,Component dst,
        ComponentSlide componentSlide) {
        this.src = src;
        this.dst = dst;
        this.componentSlide = componentSlide;
        
        animate(period);
    }
    
    // ========================================================================
    // Animator
    // ========================================================================
    @Override
    protected void animStart() {
        if (listener != null) {
            listener.componentSlideStarting(src,dst);
        }
    }
    
    @Override
    protected void animEnd() {
        // The final placement happens before the listener is told, so it sees both components at
        // rest.
        componentSlide.slide(src,dst,1);
        if (listener != null) {
            listener.componentSlideFinished(src,dst);
        }
    }
    
    @Override
    protected void animPerform(float t) {
        componentSlide.slide(src,dst,t);
    }
}
