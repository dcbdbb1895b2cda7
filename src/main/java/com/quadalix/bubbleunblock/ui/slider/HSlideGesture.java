/*
 * Turns one full-screen touch into either a single left or right swipe or a tap. The first move
 * whose horizontal distance from the touch-down point reaches triggerDelta reports one swipe, and
 * a touch released without a swipe reports a tap at the release point.
 */
package com.quadalix.bubbleunblock.ui.slider;

import com.quadalix.bubbleunblock.ui.Component;

public class HSlideGesture extends Component {
    private static final float TRIGGER_DELTA = 0.1f;

    private HSlideGestureListener listener;
    private float touchX;
    private boolean eventFired;
    private float triggerDelta = TRIGGER_DELTA;

    public HSlideGesture() {
        bounds.setFullScreen();
    }
    
    public void setHSlideGestureListener(HSlideGestureListener listener) {
        this.listener = listener;
    }
    
    @Override
    public boolean onTouchDown(float x,float y) {
        boolean consumed = false;
        if (isVisible() && isEnabled()) {
            touchX = x;
            // Each new touch may report one swipe again.
            eventFired = false;
            consumed = true;
        }
        return consumed;
    }
    
    @Override
    public void onTouchMove(float x,float y) {
        // A positive delta means the finger moved left: down at 0.5 and a move to 0.38 give about
        // 0.12, which reaches 0.1 and reports leftSlideGesture.
        float delta = touchX - x;
        if (Math.abs(delta) >= triggerDelta) {
            if (eventFired) {
                return;
            }
            if (delta > 0) {
                listener.leftSlideGesture(this);
            } else {
                listener.rightSlideGesture(this);
            }
            eventFired = true;
        }
    }
    
    @Override 
    public void onTouchUp(float x,float y) {
        if (!eventFired) {
            listener.touchSlideGesture(this, x, y);
        }
    }
}
