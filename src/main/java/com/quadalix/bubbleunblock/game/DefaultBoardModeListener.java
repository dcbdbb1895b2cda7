/*
 * Callbacks a board mode fires when a release is rejected, a move finishes or a level is solved.
 */
package com.quadalix.bubbleunblock.game;

interface DefaultBoardModeListener {
    void invalidMove();
    void illegalMove();
    void bubbleMoved();
    void levelSolved();
}
