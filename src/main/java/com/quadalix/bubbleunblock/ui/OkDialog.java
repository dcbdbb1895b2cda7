/*
 * A dialog that holds the given components and one button, laid out by DefaultDialogBuilder. The
 * button text defaults to the dialog_ok string and its background defaults to LabelBg.SHORT.
 */
package com.quadalix.bubbleunblock.ui;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class OkDialog extends Dialog {
    
    private Button ok;
    
    /**
     * Calls the "super" constructor only.
     */
    public OkDialog(GL10 gl,AssetManager assetManager) {
        // ok stays null here, so create must run before setActionListener or getOkButton is used.
        super(gl);
    }
    
    public OkDialog(
        GL10 gl,AssetManager assetManager, 
        Fonts fonts,Component ...components) {
        this(
            gl,assetManager,fonts,
            StrRes.get("dialog_ok"),LabelBg.SHORT,
            components);
    }

    public OkDialog(
        GL10 gl,AssetManager assetManager, 
        Fonts fonts,
        String buttonText,LabelBg bg,
        Component ...components) {
        super(gl);
        
        create(gl,assetManager,fonts,buttonText,bg,components);
    }

    protected void create(
        GL10 gl,AssetManager assetManager, 
        Fonts fonts,
        String buttonText,LabelBg bg,
        Component ...components) {
        bounds.setFullScreen();
        
        Font buttonFont = fonts.getDefaultFont(gl,assetManager);
        
        ok = new Button(buttonFont,UIMisc.getText(buttonText));
        // Order matters: pack sizes the button to its lowercased text, setLabelBg sizes the
        // background from that, and boundsToBg then makes the background's rectangle the button's
        // bounds.
        ok.pack();
        ok.setLabelBg(gl,bg);
        ok.boundsToBg();
        
        DefaultDialogBuilder builder = new DefaultDialogBuilder();
        builder.setContents(components);
        builder.setButtons(ok);
        builder.build(this);
    }
    
    public void setActionListener(ActionListener listener) {
        ok.setActionListener(listener);
    }
    
    public Button getOkButton() {
        return ok;
    }
}
