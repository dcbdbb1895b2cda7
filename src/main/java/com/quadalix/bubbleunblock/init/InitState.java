package com.quadalix.bubbleunblock.init;

import com.quadalix.bubbleunblock.state.StateProperties;

/**
 * Simple wrapper for initialization state properties.
 *
 */
public class InitState {
	public static final String GAME = "Game";
	public static final String MAIN_MENU = "MainMenu";
	/**
	 * All keys share this prefix, e.g. "init.loader".
	 */
	private static final String PREFIX = "init";
	private static final String PROP_LOADER = PREFIX + ".loader";
	private static final String PROP_APP_START = PREFIX + ".app_start";
	private static final String PROP_APP_START_COUNT =
		PREFIX + ".app_start_count"; 
	
	private StateProperties state;
	
	public InitState(StateProperties state) {
		this.state = state;
	}
	
	/**
	 * Gets identifier of the loader to be run.
	 * 
	 * @return Identifier of the loader to be run.
	 */
	public String getLoader() {
		return state.getString(PROP_LOADER);
	}
	
	/**
	 * Sets identifier of the loader to be run.
	 * 
	 * @param id Identifier of the loader to be run. 
	 */
	public void setLoader(String id) {
		state.putString(PROP_LOADER,id);
	}
	
	/**
 	 * Gets a value indicating if application start was detected.
	 * 
	 * @return A value indicating if application start was detected.
	 */
	public boolean getAppStart() {
		// Defaults to false when the property was never stored.
		return state.getBoolean(PROP_APP_START,false);
	}
	
	/**
	 * Sets a value indicating if application start was detected.
	 * 
	 * @param appStart A value indicating if application start was detected.
	 */
	public void setAppStart(boolean appStart) {
		state.putBoolean(PROP_APP_START,appStart);
	}
	
	/**
	 * Gets a value indicating how many times application was started.
	 * 
	 * @return A value indicating how many times application was started.
	 */
	public int getAppStartCount() {
		// Defaults to 0 when never stored, so the first counted start becomes 1.
		return state.getInt(PROP_APP_START_COUNT,0);
	}
	
	/**
	 * Sets a value indicating how many times application was started.
	 * 
	 * @param count A value indicating how many times application was started.
	 */
	void setAppStartCount(int count) {
		state.putInt(PROP_APP_START_COUNT,count);
	}
}
