/*
 * Full-screen dialog showing an info label above a bar of max cells, the first level of them drawn
 * as filled. The constructor sets max before create, because create builds the bar text from it.
 * setVolume clamps the level to 0 through max and redraws the bar.
 */
package com.quadalix.bubbleunblock.sound;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.DefaultDialogBuilder;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.bubbleunblock.ui.VAlign;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class VolumeDialog extends Dialog {
    /**
     * Characters drawn for the filled and the empty cells of the bar.
     */
    private static final char POS = 0xA4;
    private static final char NEG = 0xA5;
    
    private Label info;
    private Label bar;
    private int max;
    private int level;
    
    /**
     * Builds one character per cell; with max 5 and level 2 the text is POS POS NEG NEG NEG.
     */
    private String getBarStr() {
        String str = "";
        for (int i = 0;i < max;++i) {
            if (i < level) {
                str += POS;
            }
            else {
                str += NEG;
            }
        }
        
        return str;
    }
    
    private void create(GL10 gl,AssetManager assetManager,Fonts fonts) {
        bounds.setFullScreen();
        
        Font font = fonts.getSmallFont(gl,assetManager);
        
        info = new Label(font,UIMisc.getText(StrRes.get("volume_dialog_info")));
        info.pack();
        
        bar = new Label(font,getBarStr());
        bar.pack();
        
        DefaultDialogBuilder builder = new DefaultDialogBuilder();
        builder.setContents(new Component[] { info,bar });
        builder.build(this);
        
        // center in the screen whose coordinates span from -1 to 1
        float x = HAlign.CENTER.align(2.0f,
                bounds.width) - 1.0f;
        float y = VAlign.CENTER.align(2.0f,
                bounds.height) - 1.0f;
        setLocation(x,y);
    }
    
    private void updateVolume() {
        // Keeps the bar length at exactly max cells even when the given level lies out of range.
        if (level < 0) {
            level = 0;
        }
        
        if (level > max) {
            level = max;
        }
        
        bar.setText(getBarStr());
    }
    
    public VolumeDialog(GL10 gl,AssetManager assetManager,Fonts fonts,int max) {
        super(gl);
        this.max = max;
        
        // level is still 0 here, so the first bar is all empty until setVolume is called.
        create(gl,assetManager,fonts);
    }
    
    public void setVolume(int level) {
        this.level = level;
        updateVolume();
    }
    
    public int getVolume() {
        return level;
    }
}
