/*
 * Callbacks for a left swipe, a right swipe, or a tap with its release coordinates.
 */
package com.quadalix.bubbleunblock.ui.slider;

public interface HSlideGestureListener {
    void leftSlideGesture(HSlideGesture gesture);
    void rightSlideGesture(HSlideGesture gesture);
    void touchSlideGesture(HSlideGesture gesture,float x,float y);
}
