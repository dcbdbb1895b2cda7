/*
 * Callback the achievement dialog invokes once its last queued achievement has been shown.
 */
package com.quadalix.bubbleunblock.menu;

public interface AchievementDialogListener {
// methods
    public void hideAchievementDialog();
}
