/*
 * Shuts the game down as a GL task: it requests removal of all models, deletes textures with the
 * given GL context, then finishes the activity.
 */
package com.quadalix.bubbleunblock.exit;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.engine.core.Engine;
import com.quadalix.engine.core.GLRunnable;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class ExitGameReq implements GLRunnable {
	private BubbleUnblockAct act;
	
	public ExitGameReq(BubbleUnblockAct act) {
		this.act = act;
	}
	
	@Override
	public void run(GL10 gl) {
		Engine.removeAllModelsReq();
		TextureManager.deleteTextures(gl);
		act.finish();
	}
}
