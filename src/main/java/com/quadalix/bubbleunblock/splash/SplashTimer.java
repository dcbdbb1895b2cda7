/*
 * Counts down a fixed delay through model updates, then enqueues the main menu load and asks the
 * engine to remove this model.
 */
package com.quadalix.bubbleunblock.splash;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.menu.MainMenuLoadReq;
import com.quadalix.engine.core.AbstractModel;
import com.quadalix.engine.core.Engine;

import javax.microedition.khronos.opengles.GL10;

public class SplashTimer extends AbstractModel {
    private static final long PERIOD = 1500;
    private BubbleUnblockAct act;
    private long remaining;
    
    public SplashTimer(BubbleUnblockAct act) {
        remaining = PERIOD;
        this.act = act;
    }
    
    // ----------------------------------------------------------------------------
    // AbstractModel
    // ----------------------------------------------------------------------------
    @Override
    public void modelUpdate(GL10 gl, long timeDiff) {
        // Example: with updates of 16 each, remaining drops from 1500 to -4 on the 94th call,
        // which triggers the switch.
        remaining -= timeDiff;
        if (remaining <= 0) {
            MainMenuLoadReq.enqueue(act);
            Engine.removeModel3D(this);
        }
    }
}
