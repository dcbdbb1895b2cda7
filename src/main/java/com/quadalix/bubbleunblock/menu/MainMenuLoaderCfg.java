package com.quadalix.bubbleunblock.menu;

/**
 * Configuration for loading the main menu screen.
 */
public class MainMenuLoaderCfg {
    /**
     * Defaults to false.
     */
    private boolean showBuyLevelPacksDialog;
    
    /**
     * Enables "buy level packs" dialog.
     */
    public void setShowBuyLevelPacksDialog(boolean show) {
        this.showBuyLevelPacksDialog = show;
    }
    
    /**
     * Package-private: only the menu package reads this flag.
     */
    boolean getShowBuyLevelPacksDialog() {
        return showBuyLevelPacksDialog;
    }
}
