/*
 * Connects the game to the Scoreloop client: it shows the terms of service, submits the total of
 * all stored level scores, syncs locally gained achievements and opens the entry screen. Every
 * request is asynchronous, and its outcome reaches the single ScoreloopListener through observer
 * callbacks. Achievements go through a chain: load the remote list, then submit one pending
 * achievement at a time, with each success callback picking the next until none remain or one
 * fails.
 */
package com.quadalix.bubbleunblock.scoreloop;

import android.content.Intent;
import android.util.Log;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.achievements.AchievementEngine;
import com.quadalix.bubbleunblock.score.ScoreState;
import com.scoreloop.client.android.core.controller.AchievementController;
import com.scoreloop.client.android.core.controller.AchievementsController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.TermsOfServiceController;
import com.scoreloop.client.android.core.controller.TermsOfServiceControllerObserver;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.ui.EntryScreenActivity;

import java.util.ArrayList;
import java.util.List;

public class ScoreloopImpl implements Scoreloop {
    private static final String TAG = "BubbleUnblock";
    
    /**
     * Supplies the stored state and assets for the score total, and runOnUiThread and
     * startActivity for the UI work.
     */
    private BubbleUnblockAct act;
    /**
     * Every callback dereferences this without a null check, so setListener must be called before
     * any request completes.
     */
    private ScoreloopListener listener;
    
    /**
     * Runnable that issues the terms of service query with the activity as argument;
     * showTermsOfService posts it to the UI thread.
     */
    private class TermsOfServiceQuery implements Runnable {
        private TermsOfServiceController controller;
        
        private TermsOfServiceQuery(TermsOfServiceController controller) {
            this.controller = controller;
        }
        
        @Override
        public void run() {
           controller.query(act);           
        }
    }
    
    public ScoreloopImpl(BubbleUnblockAct act) {
        this.act = act;
    }
    
