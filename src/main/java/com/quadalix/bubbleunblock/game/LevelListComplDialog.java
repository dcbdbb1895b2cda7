/*
 * Builds an OK dialog from four resource text lines in the small font, with the last line filled
 * in with the level list's name. The parent OkDialog lays the lines out and adds the OK button.
 */
package com.quadalix.bubbleunblock.game;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.LabelBg;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class LevelListComplDialog extends OkDialog {
    public LevelListComplDialog(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts,
        LevelList    levelList
    )
    {
        super(gl,assetMgr);
        
        create(gl,assetMgr,fonts,levelList);
    }
    
    private void create(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts,
        LevelList    levelList
    )
    {
        Font smallFont = fonts.getSmallFont(gl,assetMgr);
        
        String[] lines = new String[] {
        	UIMisc.getText(StrRes.get("level_list_compl_dialog_text0")),
        	UIMisc.getText(StrRes.get("level_list_compl_dialog_text1")),
        	UIMisc.getText(StrRes.get("level_list_compl_dialog_text2")),
        	UIMisc.getText(StrRes.get("level_list_compl_dialog_text3",
        	    levelList.getName()))
        };
        
        // One packed label per line, so each one gets a size that matches its text before the
        // parent lays them out.
        Label[] labels = new Label[lines.length];
        for(int i=0;i<labels.length;++i) {
            labels[i] = new Label(smallFont,lines[i]);
            labels[i].pack();
        }
        
        // Hands the labels, the OK button text and the short button background to the parent for
        // layout.
        super.create(
            gl,
            assetMgr,
            fonts,
            StrRes.get("dialog_ok"),
            LabelBg.SHORT,
            labels);        
    }
}
