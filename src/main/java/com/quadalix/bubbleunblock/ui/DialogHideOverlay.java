/*
 * Full-screen component that takes every touch-down while a dialog is shown and, when a touch is
 * released inside its bounds, asks its listener to hide the dialog it was last given. show must be
 * called before a release for the listener to get a dialog rather than null; hide only makes the
 * overlay invisible and keeps the dialog reference.
 */
package com.quadalix.bubbleunblock.ui;

public class DialogHideOverlay extends Component {
    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //
    
    // the dialog which is being shown
    private Dialog dialog;
    
    // listener
    private DialogHideOverlayListener listener;
    
    // ---------------------------------------------------------------- construction ---------------------------------------------------------------- //
    public DialogHideOverlay(DialogHideOverlayListener listener) {
        this.listener = listener;
        // The bounds cover the whole screen, so the inside test in onTouchUp covers the full
        // screen area.
        setBounds(Bounds.createFullScreen());
    }

    // ---------------------------------------------------------------- public interface ---------------------------------------------------------------- //
    
    public void show(Dialog dialog) {
        setVisible(true);
        this.dialog = dialog;
    }
    
    public void hide() {
        setVisible(false);
    }
    
    // ---------------------------------------------------------------- helpers ---------------------------------------------------------------- //
    private void notifyListener() {
        // Passes the dialog from the latest show call, which is still null if show was never
        // called.
        listener.hideDialog(dialog);
    }

    // ---------------------------------------------------------------- Component ---------------------------------------------------------------- //
    @Override
    public boolean onTouchDown(float x,
                               float y) {
        // consume touch
        return true;
    }
    
    @Override
    public void onTouchUp(float x,
                          float y) {
        // A release that ends outside the bounds is ignored, even though the touch-down was
        // consumed.
        if (inside(x, y)) {
            notifyListener();
        }
    }
}
