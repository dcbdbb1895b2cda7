package com.quadalix.bubbleunblock.tutor;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.ui.Component;

import javax.microedition.khronos.opengles.GL10;

/**
 * Represents a tutorial component.
 */
public abstract class TutorComponent {
// abstract -------------------------------------------------------------------

    abstract Component createComponent(
        GL10 gl, AssetManager assetManager);
}
