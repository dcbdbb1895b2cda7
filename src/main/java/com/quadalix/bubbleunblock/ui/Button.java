package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

/**
 * A simple button, a label which reacts on being pressed on.
 */
public class Button extends Label {
// private --------------------------------------------------------------------
    private ActionListener listener;
// ----------------------------------------------------------------------------
    private long actionTime = UIActionAnim.NO_TIME;
    /**
     * This is the scaled text height during the press animation. It equals height when the button
     * is idle.
     */
    private float actionHeight;
// public ---------------------------------------------------------------------

    /**
     * Creates a button.
     * 
     * @param font The font used to draw the label.
     * @param text The text of the label.
     */
    public Button(Font font, String text) {
        super(font, text);
    }

    /**
     * Creates a button.
     * 
     * @param font   The font used to draw the button.
     * @param text   The text of the button.
     * @param height The height of the button.
     */
    public Button(Font font, String text, float height) {
        super(font, text, height);
    }

    /**
     * Creates a button.
     * 
     * @param font     The font used to draw the button.
     * @param text     The text of the button.
     * @param listener The button action listener.
     */
    public Button(Font font, String text, ActionListener listener) {
        super(font, text);
        setActionListener(listener);
    }
// protected ------------------------------------------------------------------

    /**
     * Called when this button is being pressed. 
     */
    protected void actionPerformed() {
        // This starts a 100 ms press animation. actionTime is -1 when idle; otherwise it holds the
        // milliseconds left.
        actionTime = UIActionAnim.ANIM_PERIOD;

        actionHeight = height;
        updateLabelLocation();
    }
// ----------------------------------------------------------------------------

    /**
     * Sets the button action listener.
     * 
     * @param listener The button action listener.
     */
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchDown(float x, float y) {
        // Every press is claimed, so the container forwards the matching release to this button.
        return true;
    }

    @Override
    public void onTouchUp(float x, float y) {
        // The button fires only when released inside it, so dragging off before release cancels
        // the press.
        if (inside(x, y)) {
            actionPerformed();
        }
    }

    private void drawActionText(GL10 gl) {
        // get text size for action height
        float requiredWidth = font.getWidth(text, actionHeight);

        // get text size for given height
        float actualWidth = font.getWidth(text, height);

        // calculate extra width and height
        float extraWidth = (requiredWidth - actualWidth) / 2;
        // These offsets centre the scaled text on the unscaled text. For example, height 0.1 with
        // actionHeight 0.12 moves the text down by 0.01 and left by half the extra width.
        float extraHeight = (actionHeight - height) / 2;

        font.draw(
            gl, location.x - extraWidth, location.y - extraHeight, 
            text, actionHeight, color);
    }

    @Override
    protected void drawText(GL10 gl) {
        if (actionTime == UIActionAnim.NO_TIME) {
            super.drawText(gl);
        }
        else {
            drawActionText(gl);
        }
    }

    @Override
    public void update(long dt) {
        if (actionTime != UIActionAnim.NO_TIME) {
            actionTime -= dt;

            // The listener is called only when the animation ends, not at the moment of release.
            if (actionTime <= 0) {
                actionTime = UIActionAnim.NO_TIME;

                actionHeight = height;
                updateLabelLocation();

                if (listener != null) {
                    listener.actionPerformed(this);
                }
            }
            else {
                // calculate time
                float time = 1.0f - (float)actionTime / UIActionAnim.ANIM_PERIOD;
                // time runs from 0 to 1 over the 100 ms; with 75 ms left it is 0.25.
                float animHeight = UIActionAnim.getAnimHeight(time);
                actionHeight = height * animHeight;
                updateLabelLocation();
            }
        }
    }
}
