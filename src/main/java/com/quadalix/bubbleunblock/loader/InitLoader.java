package com.quadalix.bubbleunblock.loader;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.game.GameLoadReq;
import com.quadalix.bubbleunblock.init.InitState;
import com.quadalix.bubbleunblock.splash.SplashLoadReq;

/**
 * Creates the initial loading request basing on the current state.
 */
public class InitLoader
    {
    private BubbleUnblockAct act;
    
    /**
     * Creates the initial loader.
     * 
     * @param act The activity.
     */
    public InitLoader(BubbleUnblockAct act)
        {
        this.act=act;
        }
    
    /**
     * Gets the loading request.
     * 
     * @return
     *     The loading request.
     */
    public LoadReq getLoadReq()
        {
        InitState initState=new InitState(act.getState());
        // The app-start flag is set on the shared state before the saved loader name is read.
        initState.setAppStart(true);
        
        String loader=initState.getLoader();
        LoadReq loadReq=null;
        // No saved loader, or the main menu, starts at the splash screen. Any name other than
        // these two and "Game" is a load error.
        if (loader==null || "MainMenu".equals(loader))
            {
            loadReq=new SplashLoadReq(act);
            }
        else if ("Game".equals(loader))
            {
            loadReq=new GameLoadReq(act);
            }
        else
            {
            throw new LoadException("Unknown loader "+loader+" in state");
            }
        
        return loadReq;
        }
    }
