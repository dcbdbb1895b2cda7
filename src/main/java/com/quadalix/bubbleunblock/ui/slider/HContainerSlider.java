/*
 * Shows one child of a Container at a time and moves between neighbouring children with a
 * horizontal ComponentSlideAnim. setContainer hides every child except the chosen one. next and
 * previous record the target in dstIndex and start a slide, and the animation, advanced by update
 * each frame, calls back componentSlideStarting and componentSlideFinished. Only the finished
 * callback copies dstIndex into currentIndex and notifies the HContainerSliderListener, so index
 * queries during a slide still report the source.
 */
package com.quadalix.bubbleunblock.ui.slider;

import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.anim.ComponentSlide;
import com.quadalix.bubbleunblock.ui.anim.ComponentSlideAnim;
import com.quadalix.bubbleunblock.ui.anim.ComponentSlideAnimListener;
import com.quadalix.bubbleunblock.ui.anim.ComponentSlideDir;

public class HContainerSlider extends Component 
implements ComponentSlideAnimListener {
    private static final int NO_INDEX = -1;

    private Container container;
    private int currentIndex;
    /**
     * Index the running slide is heading to, and NO_INDEX whenever no slide is in progress.
     */
    private int dstIndex = NO_INDEX;
    private ComponentSlideAnim componentSlideAnim;
    private HContainerSliderListener listener;

    public HContainerSlider(long period) {
        componentSlideAnim = new ComponentSlideAnim(period);
        componentSlideAnim.setCompSlideAnimListener(this);
    }
    
    /**
     * Must run before next, previous or getComponent, and currentIndex must be a valid position in
     * the container.
     */
    public void setContainer(Container container, int currentIndex) {
        this.container = container;
        this.currentIndex = currentIndex;
        init();
    }
    
    public void setHContainerSliderListener(HContainerSliderListener listener) {
        this.listener = listener;
    }
    
    public Container getContainer() {
        return container;
    }
    
    /**
     * Hides all children first and then shows only currentIndex, so one child is visible when
     * idle.
     */
    private void init() {
        for (int n = 0;n < container.size();n++) {
            container.get(n).setVisible(false);
        }
        container.get(currentIndex).setVisible(true);
    }
    
    private void slideToDst(ComponentSlide componentSlide) {
        Component src = container.get(currentIndex);
        Component dst = container.get(dstIndex);

        componentSlideAnim.slide(src, dst, componentSlide);
    }
    
    public void next() {
        // A second request while a slide runs is dropped rather than queued, since dstIndex holds
        // only one target.
        if (componentSlideAnim.isInProgress()) {
            return;
        }
        // Stops at the last child: with three children and currentIndex 2, the test 2 >= 2 is true
        // and nothing happens.
        if (currentIndex >= (container.size() - 1)) {
            return;
        }
        dstIndex = currentIndex + 1;
        slideToDst(ComponentSlideDir.LEFT);
    }

    public void previous() {
        if (componentSlideAnim.isInProgress()) {
            return;
        }
        if (currentIndex <= 0) {
            return;
        }
        dstIndex = currentIndex - 1;
        slideToDst(ComponentSlideDir.RIGHT);
    }
    
    @Override
    public void update(long time) {
        // The slide advances only when this is called each frame with the elapsed time.
        componentSlideAnim.update(time);
    }
    
    public boolean isInProgress() {
        return componentSlideAnim.isInProgress();
    }
    
    public Component getComponent() {
        return container.get(currentIndex);
    }
    
    public int getCurrentIndex() {
        return currentIndex;
    }
    
    // --- ComponentSlideAnimListener -----------------------------------------
    
    @Override
    public void componentSlideStarting(Component src, Component dst) {
        src.setEnabled(false);
        dst.setVisible(true);
    }
    
    @Override
    public void componentSlideFinished(Component src, Component dst) {
        // The target is committed before notifying, so the listener and getCurrentIndex see the
        // new index.
        currentIndex = dstIndex;
        dstIndex = NO_INDEX;
        src.setVisible(false);
        dst.setEnabled(true);
        if (listener != null) {
            listener.componentHSlideFinished(this,currentIndex);
        }
    }
}
