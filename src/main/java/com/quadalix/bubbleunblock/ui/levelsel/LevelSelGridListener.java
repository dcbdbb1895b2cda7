/*
 * Receives the level number of an unlocked cell once its press animation ends.
 */
package com.quadalix.bubbleunblock.ui.levelsel;

public interface LevelSelGridListener {
    void levelSelected(int levelNumber);
}
