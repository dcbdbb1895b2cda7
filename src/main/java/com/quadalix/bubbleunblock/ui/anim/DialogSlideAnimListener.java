/*
 * Callbacks on the first frame and after the final position of a DialogSlideAnim.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Dialog;

public interface DialogSlideAnimListener {
    public void dialogSlideStarting(Dialog dialog,DialogSlide dialogSlide);
    
    public void dialogSlideFinished(Dialog dialog,DialogSlide dialogSlide);
    
}
