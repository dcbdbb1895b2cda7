package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

/**
 * The request to remove a 3D model.
 *
 */
public class RemoveModel3DReq implements GLRunnable {
	/**
	 * The model.
	 */
	private AbstractModel model;
	
	/**
	 * Constructor.
	 * 
	 * @param model The model.
	 */
	RemoveModel3DReq(AbstractModel model) {
		// Package-private, so only classes in this package can create the request.
		this.model = model;
	}
	
	/**
	 * Executes the request.<br>
	 * It calls to {@link Engine#removeModel3DReq(AbstractModel)}.
	 */
	@Override
	public void run(GL10 gl) {
		// The GL handle is not used; the removal is handed to the engine when the request runs.
		Engine.removeModel3DReq(model);
	}
}
