/*
 * Purchase prompt for level packs. It supplies six paragraph keys, shown in the listed order, plus
 * the buy and cancel caption keys; BuyDialog does all building and layout.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;

import javax.microedition.khronos.opengles.GL10;

public class BuyLevelPacksDialog extends BuyDialog {
    public BuyLevelPacksDialog(
        GL10 gl,AssetManager assetManager,Fonts fonts) {
        
        super(
            gl,
            assetManager,
            fonts,
            new String[] {
                "buy_level_packs_dialog_text0", 
                "buy_level_packs_dialog_text1",
                "buy_level_packs_dialog_text2",
                "buy_level_packs_dialog_text3",
                "buy_level_packs_dialog_text4",
                "buy_level_packs_dialog_text5",
            },
            "buy_level_packs_dialog_buy",
            "buy_level_packs_dialog_cancel");
    }
}
