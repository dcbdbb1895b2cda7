// Stand-in for the Scoreloop game server, in this process: it holds the game's awards (none until
// setAwards is called), whether each is achieved, and the last submitted score. The terms of
// service count as accepted unless setTermsAccepted(false). setAwards, setFailing,
// setTermsAccepted and getSubmittedScore are the hooks for the start and the tests.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Award;
import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreloopServerStandIn {
	// award identifier -> achieved
	private static Map<String,Boolean> awards = new LinkedHashMap<String,Boolean>();
	private static Score submittedScore;
	private static boolean failing;
	private static boolean termsAccepted = true;
// ----------------------------------------------------------------------------
	/**
	 * Hook: the server now holds these awards, none achieved, and no score.
	 */
	public static synchronized void setAwards(String... identifiers) {
		awards.clear();
		for (String identifier : identifiers) {
			awards.put(identifier,Boolean.FALSE);
		}
		submittedScore = null;
	}
// ----------------------------------------------------------------------------
	/**
	 * Hook: while true, every request fails through its observer.
	 */
	public static synchronized void setFailing(boolean failing) {
		ScoreloopServerStandIn.failing = failing;
	}
// ----------------------------------------------------------------------------
	/**
	 * Hook: the user's answer to the terms of service (accepted until set otherwise).
	 */
	public static synchronized void setTermsAccepted(boolean accepted) {
		termsAccepted = accepted;
	}
// ----------------------------------------------------------------------------
	/**
	 * Hook: the last score submitted, or null.
	 */
	public static synchronized Score getSubmittedScore() {
		return submittedScore;
	}
// ----------------------------------------------------------------------------
	static synchronized boolean isFailing() {
		return failing;
	}
// ----------------------------------------------------------------------------
	static synchronized boolean isTermsAccepted() {
		return termsAccepted;
	}
// ----------------------------------------------------------------------------
	static synchronized void keepScore(Score score) {
		submittedScore = score;
	}
// ----------------------------------------------------------------------------
	static synchronized List<Achievement> loadAchievements() {
		List<Achievement> achievements = new ArrayList<Achievement>();
		for (Map.Entry<String,Boolean> award : awards.entrySet()) {
			Achievement achievement = new Achievement(new Award(award.getKey()));
			if (award.getValue()) {
				achievement.setAchieved();
			}
			achievements.add(achievement);
		}
		return achievements;
	}
// ----------------------------------------------------------------------------
	static synchronized void achieve(String identifier) {
		if (awards.containsKey(identifier)) {
			awards.put(identifier,Boolean.TRUE);
		}
	}
}
