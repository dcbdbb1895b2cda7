package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.gen.ItemColor;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.state.StateProperties;

/**
 * <p>Provides access to the properties related to the state of a
 * game.</p>
 */
public class GameState {
	/**
	 * removeGameState clears the properties under this prefix, which covers the level, time, move
	 * count and bubble keys.
	 */
	private static final String PREFIX = "game";
	
	private static final String PROP_BUBBLE_COUNT = "game.bubble.count";
	
	/**
	 * Bubble keys are BUBBLE_PREFIX + index + suffix, e.g. "game.bubble3.x". PROP_BUBBLE_COUNT
	 * also starts with BUBBLE_PREFIX.
	 */
	private static final String BUBBLE_PREFIX = "game.bubble";
	private static final String BUBBLE_SUFFIX_COLOR = ".color";
	private static final String BUBBLE_SUFFIX_X = ".x";
	private static final String BUBBLE_SUFFIX_Y = ".y";
	
	private static final String PROP_LEVEL_LIST_DIR = "game.level.list";
	private static final String PROP_LEVEL_NO = "game.level.no";
	private static final String PROP_TIME = "game.time";
	private static final String PROP_MOVE_COUNT = "game.movecount";
	/**
	 * These keys start with "." rather than PREFIX. If removeProperties selects by key prefix,
	 * these flags survive goToLevel; goToLevel rewrites only the star count and the level complete
	 * flag.
	 */
	private static final String PROP_RATED = ".ratedialog";
	private static final String PROP_LEVEL_COMPL_DIALOG = ".levelcompldialog";
	private static final String PROP_LEVEL_LIST_COMPL_DIALOG = 
		".levellistcompldialog";
	private static final String PROP_SCORE_IMPROVED = ".scoreimproved";
	private static final String PROP_STAR_COUNT = ".starcount";
	private static final String PROP_COLOR_BLIND = ".colorblind";
	
	static final int MAX_STAR_COUNT = 3;
	
	private StateProperties state;
	
	public GameState(StateProperties state) {
		this.state = state;
	}
	
	private void removeGameState() {
		state.removeProperties(PREFIX);
	}
	
	private void putLevel(LevelList levelList,int levelNo) {
		state.putString(PROP_LEVEL_LIST_DIR,levelList.getDir());
		state.putInt(PROP_LEVEL_NO,levelNo);
	}
	
	/**
	 * Puts game state for new game on given level.
	 * 
	 * @param levelList Level pack.
	 * @param levelNo Level number in level pack.
	 */
	public void goToLevel(LevelList levelList,int levelNo) {
		removeGameState();		
		putLevel(levelList,levelNo);
		putLevelComplDialog(false);	
		putStarCount(MAX_STAR_COUNT);
	}
	
	/**
	 * @return Level pack directory in assets.
	 */
	String getLevelListDir() {
		return state.getString(PROP_LEVEL_LIST_DIR);
	}
	
	/**
	 * @return Level number in level pack.
	 */
	int getLevelNo() {
		// Returns -1 when no level is stored.
		return state.getInt(PROP_LEVEL_NO,-1);
	}
	
	private static String getBubblePropPrefix(int bubbleNo) {
		return BUBBLE_PREFIX + bubbleNo;
	}
	
	private void saveBubble(String prefix,BubbleStateItem bubbleState) {
		state.putChar(prefix + BUBBLE_SUFFIX_COLOR,
		              bubbleState.getColor().getId());
		state.putInt(prefix + BUBBLE_SUFFIX_X,bubbleState.getX());
		state.putInt(prefix + BUBBLE_SUFFIX_Y,bubbleState.getY());
	}
	
	/**
     * Puts board bubble into state. 
	 * 
	 * @param bubbles Bubbles to save.
	 */
	void saveBubbles(BubbleStateItem bubbles[]) {		
		// remove all previous bubbles
		state.removeProperties(BUBBLE_PREFIX);
		
		state.putInt(PROP_BUBBLE_COUNT,bubbles.length);
		
		// save each bubble
		for (int index=0;index<bubbles.length;index++) {
			String prefix = getBubblePropPrefix(index);
			saveBubble(prefix,bubbles[index]);
		}
	}
	
	/**
	 * @return If {@code true} has bubbles, otherwise {@code false}.
	 */
	boolean hasBubbles() {
		return state.hasInt(PROP_BUBBLE_COUNT) == true;
	}
	
	private void loadBubble(String prefix,BubbleStateItem bubbleState) {
		ItemColor color = ItemColor.fromCharacter(
		    state.getChar(prefix + BUBBLE_SUFFIX_COLOR));
		int x = state.getInt(prefix + BUBBLE_SUFFIX_X);
		int y = state.getInt(prefix + BUBBLE_SUFFIX_Y);
		
		bubbleState.set(color,x,y);
	}
	
