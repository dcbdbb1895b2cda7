/*
 * Captures the GL framebuffer into PNG files in one directory while recording is running.
 * initialize must run after the viewport size is known, since it sizes the shared pixel buffer and
 * bitmap from Engine's viewport. Engine calls tryTakeScreenshot once per frame with the frame
 * interval. start and stop only toggle running, and setFramesPerSecond chooses between per-frame
 * files named by recorded time and paced files named by frame number.
 */
package com.quadalix.engine.core;

import android.graphics.Bitmap;
import android.util.Log;

import com.quadalix.engine.resources.Resources;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Recorder {
    private static final String TAG = "AndEngine";
    private static String directory = null;

    private static Bitmap bitmap;
    private static byte[] rawBuffer;
    private static ByteBuffer buffer; 

    static boolean running;
    /** The number of recorded frames. */
    static long frameNo;
    /**
     * Recorded milliseconds, advanced by every frame interval whether or not recording is running.
     */
    static long recTime;
    /**
     * Value of recTime at the last capture, used to pace captures.
     */
    static long lastScreenshotTime;

    /** 
     * The time interval between taking subsequent screenshots. If the value
     * is equal to 0 then one screenshot is taken for each frame.
     */
    private static long screenshotPeriod;
    
    /**
     * Resets the recording clock but not frameNo; a 480x800 viewport gives 384000 pixels times 4
     * bytes, so 1536000 bytes of RGBA.
     */
    public static void initialize(String directory) {
        running = false;
        recTime = 0;
        lastScreenshotTime = 0;

        Recorder.directory = directory;
        int size = Engine.getViewportWidth() * 
                   Engine.getViewportHeight();
        rawBuffer = new byte[size * 4];
        buffer = ByteBuffer.wrap(rawBuffer);
        bitmap = Bitmap.createBitmap(
                Engine.getViewportWidth(),
                Engine.getViewportHeight(),
                Bitmap.Config.ARGB_8888);
    }

    public static ByteBuffer createBuffer() {
        int size = Engine.getViewportWidth() * 
                   Engine.getViewportHeight();
        return ByteBuffer.wrap(new byte[size * 4]);
    }
    
    public static Bitmap createBitmap() {
        return Bitmap.createBitmap(
                Engine.getViewportWidth(),
                Engine.getViewportHeight(),
                Bitmap.Config.ARGB_8888);
    }
    
    public static void setFramesPerSecond(int fps) {
        // Integer division: 30 fps gives a 33 ms period, and fps must be nonzero.
        screenshotPeriod = 1000 / fps;
    }
    
    public static void clear() {
        Log.d(TAG,Resources.getString("engine.recorder.removing.frames.in.directory",
                directory));
        // Deletes only regular files; subdirectories and their contents stay.
        File dir = new File(directory);
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0;i < files.length;i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
    }
    
    public static void start() {
        Log.d(TAG,Resources.getString("engine.recorder.starting"));
        running = true;
    }
    
    public static void stop() {
        Log.d(TAG,Resources.getString("engine.recorder.stopping"));
        running = false;
    }
    
    public static boolean isRunning() {
        return running;
    }
    
    public static long getScreenshotPeriod() {
        return screenshotPeriod;
    }
    
    public static void save(Bitmap bitmap,String basename) {
        // out file name
        String filename = basename + ".png";
        // save
        Log.d(TAG,Resources.getString("engine.recorder.saving.image",filename));
        FileOutputStream fileOutputStream = null;
        try {
            // basename is used as a path, so it must already include the directory.
            fileOutputStream = new FileOutputStream(filename);
            BufferedOutputStream bos = new BufferedOutputStream(
                    fileOutputStream,65536);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } catch (IOException err) {
            Log.e(TAG,err.toString());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException err) {
                    Log.e(TAG,err.toString());
                }
            }
            
        }
    }
    
    private static void save(String basename) {
        save(bitmap,basename);
    }
    
    public static void readGLScreen(GL10 gl,
                                    ByteBuffer buffer,
                                    Bitmap bitmap) {
        // copyPixelsFromBuffer leaves the position at the end, so each read starts from the front.
        buffer.rewind();
        // read
        gl.glReadPixels(0,0,
                Engine.getViewportWidth(),Engine.getViewportHeight(),
                GL10.GL_RGBA,GL10.GL_UNSIGNED_BYTE,buffer);
        bitmap.copyPixelsFromBuffer(buffer);
    }
    
    public static void dumpGLScreen(GL10 gl,String basename) {
        readGLScreen(gl, buffer, bitmap);
        // directory and basename are joined without a separator, so directory must end with one.
        save(directory + basename);
    }
    
    private static void screenshotRecTime(GL10 gl) {
        String basename = "" + recTime;
        // Zero-pads to 12 digits so names sort in time order, e.g. recTime 1500 becomes
        // 000000001500.
        while (basename.length() < 12) {
            basename = "0" + basename;
        }
        dumpGLScreen(gl,basename);
    }
    
    private static void screenshotFrameNo(GL10 gl) {
        String basename = "" + frameNo;
        // Pads to 8 digits, e.g. frame 42 becomes 00000042.
        while (basename.length() < 8) {
            basename = "0" + basename;
        }
        dumpGLScreen(gl,basename);
    }
    
    static void tryTakeScreenshot(GL10 gl,long interval) {
        recTime += interval;

        long screenshotInterval = recTime - lastScreenshotTime;
        // With a 33 ms period and 17 ms frames, recTime goes to 17 then 34; at 34 the interval
        // from the last capture reaches 33, so a frame is saved and lastScreenshotTime becomes 34.
        if (isRunning() && screenshotInterval >= getScreenshotPeriod()) {
            // A period of 0 passes the check on every frame, so each frame is saved and named by
            // recorded time.
            if (getScreenshotPeriod() == 0) {
                screenshotRecTime(gl);
            } else {
                screenshotFrameNo(gl);
                frameNo++;
            }
            lastScreenshotTime = recTime;
        }
    }
    
    public static long getCurrentFrameNo() {
        return frameNo;
    }
}
