/*
 * A load request that runs a GameLoader for the activity; enqueue builds one and passes it to
 * Engine.invoke.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.loader.LoadReq;
import com.quadalix.engine.core.Engine;

public class GameLoadReq extends LoadReq {
    public GameLoadReq(BubbleUnblockAct act) {
        super(new GameLoader(act));
    }
    
    public static void enqueue(BubbleUnblockAct act) {
        Engine.invoke(new GameLoadReq(act));
    }
}
