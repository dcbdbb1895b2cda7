/*
 * Stores per-level scores and star counts in StateProperties under dotted keys built from a level
 * list's name and a level number, and sums stored scores into a total. The getters return NO_VALUE
 * for any key never written. The total walks every list that LevelList.list returns and, within
 * each, levels 1 through getLevelCount, skipping levels that have no stored score.
 */
package com.quadalix.bubbleunblock.score;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.state.StateProperties;

public class ScoreState {
    /**
     * Default returned by getScore and getStars when nothing is stored; the summing code skips it,
     * so it never lowers a total.
     */
    public static final int NO_VALUE = -1;
    
    private static final String PREFIX = "score";
    private static final String LEVEL_PREFIX = "level";
    private static final String STARS_SUFFIX = "stars";
    private static final String SCORE_SUFFIX = "score";
    
    private StateProperties state;
    
    public ScoreState(StateProperties state) {
        this.state = state;
    }
    
    /**
     * For a list named "easy", level 3 and SCORE_SUFFIX this yields "score.level.easy.3.score";
     * score and stars for one level differ only in the last segment.
     */
    private String getLevelPropName(LevelList levels,int level,String suffix) {
        return PREFIX + "." + LEVEL_PREFIX + "." + levels.getName() + "." +
                level +
                "." +
                suffix;
    }
    
    public void setScore(LevelList levels,int level,int score) {
        String propName = getLevelPropName(levels,level,SCORE_SUFFIX);
        state.putInt(propName,score);
    }
    
    public int getScore(LevelList levels,int level) {
        String propName = getLevelPropName(levels,level,SCORE_SUFFIX);
        return state.getInt(propName,NO_VALUE);
    }
    
    public void setStars(LevelList levels,int level,int stars) {
        String propName = getLevelPropName(levels,level,STARS_SUFFIX);
        state.putInt(propName,stars);
    }
    
    public int getStars(LevelList levels,int level) {
        String propName = getLevelPropName(levels,level,STARS_SUFFIX);
        return state.getInt(propName,NO_VALUE);
    }
    
    /**
     * Levels are numbered from 1, so the bound is inclusive; with three levels holding 100,
     * nothing and 50, the sum is 150.
     */
    private int getScore(LevelList levels) {
        int score = 0;
        for (int level = 1;level <= levels.getLevelCount();level++) {
            int levelScore = getScore(levels,level);
            if (levelScore != NO_VALUE) {
                score += levelScore;
            }
        }
        
        return score;
    }
    
    /**
     * The level lists are rebuilt from assets and state on every call, so each call sums whatever
     * lists LevelList.list returns at that moment.
     */
    public int getTotalScore(AssetManager assets) {
        LevelList[] allLevels = LevelList.list(assets,state);
        int score = 0;
        for (LevelList levels : allLevels) {
            score += getScore(levels);
        }
        
        return score;
    }
}
