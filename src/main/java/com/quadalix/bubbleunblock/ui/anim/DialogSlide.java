/*
 * Sets a dialog's vertical position at progress t for DialogSlideAnim.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Dialog;

public interface DialogSlide {
    public void slide(Dialog dialog,float t);
}
