/*
 * Callback that reports a newly gained achievement.
 */
package com.quadalix.bubbleunblock.achievements;

public interface AchievementListener {
	void gained(final Achievement achievement);
}
