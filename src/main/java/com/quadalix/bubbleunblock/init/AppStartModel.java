/*
 * Engine model that counts down DELAY by each frame's delta. When the countdown reaches zero and
 * InitState flags a pending start, it records the start and calls every listener's appStarted.
 * Either way it then removes itself from the engine, so each instance acts at most once.
 */
package com.quadalix.bubbleunblock.init;

import com.quadalix.engine.core.AbstractModel;
import com.quadalix.engine.core.Engine;

import javax.microedition.khronos.opengles.GL10;

public class AppStartModel extends AbstractModel {
	private static final long DELAY = 2000;
	
	private InitState initState;
	private long checkTime = DELAY;
	public AppStartListener listeners[];
	
	public AppStartModel(InitState initState,
	                     AppStartListener listeners[]) {
		this.initState = initState;
		this.listeners = listeners;
	}
	
	/**
	 * The flag is cleared after the count is stored, so a later check of getAppStart sees no
	 * pending start and the same start is not counted twice.
	 */
	private void updateInitState() {
		int count = initState.getAppStartCount();
		count++;
		initState.setAppStartCount(count);
		initState.setAppStart(false);
	}
	
	private void notifyListeners() {
		for (AppStartListener listener: listeners) {
			listener.appStarted();
		}
	}
	
	@Override
	public void modelUpdate(GL10 gl,long delta) {
		checkTime -= delta;
		if (checkTime <= 0) {
			if (initState.getAppStart()) {
				updateInitState();
				notifyListeners();
			}
			
			Engine.removeModel3D(this);
		}
	}
}