    @Override
    public void setListener(ScoreloopListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void showTermsOfService() { 
        TermsOfServiceControllerObserver  observer =
                new TermsOfServiceControllerObserver() {
            @Override
            public void termsOfServiceControllerDidFinish(
                    TermsOfServiceController controller,
                    Boolean accepted) {
                // A null answer is treated as not accepted, so the listener always receives a
                // plain boolean.
                if (accepted == null) {
                    accepted = false;
                }
                Log.d(TAG,
                "Scoreloop: Terms of Service " +
                (accepted ? "" : "not ") +
                "accepted");
                listener.scoreloopTermsOfServiceFinished(accepted);
            }
        };
        
        Log.d(TAG,"Scoreloop: showing Terms of Service");
        
        TermsOfServiceController controller =
            new TermsOfServiceController(observer);
        // The controller is built on the calling thread, but the query itself runs on the UI
        // thread.
        act.runOnUiThread(new TermsOfServiceQuery(controller));
    }
    
    @Override
    public void submitScore() {
        RequestControllerObserver observer = new RequestControllerObserver() {
            @Override
            public void requestControllerDidReceiveResponse(
                    RequestController controller) {
                Log.d(TAG,"Scoreloop: successfully submitted score");
                listener.scoreloopScoreSubmitted();
            }
            @Override
            public void requestControllerDidFail(
                    RequestController controller,
                    Exception exception) {
                Log.e(TAG,"Scoreloop: failed to submit score",exception);
                listener.scoreloopScoreSubmitFailed(exception);
            }
        };
        
        // The total is recomputed from stored per-level scores on each submit, so it always
        // reflects the latest state.
        ScoreState scoreState = new ScoreState(act.getState());
        int totalScore = scoreState.getTotalScore(act.getAssets());
        Log.d(TAG,"Scoreloop: submitting total score " + totalScore);
        // The total is boxed into a Double as the Score result; the second argument is passed as
        // null.
        Score score = new Score(Double.valueOf(totalScore),null);         
        ScoreController controller = new ScoreController(observer);
        controller.submitScore(score);
    }

    @Override
    public void submitAchievements(AchievementEngine engine) {
        // The observer and the controller reference each other: the controller needs the observer
        // at construction, so setController follows and must come before loadAchievements, or the
        // response callback would see a null controller.
        AchievementLoadObserver observer =
                new AchievementLoadObserver(engine);
        AchievementsController controller = new AchievementsController(observer);
        observer.setController(controller);
        controller.loadAchievements();
    }
    
    /**
     * Copies the loaded achievements into a list that this code owns, because
     * submitNextAchievement removes entries from its front as it goes.
     */
    private void achievementsLoaded(AchievementsController loadController,
            AchievementEngine engine) {
        List<Achievement> achievements = new ArrayList<Achievement>();
        achievements.addAll(loadController.getAchievements());
        AchievementSubmitter submitter = new AchievementSubmitter(achievements,
                engine);
        AchievementController achController = 
                new AchievementController(submitter);
        // The same two-way wiring as in submitAchievements: the submitter must hold its controller
        // before the first submit.
        submitter.setController(achController);      
        submitNextAchievement(submitter);
    }
    
    /**
     * Drains the submitter's list from the front, dropping achievements that are already achieved
     * remotely or not gained locally, and stops at the first one gained locally but not remotely.
     * Only that one is submitted; its success callback calls this method again. Example: for [A
     * achieved remotely, B gained locally only, C], A is dropped and B is submitted, and after the
     * response C is examined.
     */
    private void submitNextAchievement(AchievementSubmitter submitter) {
        Achievement toSubmit = null;
        while (!submitter.achievementList.isEmpty()) {
            Achievement achievement = submitter.achievementList.remove(0);
            
            String id = achievement.getAward().getIdentifier();
            if (!submitter.engine.hasAchievement(id)) {
                // Any remote achievement whose identifier the engine does not know stops the whole
                // pass, and the listener hears it as a failed submit.
                listener.scoreloopAchievementsSubmitFailed(new RuntimeException(
                        "Unknown achievement of identifier " +
                        id));
                return;
            }
           
            // achievement is unlocked here but not remotely
            if (achievement.isAchieved() == false && 
                    submitter.engine.isGained(id)){
               toSubmit = achievement;
               break; 
            }
        }
        
        // no more achievements to submit
        if (toSubmit == null) {
            listener.scoreloopAchievementsSubmitted();
            return;
        }
        
        // The Achievement object is marked as achieved before it is handed to the controller for
        // submission.
        toSubmit.setAchieved();
        submitter.controller.setAchievement(toSubmit);
        submitter.controller.submitAchievement();
    }

    @Override
    public void openEntryScreen() {
        Log.d(TAG,"Scoreloop: opening entry screen");
        // Starting the entry screen activity is posted to the UI thread, so callers on other
        // threads can use this method.
        act.runOnUiThread(new Runnable() {
            @Override public void run() {
                act.startActivity(new Intent(act,EntryScreenActivity.class));
            }
        });
    }
    
    /**
     * Handles the load request: on success it passes the loaded list and the engine on to
     * achievementsLoaded, and on failure it reports to the listener, so nothing is submitted.
     */
    private class AchievementLoadObserver implements RequestControllerObserver {
        private AchievementEngine engine;
        private AchievementsController loadController;
        
        private AchievementLoadObserver(AchievementEngine engine) {
            this.engine = engine;
        }
        
        private void setController(AchievementsController controller) {
            this.loadController = controller;
        }
        
        @Override
        public void requestControllerDidReceiveResponse(
                RequestController controller) {
            Log.d(TAG,"Scoreloop: successfully loaded achievements");
            achievementsLoaded(loadController,engine);
        }

        @Override
        public void requestControllerDidFail(RequestController controller,
                Exception exception) {
            Log.e(TAG,"Scoreloop: failed to load achievements",exception);
            listener.scoreloopAchievementsSubmitFailed(exception);
        } 
    }
    
    /**
     * Holds the remaining list, the engine and the submit controller for one sync pass. Each
     * success continues the chain; a failure ends it and leaves the remaining achievements
     * unexamined.
     */
    private class AchievementSubmitter implements RequestControllerObserver {
        private AchievementEngine engine;
        private List<Achievement> achievementList;
        private AchievementController controller;
        
        private AchievementSubmitter(List<Achievement> achievementList,
                AchievementEngine engine) {
            this.achievementList = achievementList;
            this.engine = engine;
        }
        
        private void setController(AchievementController controller) {
            this.controller = controller;
        }
        
        @Override
        public void requestControllerDidReceiveResponse(
                RequestController controller) {
            Log.d(TAG,"Scoreloop: successfully submitted achievement");
            submitNextAchievement(this);
        }

        @Override
        public void requestControllerDidFail(RequestController controller,
                Exception exception) {
            Log.e(TAG,"Scoreloop: failed to submit achievement",exception);
            listener.scoreloopAchievementsSubmitFailed(exception);
        }        
    }
}
