/*
 * Queues the main menu screen for loading. Each request wraps a MainMenuLoader built from the
 * activity and config, and enqueue hands it to Engine.invoke. The one-argument form passes a fresh
 * MainMenuLoaderCfg, which leaves the buy level packs flag false.
 */
package com.quadalix.bubbleunblock.menu;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.loader.LoadReq;
import com.quadalix.engine.core.Engine;

public class MainMenuLoadReq extends LoadReq {
    public static void enqueue(BubbleUnblockAct act, MainMenuLoaderCfg cfg) {
        Engine.invoke(new MainMenuLoadReq(act, cfg));
    }

    public static void enqueue(BubbleUnblockAct act) {
        enqueue(act, new MainMenuLoaderCfg());
    }
    
    public MainMenuLoadReq(BubbleUnblockAct act, MainMenuLoaderCfg cfg) {
        super(new MainMenuLoader(act, cfg));
    }
}