	/**
	 * Loads board bubbles from state.
	 * 
	 * @param bubbles Bubbles to load.
	 */
	void loadBubbles(BubbleStateItem bubbles[]) {
		int count = state.getInt(PROP_BUBBLE_COUNT,-1);
		if (count != bubbles.length) {
			throw new IllegalArgumentException();
		}
		
		// load bubbles 
		for (int index=0;index<count;index++) {
			String prefix = getBubblePropPrefix(index);
			loadBubble(prefix,bubbles[index]);
		}		
	}
	
	/**
	 * Puts time.
	 * 
	 * @param time Time in seconds.
	 */
	void putTime(int time) {
		state.putInt(PROP_TIME,time);
	}
	
	/**
	 * @param defTime Default value.
	 * @return Time in seconds if game state have time, 
	 *         otherwise {@code defTime}.
	 */
	int getTime(int defTime) {
		return state.getInt(PROP_TIME,defTime);
	}
	
	/**
	 * Saves move count in state.
	 * @param moveCount Move count.
	 */
	void putMoveCount(int moveCount) {
		state.putInt(PROP_MOVE_COUNT,moveCount);
	}
	/**
	 * @param defMoveCount Default value.
	 * @return Move count if state has move count, 
	 *         otherwise {@code defMoveCount}.
	 */
	int getMoveCount(int defMoveCount) {
		return state.getInt(PROP_MOVE_COUNT,defMoveCount);
	}
	
	/**
	 * @return If {@code true} a user had rated the application, 
	 *         otherwise {@code false}.
	 */
	boolean getRated() {
		return state.getBoolean(PROP_RATED,false);
	}
	
	/**
	 * Marks the application as rated by the user.
	 */
	void setRated() {
		state.putBoolean(PROP_RATED,true);
	}
	
	/**
	 * @return If {@code true} complete level dialog should be displayed after
	 *         restart, otherwise {@code false}.
	 */
	boolean getLevelComplDialog() {
		return state.getBoolean(PROP_LEVEL_COMPL_DIALOG,false);
	}
	
	/**
	 * Sets level complete dialog visibility.
	 * 
	 * @param visible If {@code true} complete level dialog should be displayed 
	 *                after restart, otherwise {@code false}.
	 */
	void putLevelComplDialog(boolean visible) {
		state.putBoolean(PROP_LEVEL_COMPL_DIALOG,visible);
	}
	
	/**
	 * @return If {@code true} complete level pack dialog should be displayed
	 *         after restart, otherwise {@code false}.
	 */
	boolean getLevelListComplDialog() {
		return state.getBoolean(PROP_LEVEL_LIST_COMPL_DIALOG,false);
	}
	
	/**
	 * Sets level pack complete dialog visibility.
	 * 
	 * @param visible If {@code true} complete level pack dialog should be
	 *                displayed after restart, otherwise {@code false}.
	 */
	void putLevelListComplDialog(boolean visible) {
		state.putBoolean(PROP_LEVEL_LIST_COMPL_DIALOG,visible);
	}
	
	/**
	 * @return If {@code true} a record for this level does improve,
	 *         otherwise {@code false}
	 */
	boolean getScoreImproved() {
		return state.getBoolean(PROP_SCORE_IMPROVED,false);
	}
	
	/**
	 * @param improved If {@code true} a record for this level does improve,
	 *                 otherwise {@code false}
	 */
	void putScoreImproved(boolean improved) {
		state.putBoolean(PROP_SCORE_IMPROVED,improved);
	}
	
	/**
	 * @return Star count.
	 */
	int getStarCount() {
		// Defaults to the maximum when no count is stored.
		return state.getInt(PROP_STAR_COUNT,MAX_STAR_COUNT);
	}
	
	/**
	 * Saves star count.
	 * 
	 * @param starCount Star count.
	 */
	void putStarCount(int starCount) {
		state.putInt(PROP_STAR_COUNT,starCount);
	}
	
	/**
	 * @return If {@code true} color blind bubble items are enabled,
	 *         otherwise {@code false}.
	 */
	public boolean getColorBlind() {
		return state.getBoolean(PROP_COLOR_BLIND,false);	
	}
	
	/**
	 * Enables or disables color blind bubble items.
	 * 
	 * @param colorblind If {@code true} color blind bubble items are enabled,
	 *                   otherwise {@code false}.
	 */
	public void setColorBlind(boolean colorblind) {
		state.putBoolean(PROP_COLOR_BLIND,colorblind);
	}
}
