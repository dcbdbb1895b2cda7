package com.quadalix.bubbleunblock.levels;

import com.quadalix.bubbleunblock.state.StateProperties;

/**
 * The state of the level list.
 */
class LevelListState
    {
    /**
     * The property's key prefix.
     */
    private static final String PREFIX="level.list"; 
    /**
     * The property representing next level to play.
     */
    private static final String NEXT_LEVEL_NO_PREFIX=PREFIX+".next.no.";
    /**
     * The default next level number.
     */
    private static final int DEFAULT_NEXT_LEVEL_NO=1;
    
    /**
     * The properties state.
     */
    private StateProperties state;
    
    /**
     * Creates a new level list state.
     * 
     * @param state The properties state.
     */
    LevelListState(StateProperties state)
        {
        this.state=state;
        }
    
    /**
     * Gets the key of next level number property for the specified level
     * list.
     * 
     * @param levelListDir The level list directory.
     * 
     * @return
     *     The key of next level number property for the specified level list.
     */
    private String getNextLevelNoProp(String levelListDir)
        {
        // Keyed by directory rather than by name, e.g. dir "1.easy" gives
        // "level.list.next.no.1.easy". Renaming a directory loses its saved progress.
        return NEXT_LEVEL_NO_PREFIX+levelListDir;        
        }
    
    /**
     * Gets the next level number to play.
     * 
     * @param levelListDir The level list directory.
     * 
     * @return The next level number to play.
     */
    int getNextLevelNo(String levelListDir)
        {
        String key=getNextLevelNoProp(levelListDir);
        
        // A list with no saved progress returns 1, so a fresh list allows level 1 to be played.
        return state.getInt(key,DEFAULT_NEXT_LEVEL_NO);
        }
    
    /**
     * Sets the next level number to play.
     * 
     * @param levelListDir The level list directory.
     * @param nextLevelNo  The next level number to play.
     */
    void setNextLevelNo(String levelListDir,int nextLevelNo)
        {
        String key=getNextLevelNoProp(levelListDir);
        
        state.putInt(key,nextLevelNo);
        }
    }
