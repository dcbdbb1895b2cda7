/*
 * Plays a list of top-bar steps one after another on a shared ComponentChangeAnim. anim(states)
 * stores the list and starts its first step. The controller is that animator's listener, so each
 * finished change advances the index and starts the next step until the list runs out. Each step
 * fades the stars bar or the level-number bar in or out, or holds the level-number bar for a fixed
 * delay.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.anim.ComponentChange;
import com.quadalix.bubbleunblock.ui.anim.ComponentChangeAnim;
import com.quadalix.bubbleunblock.ui.anim.ComponentChangeAnimListener;
import com.quadalix.bubbleunblock.ui.anim.ComponentChangeDelay;

class TopBarAnimController implements ComponentChangeAnimListener {
    enum State {
        STARS_FADE_IN,
        STARS_FADE_OUT,
        LEVEL_NO_FADE_IN,
        LEVEL_NO_DELAY,
        LEVEL_NO_FADE_OUT,
    };
    
    private static final long FADE_PERIOD = 300;
    private static final long DELAY_PERIOD = 3000;
    
    private ComponentChangeAnim compChangeAnim;
    private Bar starsBar;
    private Bar levelNoBar;

    private int stateIndex;
    private State[] states;
    
    TopBarAnimController(
        ComponentChangeAnim compChangeAnim,
        Bar                 starsBar,
        Bar                 levelNoBar
    )
    {
        this.compChangeAnim = compChangeAnim;
        this.starsBar = starsBar;
        this.levelNoBar = levelNoBar;
        
        // Registering here ties the progress of the sequence to every change this animator
        // finishes.
        compChangeAnim.setComponentChangeAnimListener(this);
    }
    
    /**
     * The array must hold at least one state, because its first entry starts at once. For example,
     * LEVEL_NO_FADE_IN, LEVEL_NO_DELAY and LEVEL_NO_FADE_OUT ask for 300 + 3000 + 300 = 3600 ms of
     * changes.
     */
    void anim(State[] states) {
        this.states = states;
        stateIndex = 0;
        anim(states[stateIndex]);
    }
    
    private void anim(State state) {
        switch(state) {
        case STARS_FADE_IN:
            compChangeAnim.change(
                starsBar,
                BarAlphaAnim.FADE_IN,
                FADE_PERIOD);
            break;
            
        case STARS_FADE_OUT:
            compChangeAnim.change(
                starsBar,
                BarAlphaAnim.FADE_OUT,
                FADE_PERIOD);
            break;
            
        case LEVEL_NO_FADE_IN:
            compChangeAnim.change(
                levelNoBar,
                BarAlphaAnim.FADE_IN,
                FADE_PERIOD);
            break;
            
        case LEVEL_NO_DELAY:
            compChangeAnim.change(
                levelNoBar,
                ComponentChangeDelay.INSTANCE,
                DELAY_PERIOD);
            break;
        
        case LEVEL_NO_FADE_OUT:            
            compChangeAnim.change(
                levelNoBar,
                BarAlphaAnim.FADE_OUT,
                FADE_PERIOD);
            break;
        }
    }

    @Override
    public void componentChangeStarting(
        Component       component,
        ComponentChange componentChange)
    {
        
    }
    
    @Override
    public void componentChangeFinished(
        Component       component,
        ComponentChange componentChange)
    {
        stateIndex += 1;
        // Stops after the last state and restarts nothing, so the bars stay as the final step left
        // them.
        if (stateIndex < states.length) {
            anim(states[stateIndex]);
        }
    }
}
