package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.texture.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * Image that takes input and reports taps: every touch-down is consumed, and a release inside the
 * bounds calls the action listener with this button.
 */
public class ImageButton extends Image {
    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //

    // the listener
    private ActionListener listener;
    
    // ---------------------------------------------------------------- construction ---------------------------------------------------------------- //
    public ImageButton(GL10 gl, Texture texture, TexRect texRect) {
        super(gl, texture, texRect);
        // Undoes the disabled state that Image sets while it is constructed.
        setEnabled(true);
    }

    // ---------------------------------------------------------------- public interface ---------------------------------------------------------------- //
    
    /**
     * Sets the button action listener.
     * 
     * @param listener The listener.
     */
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
    
    // ---------------------------------------------------------------- Component ---------------------------------------------------------------- //
    @Override
    public boolean onTouchDown(float x, float y) {
        return true;
    }

    @Override
    public void onTouchUp(float x,
                          float y) {
        // A release outside the bounds, or with no listener set, does nothing, so the listener is
        // optional.
        if (inside(x, y) && (listener != null)) {
            listener.actionPerformed(this);
        }
        
    }
}
