/*
 * A YesNoDialog whose two text lines come from the string resources quit_dialog_0 and
 * quit_dialog_1; everything else is inherited.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.YesNoDialog;

import javax.microedition.khronos.opengles.GL10;

public class QuitDialog extends YesNoDialog {
    public QuitDialog(GL10 gl, AssetManager assetManager, Fonts fonts) {
        super(
            gl, assetManager, fonts,
            StrRes.get("quit_dialog_0"), StrRes.get("quit_dialog_1")
        );
    }
}
