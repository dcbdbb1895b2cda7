/*
 * Runs the level-complete score tally as a timed animation in three phases. First the star score
 * counts down into the final score, then the time score does the same, and then the final label
 * fades in. start() arms the first phase, and update(td), called each frame, spends elapsed time,
 * switches phase when a phase's time runs out, and pushes texts and alphas into the dialog. The
 * phase and its remaining time are the only state, and both start() and update() hold the object's
 * lock while they change it.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.Component;

class LevelComplAnim extends Component {
    /**
     * Marks that no phase timer is running; animTime keeps this value until start() is called.
     */
    private static final long NO_TIME = -1;
    
    private static final long ANIM_PERIOD = 1500;
    /**
     * Fraction of a phase, at each end, over which the counter fades in or out.
     */
    private static final float FADE_LENGTH = 0.2f;

    private enum State {
        NO_ACTION,
        STAR_SCORING,
        TIME_SCORING,
        FINAL_SCORE
    };
    
    private LevelComplDialog dialog;
    private GameScoring scoring;
    
    private State state = State.NO_ACTION;
    private long animTime = NO_TIME;
    
    LevelComplAnim(LevelComplDialog dialog,GameScoring scoring) {
        this.dialog = dialog;
        this.scoring = scoring;
    }

    void setEarnedCoins(int earnedCoins) {
        
    }
    
    synchronized void start() {
        state = State.STAR_SCORING;
        animTime = ANIM_PERIOD;
    }
    
    /**
     * Clamps the shown value to the scoring's final score so the label never goes past it.
     */
    private void updateFinalScoreLabel(int finalScore) {
        if (finalScore > scoring.getFinalScore()) {
            finalScore = scoring.getFinalScore();
        }
            
        dialog.setScoreText(Integer.toString(finalScore));
    }
    
    private void countStars(float t) {
        int countedStars = (int)(scoring.getStarScore()*t);
        
        dialog.setCounterText(StrRes.get("level_compl_anim_star_score"));
        dialog.setCounterValue(Integer.toString(countedStars));

        int finalScore = scoring.getStarScore() - countedStars;
        updateFinalScoreLabel(finalScore);
        
        // t runs from 1 down to 0, so a small ta fades the counter in at the start of the phase
        // and a small t fades it out at the end; e.g. t=0.9 gives alpha 0.1/0.2=0.5.
        float ta = 1.0f-t;
        if (ta < FADE_LENGTH) {
            dialog.setCounterAlpha(ta/FADE_LENGTH);
        }
        else if (t < FADE_LENGTH) {
            dialog.setCounterAlpha(t/FADE_LENGTH);
        }
        else {
            dialog.setCounterAlpha(1.0f);
        }
    }
    
    /**
     * Shows the end values of the star phase (counter 0, final equal to the star score) and then
     * rearms the timer. Any time past zero is dropped because animTime is reset rather than added
     * to.
     */
    private void starCountingFinished() {
        countStars(0.0f);
        
        state = State.TIME_SCORING;
        animTime = ANIM_PERIOD;
    }
    
    private void countTime(float t) {
        int countedTime = (int)(scoring.getTimeScore()*t);
        
        dialog.setCounterText(StrRes.get("level_compl_anim_time_score"));
        dialog.setCounterValue(Integer.toString(countedTime));

        // The star score is already fully counted, so the final value rises from it as the counter
        // drops; e.g. stars 300, time 200 and t=0.25 show 50 counted and 450 final.
        int finalScore = 
            scoring.getStarScore() + 
            scoring.getTimeScore() - 
            countedTime;
        updateFinalScoreLabel(finalScore);        

        float ta = 1.0f-t;
        if (ta < FADE_LENGTH) {
            dialog.setCounterAlpha(ta/FADE_LENGTH);
        }
        else if (t < FADE_LENGTH) {
            dialog.setCounterAlpha(t/FADE_LENGTH);
        }
        else {
            dialog.setCounterAlpha(1.0f);
        }
    }
    
    private void timeCountingFinished() {
        countTime(0.0f);

        state = State.FINAL_SCORE;
        animTime = ANIM_PERIOD;
    }

    private void animFinalScore(float t) {
        dialog.setCounterValue("");
        
        float ta = 1.0f-t;
        if (ta < FADE_LENGTH) {
            dialog.setFinalLabelAlpha(ta/FADE_LENGTH);
        }
        else {
            dialog.setFinalLabelAlpha(1.0f);
        }        
    }    
    
    @Override
    public synchronized void update(long td) {
        if (state == State.NO_ACTION) {
            return;
        }

        // update time
        animTime -= td;
        // Only the star and time phases hand over. In FINAL_SCORE animTime keeps falling below
        // zero, so t goes negative, ta exceeds 1 and the final label stays fully opaque.
        if (animTime <= 0) {
            // finished
            if (state == State.STAR_SCORING) {
                starCountingFinished();
            }
            else if (state == State.TIME_SCORING) {
                timeCountingFinished();
            }
        }
        
        float t = animTime/(float)ANIM_PERIOD;
        if (state == State.STAR_SCORING) {
            countStars(t);
        }
        else if (state == State.TIME_SCORING) {
            countTime(t);
        }
        else if (state == State.FINAL_SCORE) {
            animFinalScore(t);            
        }
    }
}
