package com.quadalix.bubbleunblock.ui;

/**
 * Callback through which the overlay asks for a dialog to be hidden.
 */
public interface DialogHideOverlayListener {
    public void hideDialog(Dialog dialog);
}
