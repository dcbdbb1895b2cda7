/*
 * Drives a timed animation from per-frame update calls. animate arms it with a period, and each
 * update turns the remaining time into a progress t rising from 0 and passes it to animPerform.
 * Once the time runs out, update clears the state and calls animEnd. animStart runs on the first
 * update after animate, and both hooks do nothing by default.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

public abstract class Animator extends Component {
    // ========================================================================
    // constants
    // ========================================================================
    /** Marks that no animation is running. */
    private final static int NO_TIME = -1;
    
    // ========================================================================
    // variables
    // ========================================================================
    private long animTime = NO_TIME;
    
    private long animPeriod;
    
    // ========================================================================
    // Animator
    // ========================================================================
    protected synchronized void animate(long period) {
        // Resetting to the full period restarts any running animation and makes the next update
        // call animStart again; synchronized with update so the two fields never change mid-frame.
        this.animPeriod = period;
        this.animTime = period;
    }
    
    protected void animStart() {
    }
    
    protected void animEnd() {
    }
    
    public synchronized boolean isInProgress() {
        return animTime != NO_TIME;
    }
    
    protected abstract void animPerform(float t);

    // ========================================================================
    // Component
    // ========================================================================
    @Override
    public synchronized void update(long delta) {
        if (animTime != NO_TIME) {
            if (animTime == animPeriod) {
                animStart();
            }
            // With period 300 and updates of 120, t is 0, 0.4, then 0.8, and animTime ends at -60;
            // t may never reach 1, so subclasses set the final state in animEnd.
            float t = 1.0f - (((float)animTime) / animPeriod);
            animPerform(t);
            
            // remaining time
            animTime -= delta;
            // Strictly below zero: a run landing on exactly 0 gets one more update with t = 1.
            if (animTime < 0) {
                animTime = NO_TIME;
                animEnd();
            }
        }
    }
}
