package com.quadalix.bubbleunblock.levels;

import com.quadalix.bubbleunblock.state.StateProperties;

/**
 * Typed accessors over the properties read from a level list's levels.props asset. Per-level keys
 * append the level number, so level 3 uses "min.moves.3", "min.solve.time.3" and "tutor.3".
 */
public class LevelListProps
    {
    /**
     * The property representing locked status of the level list.
     */
    private static final String PROP_LOCKED="locked";
    /**
     * The property representing maximum time.
     */
    private static final String PROP_MAX_TIME="max.time";
    /**
     * The property of the difficulty button character.
     */
    private static final String PROP_DIFF_BUTTON_CHAR="diff.button.char";
    /**
     * The prefix of a property representing minimum number of moves for 3 star. 
     */
    private static final String PROP_MIN_MOVES_PREFIX="min.moves.";
    /**
     * The prefix of a property representing minimum solve time for 3 star.
     */
    private static final String PROP_MIN_SOLVE_TIME_PREFIX="min.solve.time.";
    /**
     * The property representing the factor for calculating 2 stars.
     */
    private static final String PROP_2STAR_FACTOR="2star.factor";
    /**
     * The property representing the factor for calculating 1 star.
     */
    private static final String PROP_1STAR_FACTOR="1star.factor";
    /**
     * The property representing background texture for the level list.
     */
    private static final String PROP_BG_TEX="bg.tex";
    /**
     * The property representing music's resource.
     */
    private static final String PROP_MUSIC_RES="musicres";
    /**
     * The prefix of the property representing name of the level tutor for
     * a level.
     */
    private static final String LEVEL_TUTOR_PREFIX="tutor";
    
    /**
     * The property state.
     */
    private StateProperties state;

    /**
     * Creates a new level list properties.
     * 
     * @param state The state of properties.
     */
    public LevelListProps(StateProperties state)
        {
        // No copy is made, so the setters change the same object that LevelList holds.
        this.state=state;
        }
    
    /**
     * Gets the property's key of the specified level's minimum number of
     * moves.
     * 
     * @param levelNo The level number.
     * @return The property's key of the specified level's minimum number
     *         of moves.
     */
    private String getLevelMinMovesKey(int levelNo)
        {    
        // For example, level 12 gives "min.moves.12"; the prefix already ends with a dot.
        return PROP_MIN_MOVES_PREFIX+levelNo;
        }

    /**
     * Gets the property's key of the specified level's minimum solve time.
     * 
     * @param levelNo The level number.
     * @return The property's key of the specified level's minimum solve time.
     */
    private String getLevelMinSolveTimeKey(int levelNo)
        {
        return PROP_MIN_SOLVE_TIME_PREFIX+levelNo;
        }
    
    /**
     * Sets the maximum time this level list can be played.
     * 
     * @param maxTime The maximum time this level list can be played.
     */
    public void setMaxTime(int maxTime)
        {
        // A stored -1 reads back as missing in getMaxTime.
        state.putInt(PROP_MAX_TIME,maxTime);
        }
    
    /**
     * Gets the maximum time this level list can be played.
     * 
     * @return The maximum time this level list can be played.
     * @throws IllegalStateException
     *     Thrown if the level list does not have set its maximum time.
     */
    public int getMaxTime()
        {
        // -1 marks a missing value, so a stored -1 is also treated as missing and throws.
        int maxTime=state.getInt(PROP_MAX_TIME,-1);
        if (maxTime==-1)
            {
            throw new IllegalStateException();
            }
        
        return maxTime;
        }
    
    /**
     * Sets the minimum number of moves to achieve 3 stars for the specified
     * level.
     * 
     * @param levelNo  The level number.
     * @param minMoves The minimum number of moves to achieve 3 stars for the
     *                 specified level.
     */
    public void setLevelMinMoves(int levelNo,int minMoves)
        {
        state.putInt(getLevelMinMovesKey(levelNo),minMoves);
        }
    
    /**
     * Removes the minimum number of moves to achieve 3 stars for the specified
     * level.
     * 
     * @param levelNo The level number.
     */
    public void removeLevelMinMoves(int levelNo)
        {
        // After removal, getLevelMinMoves(levelNo) throws and the overload with a default returns
        // that default.
        state.removeInt(getLevelMinMovesKey(levelNo));
        }
    
    /**
     * Gets the minimum number of moves to achieve 3 stars for the specified
     * level.
     * 
     * @param levelNo      The level number.
     * @param defaultValue The default value if no such a property.
     * @return The minimum number of moves to achieve 3 stars for the specified
     *         level.
     */
    public int getLevelMinMoves(int levelNo,int defaultValue)
        {
        return state.getInt(getLevelMinMovesKey(levelNo),defaultValue);
        }

    /**
     * Gets the minimum number of moves to achieve 3 stars for the specified
     * level.
     * 
     * @param levelNo      The level number.
     * @return The minimum number of moves to achieve 3 stars for the specified
     *         level.
     * @throws IllegalStateException
     *     Thrown if no such property exists.
     */
    public int getLevelMinMoves(int levelNo)
        {
        // This uses the same -1 sentinel as getMaxTime: an absent value or a stored -1 throws
        // IllegalStateException.
        int minMoves=getLevelMinMoves(levelNo,-1);
        if (minMoves==-1)
            {
            throw new IllegalStateException();
            }
        return minMoves;
        }
    
    /**
     * Sets the minimum solve time to achieve 3 stars for the specified level.
     * 
     * @param levelNo      The level number.
     * @param minSolveTime The minimum solve time to achieve 3 stars for the
     *                     specified level.
     */
    public void setLevelMinSolveTime(int levelNo,int minSolveTime)
        {
        state.putInt(getLevelMinSolveTimeKey(levelNo),minSolveTime);
        }
    
    /**
     * Removes the minimum solve time to achieve 3 stars for the specified
     * level.
     * 
     * @param levelNo      The level number.
     */
    public void removeLevelMinSolveTime(int levelNo)
        {
        // After removal, getLevelMinSolveTime returns the default the caller passes.
        state.removeInt(getLevelMinSolveTimeKey(levelNo));
        }
    
    /**
     * Gets the minimum solve time to achieve 3 stars for the specified level.
     * 
     * @param levelNo      The level number.
     * @param defaultValue The default value if no such a property.
     * @return The minimum solve time to achieve 3 stars for the specified
     *         level.
     */
    public int getLevelMinSolveTime(int levelNo,int defaultValue)
        {
        // There is no throwing variant, so callers must pick the value used when the property is
        // missing.
        return state.getInt(getLevelMinSolveTimeKey(levelNo),defaultValue);
        }

    /**
     * Sets the background texture.
     * 
     * @param bgTex The background texture.
     */
    public void setBgTex(String bgTex)
        {
        state.putString(PROP_BG_TEX,bgTex);
        }
    
    /**
     * Gets the background texture.
     * 
     * @return The background texture.
     */
    public String getBgTex()
        {
        return state.getString(PROP_BG_TEX);
        }
    
    /**
     * Sets the character being drawn on the difficulty button.
     * 
     * @param buttonChar The character being drawn on the difficulty button.
     */
    public void setDifficultyButtonChar(char buttonChar)
        {
        state.putChar(PROP_DIFF_BUTTON_CHAR,buttonChar);
        }
    
    /**
     * Gets the character being drawn on the difficulty button.
     * 
     * @return The character being drawn on the difficulty button.
     */
    public char getDifficultyButtonChar()
        {
        return state.getChar(PROP_DIFF_BUTTON_CHAR);
        }
    
    /**
     * Gets the locked state of the level list.
     * 
     * @return {@code true} if the level list is locked, {@code false}
     *          otherwise.
     */
    public boolean getLocked()
        {
        // A list with no "locked" entry counts as locked.
        return state.getBoolean(PROP_LOCKED,true);
        }
    
    /**
     * Sets the locked state of this level list.
     * 
     * @param locked The locked state of this level list.
     */
    public void setLocked(boolean locked)
        {
        state.putBoolean(PROP_LOCKED,locked);
        }
    
    /**
     * Gets the 2 star factor.
     * 
     * @return
     *     The 2 star factor.
     * @throws IllegalStateException
     *     Thrown if the level list does not have set its 2 star factor.     
     */
    public int get2StarFactor()
        {
        int factor=state.getInt(PROP_2STAR_FACTOR,-1);
        // An absent value or a stored -1 throws, as in getMaxTime.
        if (factor==-1) throw new IllegalStateException();
        return factor;
        }
    
    /**
     * Sets the 2 star factor.
     * 
     * @param factor
     *     The 2 star factor.
     */
    public void set2StarFactor(int factor)
        {
        state.putInt(PROP_2STAR_FACTOR,factor);
        }
    
    /**
     * Gets the 1 star factor.
     * 
     * @return
     *     The 1 star factor.
     * @throws IllegalStateException
     *     Thrown if the level list does not have set its 1 star factor.     
     */
    public int get1StarFactor()
        {
        int factor=state.getInt(PROP_1STAR_FACTOR,-1);
        // An absent value or a stored -1 throws, as in getMaxTime.
        if (factor==-1) throw new IllegalStateException();
        return factor;
        }
    
    /**
     * Sets the 1 star factor.
     * 
     * @param factor The 1 star factor.
     */
    public void set1StarFactor(int factor)
        {
        state.putInt(PROP_1STAR_FACTOR,factor);
        }
    
    /**
     * Gets the resource of music played in the level list.
     * 
     * @return The resource of music played in the level list.
     */
    public String getMusicRes()
        {
        return state.getString(PROP_MUSIC_RES);
        }
    
    /**
     * Sets the resource of music played in the level list.
     * 
     * @param musicRes The resource of music played in the level list.
     */
    public void setMusicRes(String musicRes)
        {
        state.putString(PROP_MUSIC_RES,musicRes);
        }
    
    /**
     * Gets the key of level tutor property.
     * 
     * @param levelNo The level number.
     * @return
     *     The key of level tutor property.
     */
    private String getLevelTutorKey(int levelNo)
        {
        // Unlike the other prefixes, LEVEL_TUTOR_PREFIX has no trailing dot, so one is added here.
        // For example, level 5 gives "tutor.5".
        return LEVEL_TUTOR_PREFIX+"."+Integer.toString(levelNo);
        }
    
    /**
     * Sets the level tutor for the specified level. 
     * 
     * @param  levelNo   The level number.
     * @param  tutorName The level tutor name.
     */
    public void setLevelTutor(int levelNo,String tutorName)
        {
        state.putString(getLevelTutorKey(levelNo),tutorName);
        }
    
    /**
     * Gets the level tutor name for the specified level.
     * 
     * @param levelNo The level number.
     * @return The level tutor name for the specified level.
     */
    public String getLevelTutor(int levelNo)
        {
        return state.getString(getLevelTutorKey(levelNo));
        }
    }
