package com.quadalix.bubbleunblock.scoreloop;

/**
 * Callbacks from the Scoreloop implementation, one for each outcome of each request.
 */
public interface ScoreloopListener {
    public void scoreloopTermsOfServiceFinished(boolean accepted);
    
    public void scoreloopScoreSubmitted();
    
    public void scoreloopScoreSubmitFailed(Exception reason);
    
    public void scoreloopAchievementsSubmitFailed(Exception reason);   
    
    public void scoreloopAchievementsSubmitted();
}
