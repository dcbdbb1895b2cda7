package com.quadalix.bubbleunblock.tutor;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.tutor.io.TutorLoader;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.TextDialogBuilder;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

/**
 * <code>TutorDialogBuilder</code> consturcts dialogs with tutorial 
 * components.
 */
public class TutorDialogBuilder {
// private --------------------------------------------------------------------
    /**
     * List of tutor components.
     */
    private TutorComponent[] tutorComponents;
// private --------------------------------------------------------------------

    /**
     * Processes tutor text components.
     * 
     * @param gl      The GL.
     * @param manager The asset manager.
     * @param fonts   The fonts.
     */
    private void preprocessTextComponents(GL10 gl, AssetManager manager, 
        Fonts fonts) {

        // All text components share this one font. Their common height starts at the font's own
        // height and can only shrink.
        Font font = fonts.getSmallFont(gl, manager);
        float height = font.getHeight();

        // calculate smallest height size
        for (TutorComponent comp: tutorComponents) {
            if (comp instanceof TutorTextComponent == false) {
                continue;
            }

            TutorTextComponent textComp = (TutorTextComponent)comp;
            // The text is a string-resource key, resolved here the same way TutorTextComponent
            // resolves it. The string measured is therefore the string drawn.
            String text = UIMisc.getText(StrRes.get(textComp.getText()));

            // check if text fits into 1.9 width
            if (font.getWidth(text, height) > TextDialogBuilder.MAX_TEXT_WIDTH) {
                // calculate height
                float calcHeight = 
                    font.getHeight(text, TextDialogBuilder.MAX_TEXT_WIDTH);
                // A text wider than 1.9 is fitted to 1.9, which leaves a margin inside the screen
                // width of 2. The smallest height is kept, so every text line is drawn at one
                // size. For example, needed heights of 0.1 and 0.08 give 0.08 for all texts.
                if (calcHeight < height) {
                    height = calcHeight;
                }
            }
        }

        // set font and text height
        for (TutorComponent comp: tutorComponents) {
            if (comp instanceof TutorTextComponent == false) {
                continue;
            }

            TutorTextComponent textComp = (TutorTextComponent)comp;
            textComp.setFont(font);
            textComp.setHeight(height);
        }
    }
// public ---------------------------------------------------------------------

    /**
     * Creates the tutorial dialog.
     * 
     * @param gl      The GL.
     * @param manager The asset manager.
     * @param fonts   The fonts.
     * 
     * @return Returns the dialog.
     */
    public OkDialog build(GL10 gl, AssetManager manager, Fonts fonts) {
        // pre-process text components
        preprocessTextComponents(gl, manager, fonts);

        // create components
        Component[] comps = new Component[tutorComponents.length];
        for (int i = 0; i < tutorComponents.length; i++) {
            // This must follow preprocessTextComponents, because text components build their
            // labels from the font and height set there. The dialog keeps the tutorial file order.
            comps[i] = tutorComponents[i].createComponent(gl, manager);
        }

        // create dialog
        return new OkDialog(gl, manager, fonts, comps);
    }
// public static --------------------------------------------------------------
    /**
     * Builds a tutor dialog.
     * 
     * @param gl      The GL.
     * @param manager The asset manager.
     * @param name    The name of the tutorial.
     * @param fonts   The fonts.
     * 
     * @return Returns the tutorial dialog.
     */
    public static OkDialog build(GL10 gl, AssetManager manager, String name, 
        Fonts fonts) {
        
        // Open, read and format failures reach the caller as LoadException.
        TutorLoader loader = new TutorLoader(manager);
        TutorComponent[] comps = loader.load(name);
        return new TutorDialogBuilder(comps).build(gl, manager, fonts);
    }
// public ---------------------------------------------------------------------
    public TutorDialogBuilder(TutorComponent[] tutorComps) {
        tutorComponents = tutorComps;
    }
}
