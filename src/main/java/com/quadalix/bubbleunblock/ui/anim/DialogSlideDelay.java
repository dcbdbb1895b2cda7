/*
 * Counts down a fixed delay from per-frame updates and calls the listener once when it runs out.
 * It has no reset, so each instance fires at most one time. isInProgress stays true until then.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

public class DialogSlideDelay extends Component {
    // ========================================================================
    // constants
    // ========================================================================
    /** The delay before the dialog slides. */
    private final static long PERIOD = 400;
    
    // ========================================================================
    // variables
    // ========================================================================
    private long remainingTime = PERIOD;
    
    private DialogSlideDelayListener listener;
    
    // ========================================================================
    // DialogSlideDelay
    // ========================================================================
    public void setListener(DialogSlideDelayListener listener) {
        this.listener = listener;
    }
    
    public boolean isInProgress() {
        return remainingTime > 0;
    }
    
    // ========================================================================
    // Component
    // ========================================================================
    @Override
    public void update(long delta) {
        if (remainingTime > 0) {
            remainingTime -= delta;
            // Fires on the update that crosses zero: with deltas of 150 the count goes 400, 250,
            // 100, -50 and fires on the third update, so the listener must be set by then.
            if (remainingTime <= 0) {
                listener.slideDelayedDialog();
            }
        }
    }
}
