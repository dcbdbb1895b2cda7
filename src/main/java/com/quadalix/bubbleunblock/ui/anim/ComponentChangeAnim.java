/*
 * Animates any change to one component. change stores the target and the change, then starts the
 * Animator timer, and every frame passes the current progress to the change. The end call applies
 * it at t = 1, so the component finishes in its final state even when the last frame fell short.
 * An optional listener hears when the change starts and finishes.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

public class ComponentChangeAnim extends Animator {
    // ========================================================================
    // variables
    // ========================================================================
    private ComponentChangeAnimListener listener;
    
    private Component component;
    
    private ComponentChange componentChange;
    
    // ========================================================================
    // ComponentChangeAnim
    // ========================================================================
    public void setComponentChangeAnimListener(
        ComponentChangeAnimListener listener) {
        this.listener = listener;
    }
    
    /**
     * Calling again mid-run replaces the target and change and restarts the timer, so the
     * listener's start call reports the new pair.
     */
    public void change(
        Component component,ComponentChange compChange,long period) {
        this.component = component;
        this.componentChange = compChange;
        animate(period);
    }
    
    // ========================================================================
    // Animator
    // ========================================================================
    @Override
    protected void animStart() {
        if (listener != null) {
            listener.componentChangeStarting(component,componentChange);
        }
    }
    
    @Override
    protected void animEnd() {
        // The final state is applied before the listener is told, so the listener sees the
        // finished component.
        componentChange.change(component, 1);
        if (listener != null) {
            listener.componentChangeFinished(component,componentChange);
        }
    }
    
    @Override
    protected void animPerform(float t) {
        componentChange.change(component,t);
    }
}
