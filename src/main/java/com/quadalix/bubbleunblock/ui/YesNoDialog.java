/*
 * Builds a full-screen yes/no dialog: message paragraphs are laid out above two buttons whose
 * captions come from the string resources, and TextDialogBuilder does the placement. One
 * constructor turns text keys into a single paragraph in the small font, while the other takes
 * paragraphs already built. Both then call create, which prepares the buttons, lets the builder
 * fill this dialog, and keeps the labels it made so getLabels can return them. Both buttons share
 * whatever listener is passed to setActionListener.
 */
package com.quadalix.bubbleunblock.ui;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class YesNoDialog extends Dialog {
    // ========================================================================
    // variables
    // ========================================================================
    private Label[] labels;
    
    private Button yes;
    
    private Button no;
    
    // ========================================================================
    // YesNoDialog
    // ========================================================================
    public YesNoDialog(GL10 gl,AssetManager assetManager,Fonts fonts,
        String ...textKeys) {
        super(gl);
        TextDialogBuilder.Para[] paragraphs =
            createParagraphs(gl,assetManager,fonts,textKeys);
        create(gl,assetManager,fonts,paragraphs);
    }

    public YesNoDialog(GL10 gl,AssetManager assetManager,Fonts fonts,
        TextDialogBuilder.Para[] paragraphs) {
        super(gl);
        create(gl,assetManager,fonts,paragraphs);
    }
    
    /**
     * Looks up each key's text in order and puts all of them into one paragraph drawn in the small
     * font; an empty key array gives one paragraph with no texts.
     */
    private TextDialogBuilder.Para[] createParagraphs(
        GL10 gl,AssetManager assetManager,Fonts fonts,String ...textKeys) {
        String[] texts = new String[textKeys.length];
        for (int i = 0;i < texts.length;i++) {
            texts[i] = UIMisc.getText(textKeys[i]);
        }
        
        Font font = fonts.getSmallFont(gl, assetManager);
        return new TextDialogBuilder.Para[] {
            new TextDialogBuilder.Para(font, texts)
        };
    }
    
    private void create(GL10 gl,AssetManager assetManager,Fonts fonts,
        TextDialogBuilder.Para[] paragraphs) {
        // The dialog takes the whole screen before the builder places paragraphs and buttons in
        // it.
        bounds.setFullScreen();
        
        Font font = fonts.getDefaultFont(gl, assetManager);
        
        // Buttons use the default font, unlike the small-font paragraphs; each is packed to its
        // caption, given the short label background, and its bounds matched to that background
        // before the builder positions it.
        yes = new Button(font,UIMisc.getText(StrRes.get("dialog_yes")));
        yes.pack();
        yes.setLabelBg(gl, LabelBg.SHORT);
        yes.boundsToBg();
        
        no = new Button(font,UIMisc.getText(StrRes.get("dialog_no")));
        no.pack();
        no.setLabelBg(gl, LabelBg.SHORT);
        no.boundsToBg();
        
        TextDialogBuilder builder =
            new TextDialogBuilder();
        builder.setParagraphs(paragraphs);
        builder.setButtons(yes,no);
        builder.build(this);
        // Read only after build(this), so it holds the labels of this dialog's layout.
        labels = builder.getLabels();
    }
    
    // ========================================================================
    // YesNoDialog
    // ========================================================================
    public void setActionListener(ActionListener listener) {
        yes.setActionListener(listener);
        no.setActionListener(listener);
    }
    
    public Button getYesButton() {
        return yes;
    }
    
    public Button getNoButton() {
        return no;
    }
    
    // ========================================================================
    // Dialog
    // ========================================================================
    @Override
    protected Label[] getLabels() {
        return labels;
    }
}
