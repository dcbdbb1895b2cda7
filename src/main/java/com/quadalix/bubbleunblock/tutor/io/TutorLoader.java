/*
 * Opens the asset tutorials/<name>.tut and parses it with TutorReader into components in file
 * order. Any IO or format error comes out as an unchecked LoadException.
 */
package com.quadalix.bubbleunblock.tutor.io;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.loader.LoadException;
import com.quadalix.bubbleunblock.tutor.TutorComponent;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads tutorials.
 */
public class TutorLoader {
// private --------------------------------------------------------------------
    private static final String DIR = "tutorials";
    private static final String SUFFIX = ".tut";
// ----------------------------------------------------------------------------
    private AssetManager assetManager;
// public ---------------------------------------------------------------------

    /**
     * Creates a new loader.
     * 
     * @param assetManager The asset manager.
     */
    public TutorLoader(AssetManager assetManager) {
        this.assetManager = assetManager;
    }
// ----------------------------------------------------------------------------

    /**
     * Loads a tutorial from assets.
     * 
     * @param name The name of the tutorial.
     * 
     * @return Returns the tutorial.
     */
    public TutorComponent[] load(String name) {
        try {
            InputStream input = assetManager.open(DIR + "/" + name + SUFFIX);
            TutorReader reader = new TutorReader(input);
            try {
                reader.readTutor();
            }
            finally {
                // Closed in finally, so the stream is released even when the reader throws on a
                // bad line.
                input.close();
            }
            // Safe after closing, because readTutor has already collected the components in
            // memory.
            return reader.getTutorComponents();
        }
        catch (IOException exception) {
            // TutorFormatException extends IOException, so format errors end up here too, with a
            // null message because they are created without one.
            throw new LoadException(exception.getMessage(), exception);
        }
    }
}
