// Stand-in for the GPU and for GLSurfaceView's GL thread, which no machine here has.
package com.quadalix.host;

import android.opengl.GLSurfaceView;

import com.quadalix.engine.core.EngineViewRenderer;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU and for GLSurfaceView's GL thread, which never calls the renderer on a
 * machine without GL. The GL10 does nothing and answers 0, false or null; the renderer is driven
 * with real time passing between frames, since the engine reads System.currentTimeMillis().
 */
public class GLThreadStandIn {
// ----------------------------------------------------------------------------
	public static final GL10 GL = (GL10)Proxy.newProxyInstance(
		GL10.class.getClassLoader(),new Class<?>[] { GL10.class },
		(proxy,method,args) -> {
			Class<?> type = method.getReturnType();
			if (type == boolean.class) {
				return false;
			}
			if (type.isPrimitive() && type != void.class) {
				return type == float.class ? (Object)0f : (Object)0;
			}
			return null;
		});
// ----------------------------------------------------------------------------
	private static final long FRAME_MILLIS = 20;
// ----------------------------------------------------------------------------
	private final GLSurfaceView.Renderer renderer = new EngineViewRenderer();
// ----------------------------------------------------------------------------
	/** Plays the surface's creation at the given size, as the GL thread does first. */
	public GLThreadStandIn(int width,int height) {
		renderer.onSurfaceCreated(GL,null);
		renderer.onSurfaceChanged(GL,width,height);
	}
// ----------------------------------------------------------------------------
	/** Draws frames for the given real time, then one more. */
	public void frames(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			renderer.onDrawFrame(GL);
			try {
				Thread.sleep(FRAME_MILLIS);
			}
			catch (InterruptedException exception) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
		renderer.onDrawFrame(GL);
	}
}
