/*
 * Stores which main menu screen is current, and the chosen level list name, in StateProperties
 * under keys that begin with the menu prefix. The int constants 0 to 4 are the screen indices.
 */
package com.quadalix.bubbleunblock.menu;

import com.quadalix.bubbleunblock.state.StateProperties;

public class MenuState {
    public static final String PREFIX = "menu";   
    
    static final int TITLE_MENU = 0;
    static final int OPTIONS_MENU = 1;
    static final int DIFFICULTY_MENU = 2;
    static final int LEVEL_SEL_MENU = 3;
    static final int CREDITS_MENU = 4;
    
    private static final String PROP_MENU = PREFIX + ".current";
    private static final String PROP_LEVEL_LIST = PREFIX + ".level.list";
    
    private StateProperties state;
    
    public MenuState(StateProperties state) {
        this.state = state;
    }
    
    void setMenu(int index) {
        state.putInt(PROP_MENU, index);
    }
    
    public void setDifficultyMenu() {
        setMenu(DIFFICULTY_MENU);
    }
    
    int getMenu() {
        // With nothing stored this falls back to TITLE_MENU, which is 0.
        return state.getInt(PROP_MENU, TITLE_MENU);
    }
    
    void setLevelList(String levelListName) {
        state.putString(PROP_LEVEL_LIST, levelListName);
    }
    
    /**
     * Callers can check this first, since loadLevelList simply reads the stored key.
     */
    boolean hasLevelList() {
        return state.hasString(PROP_LEVEL_LIST);
    }
    
    String loadLevelList() {
        return state.getString(PROP_LEVEL_LIST);
    }
}
