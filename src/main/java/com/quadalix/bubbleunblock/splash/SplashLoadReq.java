/*
 * Wraps a SplashLoader for the given activity in a LoadReq; enqueue builds one and passes it to
 * Engine.invoke to be run.
 */
package com.quadalix.bubbleunblock.splash;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.loader.LoadReq;
import com.quadalix.engine.core.Engine;

public class SplashLoadReq extends LoadReq {
    public SplashLoadReq(BubbleUnblockAct act) {
        super(new SplashLoader(act));        
    }

    public static void enqueue(BubbleUnblockAct act) {
        Engine.invoke(new SplashLoadReq(act));
    }
}
