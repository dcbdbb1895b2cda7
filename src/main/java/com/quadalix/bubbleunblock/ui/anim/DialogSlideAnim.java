/*
 * Slides one dialog along a given vertical path over a fixed period set at construction. slide
 * stores the dialog and the path, then starts the Animator timer. Each frame places the dialog at
 * the current progress, and the end call applies t = 1 so it lands exactly at the path's end. An
 * optional listener hears the start and the finish.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Dialog;

public class DialogSlideAnim extends Animator {
    // ========================================================================
    // variables
    // ========================================================================
    private long period;
    
    private DialogSlideAnimListener listener;
    
    private Dialog dialog;
    
    private DialogSlide dialogSlide;
    
    // ========================================================================
    // DialogSlideAnim
    // ========================================================================
    public DialogSlideAnim(long period) {
        this.period = period;
    }
        
    public void setDialogSlideAnimListener(
        DialogSlideAnimListener listener) {
        this.listener = listener;
    }
    
    /**
     * Calling again mid-run swaps the dialog and path and restarts the timer, so a dialog left
     * mid-path stays where it was.
     */
    public void slide(Dialog dialog,DialogSlide dialogSlide) {
        this.dialog = dialog;
        this.dialogSlide = dialogSlide;
        
        animate(period);
    }
    
    // ========================================================================
    // Animator
    // ========================================================================
    @Override
    protected void animStart() {
        if (listener != null) {
            listener.dialogSlideStarting(dialog,dialogSlide);
        }
    }
    
    @Override
    protected void animEnd() {
        // The end position is applied before the listener is told.
        dialogSlide.slide(dialog,1);
        if (listener != null) {
            listener.dialogSlideFinished(dialog,dialogSlide);
        }
    }
    
    @Override
    protected void animPerform(float t) {
        dialogSlide.slide(dialog,t);
    }
}
