package com.quadalix.bubbleunblock.game;

/**
 * Level complete actions.
 */
enum LevelComplAction {
	/**
	 * Dialog is hidden and user goes to next level.
	 */
	NEXT,
	/**
	 * Dialog is hidden and user replays the current level.
	 */
	REPLAY,
	/**
	 * User goes to main menu.
	 */
	MENU

}
