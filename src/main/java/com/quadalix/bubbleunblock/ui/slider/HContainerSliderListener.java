/*
 * Receives the slider and its new current index once a slide has finished.
 */
package com.quadalix.bubbleunblock.ui.slider;

public interface HContainerSliderListener {
    void componentHSlideFinished(HContainerSlider slider, int currentIndex);
}
