/*
 * Builds a row of square-sized buttons across the bar's height: level reset at the left edge,
 * pause next to it, and a tutor button after pause when requested. Every label is a single
 * character drawn in the default font at three quarters of the bar height. One listener is shared
 * by all buttons, and the tutor button stays null when it is not created.
 */
package com.quadalix.bubbleunblock.game;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class BottomBar extends Container {
    private Button levelReset;
    private Button pause;
    private Button tutor;

    BottomBar(GL10 gl,AssetManager assetManager,int levelNo,Fonts fonts,
        Bounds bounds,boolean tutorButton) 
    {
        create(gl,assetManager,levelNo,fonts,bounds,tutorButton);
    }
    
    private void create(GL10 gl,AssetManager assetManager,int levelNo,
        Fonts fonts,Bounds bounds,boolean tutorButton) 
    {
        // The bounds are set first because every size below is derived from getHeight().
        setBounds(bounds);
        
        // level reset
        Font font = fonts.getDefaultFont(gl,assetManager);
        
        // Example: a bar 80 high gives a font size of 60.
        float fontSize = getHeight() * 0.75f;
        final String text;
        // Each label is one character of the default font rather than a word.
        text = Character.toString('\u00a8');
        
        float levelResetHeight = getHeight();
        // The width derives from the full bar height, the same way for all three buttons.
        float levelResetWidth = UIMisc.getWidth(levelResetHeight,1);
        levelReset = new Button(font,text,fontSize);
        
        Bounds levelResetBounds = new Bounds(0,0,levelResetWidth,
            levelResetHeight);
        addComponent(levelReset,levelResetBounds);     
        
        // pause
        final String pauseText;
        pauseText = Character.toString('\u00b1');
                        
        float pauseHeight = getHeight();
        float pauseWidth = UIMisc.getWidth(pauseHeight,1);
        pause = new Button(font,pauseText,fontSize);
        
        // Placed directly to the right of the reset button.
        Bounds pauseBounds = new Bounds(
            levelResetBounds.x + levelResetBounds.width,
            0,
            pauseWidth,
            pauseHeight
        );
        addComponent(pause,pauseBounds);
        
        // Tutor            
        if (tutorButton) {
            final String tutorText;
            tutorText = Character.toString('\u00b2');
                            
            float tutorHeight = getHeight();
            float tutorWidth = UIMisc.getWidth(tutorHeight,1);
            tutor = new Button(font,tutorText,fontSize);
            
            // Placed directly to the right of the pause button.
            Bounds tutorBounds = new Bounds(
                pauseBounds.x + pauseBounds.width,
                0,
                tutorWidth,
                tutorHeight
            );
            addComponent(tutor,tutorBounds);
        }
    }
    
    public void setActionListener(ActionListener actionListener) {
        levelReset.setActionListener(actionListener);
        pause.setActionListener(actionListener);
        // tutor is null when the bar was built without the tutor button.
        if (tutor != null) {
            tutor.setActionListener(actionListener);
        }
    }
    
    Button getLevelResetButton() {
        return levelReset;
    }
    
    Button getPauseButton() {
        return pause;
    }

    /**
     * Returns null when the bar was built without the tutor button.
     */
    Button getTutorButton() {
        return tutor;
    }
}
