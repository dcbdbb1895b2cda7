/*
 * Holds a tutorial line's string-resource key and turns it into a packed Label. TutorDialogBuilder
 * must call setFont and setHeight before createComponent, and its preprocessing pass does this.
 */
package com.quadalix.bubbleunblock.tutor;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

/**
 * An implementation of {@link TutorComponent} which represents tutorial text.
 */
public class TutorTextComponent extends TutorComponent {
// private --------------------------------------------------------------------
    private String text;
    private Font font;
    /**
     * Every text component in one dialog gets the same value: the smallest height at which each
     * text fits within TextDialogBuilder.MAX_TEXT_WIDTH.
     */
    private float height;
// package --------------------------------------------------------------------
    String getText() {
        return text;
    }

    void setFont(Font font) {
        this.font = font;
    }

    void setHeight(float height) {
        this.height = height;
    }
// public ---------------------------------------------------------------------

    /**
     * Creates a new component.
     * 
     * @param text The text.
     */
    public TutorTextComponent(String text) {
        this.text = text;
    }

// ----------------------------------------------------------------------------

    @Override
    Component createComponent(GL10 gl, AssetManager manager) {
        // The key is resolved through StrRes and UIMisc.getText, the same way the builder resolved
        // it to measure, so the label draws the text that was sized.
        Label label = new Label(
            font, 
            UIMisc.getText(StrRes.get(text)), 
            height);
        label.pack();

        return label;
    }
}
