/*
 * Builds a full-screen dialog with a four-line paragraph and two buttons, rate and cancel, laid
 * out by TextDialogBuilder. One listener receives both buttons' events, and the getters expose
 * each button so code can compare against it.
 */
package com.quadalix.bubbleunblock.game;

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

class RateDialog extends Dialog {
    static final int[] RATE_LEVELS = new int[] {12,24};
    
    private Button rate;
    private Button cancel;
    
    public RateDialog(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts)
    {
        super(gl);
        
        create(gl,assetMgr,fonts);
    }
    
    private void create(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts)
    {
        // Covers the whole screen before the builder lays the content out inside these bounds.
        bounds.setFullScreen();
        
        Font font = fonts.getSmallFont(gl,assetMgr);
        Font btnFont = fonts.getSmallFont(gl,assetMgr);
        
        String[] paragraph = new String[] {
            UIMisc.getText(StrRes.get("rate_dialog_text0")), 
            UIMisc.getText(StrRes.get("rate_dialog_text1")),
            UIMisc.getText(StrRes.get("rate_dialog_text2")),
            UIMisc.getText(StrRes.get("rate_dialog_text3"))
        };
        
        // Each button is packed to its text and given the medium label background, and then its
        // bounds are matched to that background.
        rate = 
            new Button(
                btnFont, UIMisc.getText(StrRes.get("rate_dialog_rate")));
        rate.pack();
        rate.setLabelBg(gl,LabelBg.MEDIUM);
        rate.boundsToBg();

        cancel = 
            new Button(
                btnFont, UIMisc.getText(StrRes.get("rate_dialog_cancel")));
        cancel.pack();
        cancel.setLabelBg(gl,LabelBg.MEDIUM);
        cancel.boundsToBg();
        
        TextDialogBuilder builder = 
            new TextDialogBuilder();
        // The paragraph uses the small font, and the buttons use that same font through btnFont.
        builder.setParagraph(font,paragraph);
        builder.setButtons(rate,cancel);
        builder.setButtonHPadding(0.1f);
        builder.build(this);
    }

    /**
     * One listener receives events from both buttons.
     */
    void setActionListener(ActionListener listener) {
        rate.setActionListener(listener);
        cancel.setActionListener(listener);
    }
    
    Button getRateButton() {
        return rate;
    }
    
    Button getCancelButton() {
        return cancel;
    }
}
