package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

/**
 * The class represents the request to set the foreground 2D model. A request
 * is handled by a call to {@link Engine#setForegroundModelReq(AbstractModel)}.
 *
 */
public class SetForegroundModelReq implements GLRunnable {
	/**
	 * The foreground model.
	 */
	private AbstractModel model;
	
	/**
	 * Constructor.
	 * 
	 * @param model The new foreground 2D model.
	 */
	SetForegroundModelReq(AbstractModel model) {
		this.model = model;
	}
	
	/**
	 * The GL handle is not used; the model is only passed to the engine, which performs the change
	 * when the request runs.
	 */
	@Override
	public void run(GL10 gl) {
		Engine.setForegroundModelReq(model);
	}
}
