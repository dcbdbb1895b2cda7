/*
 * Online score features used by the game, with outcomes reported through a ScoreloopListener set
 * beforehand.
 */
package com.quadalix.bubbleunblock.scoreloop;

import com.quadalix.bubbleunblock.achievements.AchievementEngine;

public interface Scoreloop {
    public void setListener(ScoreloopListener listener);
    
    public void showTermsOfService();
    
    public void submitScore();
    
    public void submitAchievements(AchievementEngine engine);
    
    public void openEntryScreen();
}
