/*
 * Holds the global render state in static fields and drives each frame on the GLSurfaceView render
 * thread through EngineViewRenderer. Public setters without the Req suffix only queue a
 * GLRunnable. The queue is drained after drawing and updating, so the matching Req method changes
 * the models between frames and the change shows on the next frame. Each frame draws a background
 * model with identity projection and no depth test, then the 3D list with depth testing, the
 * optional projection and frustum culling, then a foreground model on top. Afterwards it updates
 * every model with the elapsed milliseconds, and render Errors go to the EngineListener.
 */
package com.quadalix.engine.core;

import android.opengl.GLSurfaceView;
import android.util.Log;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.lighting.Lighting;
import com.quadalix.engine.math.BoundingSphere;
import com.quadalix.engine.projection.FrustumCulling;
import com.quadalix.engine.projection.Projection;
import com.quadalix.engine.resources.Resources;
import com.quadalix.engine.texture.TextureManager;

import java.io.IOException;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Engine {
    private static final String TAG = "AndEngine";

    /**
     * Millisecond timestamp of the previous frame, reset when the surface is created so the first
     * interval excludes the time before it.
     */
    private static long lastTime = -1;
    /**
     * Frames counted in the last full second, or -1 until the first second has passed.
     */
    private static long fps = -1;
    private static long fpsTime = 0;
    private static long fpsFrameCount = 0;

    private static int viewportWidth;
    private static int viewportHeight;
    private static float viewportAspect;

    private static AbstractModel backgroundModel;
    private static AbstractModel foregroundModel;
    /**
     * Guarded by its own monitor in the add, remove, draw and update paths.
     */
    private static LinkedList<AbstractModel> models3d = 
            new LinkedList<AbstractModel>();

    private static Color clearColor = new Color();
    private static EngineListener listener;
    private static EngineFrameInitializer frameInitializer;
    /** The default is == GL10.GL_CCW */
    private static int frontFace = GL10.GL_CCW;

    private static Projection projection3d;
    private static FrustumCulling frustumCulling3d;

    /**
     * Pending GLRunnables, run first in, first out at the end of each frame by processRequests.
     */
    private static LinkedList<GLRunnable> requests = 
            new LinkedList<GLRunnable>();
    
    /**
     * Drops any queued requests and clears the models immediately instead of queueing, then
     * initializes lighting.
     */
    public static void initialize(GLSurfaceView view,EngineListener listener) {
        Engine.listener = listener;

        requests.clear();

        removeAllModelsReq();
        Lighting.initialize();
    }
    
    public static void setFrameInitializer(
            EngineFrameInitializer frameInitializer) {
        Engine.frameInitializer = frameInitializer;
    }
    
    /**
     * Only queues the runnable; it runs on the render thread after a frame has been drawn and
     * updated.
     */
    public static void invoke(GLRunnable runnable) {
        requests.add(runnable);
    }
    
    public static void setBackgroundModel(AbstractModel model) {
        invoke(new SetBackgroundModelReq(model));
    }
    
    public static void setBackgroundModelReq(AbstractModel model) {
        backgroundModel = model;
    }
    
    public static void setForegroundModel(AbstractModel model) {
        invoke(new SetForegroundModelReq(model));
    }
    
    public static void setForegroundModelReq(AbstractModel model) {
        foregroundModel = model;
    }
    
    public static void addModel3DFirst(AbstractModel model) {
        invoke(new AddModel3DFirstReq(model));
    }
    
    public static void addModel3DFirstReq(AbstractModel model) {
        synchronized (models3d) {
            models3d.add(0,model);
        }
    }
    
    public static void addModel3DLast(AbstractModel model) {
        invoke(new AddModel3DLastReq(model));
    }
    
    public static void addModel3DLastReq(AbstractModel model) {
        synchronized (models3d) {
            models3d.add(model);
        }
    }
    
    public static void removeModel3D(AbstractModel model) {
        invoke(new RemoveModel3DReq(model));
    }
    
    public static void removeModel3DReq(AbstractModel model) {
        synchronized (models3d) {
            models3d.remove(model);
        }
    }
    
    public static void removeForegroundModel() {
        invoke(new RemoveForegroundModelReq());
    }
    
    public static void removeForegroundModelReq() {
        foregroundModel = null;
    }
    
    public static void removeBackgroundModel() {
        invoke(new RemoveBackgroundModelReq());
    }
    
    public static void removeBackgroundModelReq() {
        backgroundModel = null;
    }
    
    public static void removeAllModels() {
        invoke(new RemoveAllModelsReq());
    }
    
    public static void removeAllModelsReq() {
        backgroundModel = null;
        foregroundModel = null;
        models3d.clear();        
    }
    
    public static void setClearColor(float r,float g,float b,float a) {
        clearColor.set(r, g, b, a);
    }
    
    public static void setProjection3D(Projection projection) {
        projection3d = projection;
    }
    
    public static void setFrustumCulling3D(FrustumCulling frustumCulling3d) {
        Engine.frustumCulling3d = frustumCulling3d;
    }
    
    public static void setFrontFace(int frontFace) {
        Engine.frontFace = frontFace;
    }
    
    public static long getFramesPerSecond() {
        return fps;
    }
    
    private static void setViewportSize(int width,int height) {
        viewportWidth = width;
        viewportHeight = height;
        // Computed in float, e.g. 480x800 gives 800 / 480 = 1.667; a zero width gives Infinity or
        // NaN instead of throwing.
        viewportAspect = (float)viewportHeight / viewportWidth;
    }
    
    public static int getViewportWidth() {
        return viewportWidth;
    }
    
    public static int getViewportHeight() {
        return viewportHeight;
    }
    
    public static float getViewportAspect() {
        return viewportAspect;
    }
    
    /**
     * Applies standard blend functon to gl.
     * <ul>
     * <li><code>glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA)</code>
     * </ul>
     * @param gl the OpenGL ES gl.
     */
    public static void setDefaultBlendFunc(GL10 gl) {
        // GL_ONE as the source factor means colours are expected with alpha already multiplied in.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }
    
    private static void draw3DModels(GL10 gl) {
        // this draws all models using model matrix in
        //     GL_MODELVIEW
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        synchronized (models3d) {
            int n = models3d.size();
            for (int i = 0;i < n;i++) {
                AbstractModel model = models3d.get(i);
                BoundingSphere boundingSphere;
                // A model is culled only when a FrustumCulling is set and the model supplies a
                // bounding sphere; otherwise it is drawn.
                if (frustumCulling3d != null && 
                    (boundingSphere = model.getBoundingSphere())
                        != null) {
                    if (frustumCulling3d.isVisible(boundingSphere)) {
                        model.modelDraw(gl);
                    }
                } else {
                    model.modelDraw(gl);
                }
            }
        }
    }
    
    private static void drawModels(GL10 gl) {
        // standard blending
        setDefaultBlendFunc(gl);

        gl.glClearColor(clearColor.r,clearColor.g,clearColor.b,clearColor.a);
        // Clears only colour here; the depth buffer is cleared after the background so the
        // background never hides 3D models.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // The background uses the identity projection just loaded and is drawn without depth test
        // or face culling.
        if (backgroundModel != null) {
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glDisable(GL10.GL_CULL_FACE);
            // this draws all models using model matrix in
            //     GL_MODELVIEW
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            backgroundModel.modelDraw(gl);
        }

        // Resets depth to the far value, so the first 3D fragment at each pixel passes GL_LESS
        // against the empty buffer.
        gl.glClearDepthf(1.0f);
        gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LESS);
        gl.glDepthMask(true);

        gl.glFrontFace(frontFace);

        // Without a 3D projection the 3D models are drawn with the identity projection loaded
        // above.
        if (projection3d != null) {
            gl.glMatrixMode(GL10.GL_PROJECTION);
            projection3d.applyToGL(gl);
        }
        
        draw3DModels(gl);
        
        if (foregroundModel != null) {
            // The foreground gets a fresh identity projection and no depth test, so it lands on
            // top of the 3D scene.
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glDisable(GL10.GL_CULL_FACE);
            // this draws all models using model matrix in
            //     GL_MODELVIEW
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            foregroundModel.modelDraw(gl);
        }
    }
    
    /**
     * Updates the 3D list first, then the background, then the foreground, each with the same
     * elapsed milliseconds.
     */
    static void updateModels(GL10 gl,long time) {
        synchronized (models3d) {
            int n = models3d.size();
            for (int i = 0;i < n;i++) {
                AbstractModel model = models3d.get(i);
                model.modelUpdate(gl, time);
            }
        }
        if (backgroundModel != null) {
            backgroundModel.modelUpdate(gl, time);
        }
        if (foregroundModel != null) {
            foregroundModel.modelUpdate(gl, time);
        }
    }
    
    private static void processRequests(GL10 gl) {
        // Loops until empty, so a request queued by another request during the drain also runs in
        // this frame.
        while (!requests.isEmpty()) {
            GLRunnable runnable = requests.remove(0);
            runnable.run(gl);
        }
    }
    
    static void rendererOnSurfaceCreated(GL10 gl,EGLConfig config) {
        // Restarting the clock here keeps the first frame after a new surface from seeing the
        // whole pause as its interval.
        lastTime = System.currentTimeMillis();
        Recorder.recTime = 0;

        // this loads all the textures that was previously assigned
        // but all assigned textures are just invalid because new OpenGL
        // binds new IDs to textures
        try {
            TextureManager.reloadRedefineTextures(gl);
        } catch (IOException exc) {
            // On texture failure lighting is not applied, and the listener decides what follows.
            listener.onSurfaceCreatedFailed(exc);
            return;
        } catch (OutOfMemoryError err) {
            listener.onSurfaceCreatedError(err);
            return;
        }
        Lighting.applyToGL(gl);
    }
    
    static void rendererOnSurfaceChanged(GL10 gl,int width,int height) {
        gl.glViewport(0, 0, width, height);
        if (projection3d != null) {
            // Keeps the projection in step with the new surface size; Recorder.initialize later
            // reads the size stored by setViewportSize.
            projection3d.setDimension(width, height);
        }
        setViewportSize(width,height);
    }
    
    private static void onDrawFrame(GL10 gl) {
        long time = System.currentTimeMillis();        
        long frameTime = time - lastTime;

        lastTime = time;
        if (frameInitializer != null) {
            frameInitializer.initializeFrame(gl);
        }
        // Draws with the state left by the previous frame's updates and requests, and only then
        // advances that state.
        drawModels(gl);
        updateModels(gl,frameTime);
        processRequests(gl);

        long startTime = System.currentTimeMillis();
        Recorder.tryTakeScreenshot(gl,frameTime);
        // Screenshot time is added to lastTime so the next frame's interval leaves it out; a 200
        // ms capture does not make animations jump 200 ms.
        lastTime += System.currentTimeMillis() - startTime;

        fpsFrameCount++;        
        fpsTime += frameTime;
        // Keeps the remainder over one second: 60 frames totalling 1020 ms set fps to 60 and leave
        // fpsTime at 20.
        if (fpsTime >= 1000) {
            fps = fpsFrameCount;
            Log.d(TAG,Resources.getString("engine.fps",
                    Long.toString(fps)));
            fpsTime -= 1000;
            fpsFrameCount = 0;
        }
    }
    
    static void rendererOnDrawFrame(GL10 gl) {
        try {
            onDrawFrame(gl);
        } catch (Error err) {
            listener.onDrawFrameError(err);
        }
    }
}
