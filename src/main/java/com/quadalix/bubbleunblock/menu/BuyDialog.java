/*
 * Base for full-screen purchase prompts. Subclasses pass string resource keys for the paragraph
 * lines and for the buy and cancel captions. The constructor turns them into text, two buttons and
 * a layout through TextDialogBuilder. Both buttons report to one shared listener, and the getters
 * expose the buttons so that listener can tell them apart.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.LabelBg;
import com.quadalix.bubbleunblock.ui.TextDialogBuilder;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

abstract class BuyDialog extends Dialog {
// components
    private Button buy;
    private Button cancel;
    
    public BuyDialog(
        GL10 gl,
        AssetManager assetManager,
        Fonts fonts,
        String strResKeys[],
        String buyResKey,
        String cancelStrResKey) {
        super(gl);
        
        create(gl,assetManager,fonts,strResKeys,buyResKey,cancelStrResKey);
    }

    private void create(
        GL10 gl,
        AssetManager assetManager,
        Fonts fonts,
        String strResKeys[],
        String buyResKey,
        String cancelResKey) {
        
        bounds.setFullScreen();
        
        Font textFont = fonts.getSmallFont(gl,assetManager);
        Font buttonFont = fonts.getSmallFont(gl,assetManager);
        
        // One paragraph line per key, in the given order, each looked up and run through
        // UIMisc.getText.
        String lines[] = new String[strResKeys.length];
        for (int index = 0;index < lines.length;index++) {
            lines[index] = UIMisc.getText(StrRes.get(strResKeys[index]));
        }
        
        buy = new Button(buttonFont,UIMisc.getText(StrRes.get(buyResKey)));
        // Packed to the caption first, then given its background; boundsToBg makes the button
        // bounds match the drawn background. Buy gets the short background, cancel the medium one.
        buy.pack();
        buy.setLabelBg(gl,LabelBg.SHORT);
        buy.boundsToBg();
        
        cancel = new Button(
            buttonFont,UIMisc.getText(StrRes.get(cancelResKey)));
        cancel.pack();
        cancel.setLabelBg(gl,LabelBg.MEDIUM);
        cancel.boundsToBg();
        
        // build dialog
        TextDialogBuilder builder = new TextDialogBuilder();
        builder.setParagraph(textFont,lines);
        builder.setButtons(buy,cancel);
        builder.setButtonHPadding(0.1f);
        builder.build(this);
    }
    
// ---
    
    void setActionListener(ActionListener actionListener) {
        // The same listener goes to both buttons; calling again replaces it on both.
        buy.setActionListener(actionListener);
        cancel.setActionListener(actionListener);
    }
    
// ---
    
    Button getBuyButton() {
        return buy;
    }
    
    Button getCancelButton() {
        return cancel;
    }
}
