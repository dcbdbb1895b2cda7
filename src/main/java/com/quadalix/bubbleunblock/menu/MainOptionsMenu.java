/*
 * Builds a full-screen dialog holding one row of three icon controls: a music toggle, a sounds
 * toggle and a quit button. Each control shows a text label from the tiny font with an icon glyph
 * from the default font. The fields keep the controls so callers can seed their checked state and
 * attach listeners. create runs once from the constructor after super(gl), and the dialog builder
 * finally wraps the row into this dialog.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.DefaultDialogBuilder;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.GridLayout;
import com.quadalix.bubbleunblock.ui.IconButton;
import com.quadalix.bubbleunblock.ui.IconCheckBox;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class MainOptionsMenu extends Dialog {
    private IconCheckBox sounds;
    private IconCheckBox music;
    private IconButton quit;
    
    public MainOptionsMenu(GL10 gl, AssetManager assetManager, Fonts fonts) {
        super(gl);
        create(gl, assetManager, fonts);
    }

    // --------------------------------------------------
    //
    // creation
    //
    // --------------------------------------------------
    /**
     * Creates the menu items.
     * @param gl
     * @param assetManager
     */
    private void create(GL10 gl, AssetManager assetManager, Fonts fonts) {
        // The dialog covers the whole screen; the icon row itself is sized separately below.
        bounds.setFullScreen();
        
        Font textFont = fonts.getTinyFont(gl, assetManager);
        Font iconFont = fonts.getDefaultFont(gl, assetManager);
        
        // container
        Container container = new Container();
        // sounds and music
        music = new IconCheckBox(
            textFont, 
            UIMisc.getText(StrRes.get("main_options_menu_music")),
            textFont.getHeight(), 
            iconFont,
            "\u00ac",
            "\u00ab",
            iconFont.getHeight()
        );
        container.addComponent(music);
        sounds = new IconCheckBox(
            textFont, 
            UIMisc.getText(StrRes.get("main_options_menu_sounds")),
            textFont.getHeight(),
            iconFont,
            "\u00ae",
            "\u00ad",
            iconFont.getHeight()
        );
        container.addComponent(sounds);
        // quit
        quit = new IconButton(
            textFont, 
            UIMisc.getText(StrRes.get("main_options_menu_quit")), 
            textFont.getHeight(),
            iconFont,
            "\u00af",
            iconFont.getHeight()
        );
        container.addComponent(quit);
        // layout
        float iconsHeight = textFont.getHeight() + iconFont.getHeight();
        // The row height stacks one text line and one icon line, so a text font 0.1 high and an
        // icon font 0.2 high give a row of 2.0 by 0.3.
        container.setSize(2.0f, iconsHeight);
        
        // controls
        GridLayout layout = new GridLayout();
        // The grid splits that row into three columns and one row with 0.1 horizontal padding,
        // placing sounds, music and quit in that order, even though music was added to the
        // container first.
        layout.setHorizPadding(0.1f);
        layout.layout(
            new Bounds(0.0f, 0.0f, 2.0f, iconsHeight), 3, 1, 
            sounds, music, quit);

        // After layout each control shrinks to its content width, then setCommonMinHeight evens
        // out the three heights so they line up.
        sounds.fitWidth();
        music.fitWidth();
        quit.fitWidth();
        IconButton.setCommonMinHeight(sounds, music, quit);
        
        // dialog
        DefaultDialogBuilder builder = new DefaultDialogBuilder();
        builder.setContents(new Component[] {
            container
        });
        builder.build(this);
    }
    
    // --------------------------------------------------
    //
    // public interface
    //
    // --------------------------------------------------
    public void setActionListener(ActionListener listener) {
        // One listener is attached to all three controls, quit included.
        sounds.setActionListener(listener);
        music.setActionListener(listener);
        quit.setActionListener(listener);
    }
    
    public IconCheckBox getSoundsCheckBox() {
        return sounds;
    }
    
    public IconCheckBox getMusicCheckBox() {
        return music;
    }
    
    public Button getQuitButton() {
        return quit;
    }
}
