/*
 * A top bar that shows the current star count as a row of glyphs in the default font, filling the
 * bar. setAlpha fades the bar through the Color the label holds.
 */
package com.quadalix.bubbleunblock.game;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

class StarsBar extends Bar {
    private Label starsLabel;
    private Color starsColor;
    
    StarsBar(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts,
        Bounds       bounds
    )
    {
        create(gl,assetMgr,fonts,bounds);
    }
    
    private void create(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts,
        Bounds       bounds
    )
    {
        setBounds(bounds);
        
        Font defFont = fonts.getDefaultFont(gl,assetMgr);
        // Starts empty; setStarCount supplies the text.
        starsLabel = new Label(defFont,"");
        
        addComponent(starsLabel,new Bounds(
            0,
            0,
            getWidth(),
            getHeight()));
        
        // Kept so setAlpha can change the label's alpha in place.
        starsColor = new Color(1,1,1,1);
        starsLabel.setColor(starsColor);
    }

    void setStarCount(int count) {
        String text = "";
        // at most 3 stars
        for(int i=0;i<GameState.MAX_STAR_COUNT;++i) {
            if (i < count) {
                text += '\u00B0';
            }
            else {
                text += '\u00AA';
            }
        }
        starsLabel.setText(text);        
    }
    
    @Override
    void setAlpha(float alpha) {
        starsColor.a = alpha;        
    }
}
