/*
 * Builds a recorder directory path of the form <external storage>/bubbleunblock/rec/ when this
 * model is updated, initializes the engine Recorder with it, clears the recorder and sets its
 * capture rate to 30 frames per second.
 */
package com.quadalix.bubbleunblock.rec;

import android.os.Environment;
import android.util.Log;

import com.quadalix.engine.core.AbstractModel;
import com.quadalix.engine.core.Recorder;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class RecInit extends AbstractModel {
    private static final String TAG = "BubbleUnblock";
    @Override
    public void modelUpdate(GL10 gl,long time) {
        Log.d(TAG,"Initializing recorder");
        // The trailing File.separator is kept, so Recorder receives a path that already ends in a
        // separator.
        String recDir = Environment.getExternalStorageDirectory().
                getAbsolutePath() +
                File.separator +
                "bubbleunblock" +
                File.separator +
                "rec" +
                File.separator;
        Recorder.initialize(recDir);
        Recorder.clear();
        Recorder.setFramesPerSecond(30);
    }
}
