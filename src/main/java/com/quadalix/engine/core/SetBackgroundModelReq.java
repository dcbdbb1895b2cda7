package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

/**
 * The class represents the request to set the background 2D model. A request
 * is handled by a call to {@link Engine#setBackgroundModelReq(AbstractModel)}.
 *
 */
public class SetBackgroundModelReq implements GLRunnable {
	/**
	 * The background model.
	 */
	private AbstractModel model;
	
	/**
	 * Constructor.
	 * 
	 * @param model The new background 2D model.
	 */
	SetBackgroundModelReq(AbstractModel model) {
		this.model = model;
	}
	
	/**
	 * The GL handle is not used; the model is only passed to the engine, which performs the change
	 * when the request runs.
	 */
	@Override
	public void run(GL10 gl) {
		Engine.setBackgroundModelReq(model);
	}
}
