/*
 * A top bar holding one label, stretched over the whole bar, that shows the level number formatted
 * into a resource text. setAlpha fades the bar by changing the label's colour.
 */
package com.quadalix.bubbleunblock.game;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

class LevelNoBar extends Bar {
    private Color levelNoColor;
    
    LevelNoBar(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts,
        Bounds       bounds,
        int          levelNo
    )
    {
        create(gl,assetMgr,fonts,bounds,levelNo);
    }
    
    private void create(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts,
        Bounds       bounds,
        int          levelNo
    )
    {
        // Bounds must be set first, because the label is sized from getWidth() and getHeight().
        setBounds(bounds);
        
        Font smallFont = fonts.getSmallFont(gl,assetMgr);
        
        Label levelNoLabel = new Label(
            smallFont,
            UIMisc.getText(StrRes.get(
                "level_info_level_no",
                Integer.toString(levelNo))));
        
        addComponent(levelNoLabel,new Bounds(
            0,
            0,
            getWidth(),
            getHeight()));
        
        // The bar keeps this Color so setAlpha can change its alpha in place, and the label then
        // draws with the new value.
        levelNoColor = new Color(1,1,1,1);
        levelNoLabel.setColor(levelNoColor);
    }

    @Override
    void setAlpha(float alpha) {
        this.levelNoColor.a = alpha;
    }
}
