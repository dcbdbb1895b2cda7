/*
 * Called once by DialogSlideDelay when its delay runs out.
 */
package com.quadalix.bubbleunblock.ui.anim;

public interface DialogSlideDelayListener {
    public void slideDelayedDialog();
}
