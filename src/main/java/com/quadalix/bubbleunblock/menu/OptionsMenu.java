/*
 * Builds the options screen as a column holding a title and three check boxes, for music, sounds
 * and color blind mode. Each box is paired with a background icon whose glyph reflects its state.
 * The set*Enabled methods update a box and its glyph together. Sounds and music are driven by the
 * manager listener callbacks, while color blind mode has to be set by a caller. Initial state is
 * read from the managers and GameState at the end of create.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.game.GameState;
import com.quadalix.bubbleunblock.music.MusicManager;
import com.quadalix.bubbleunblock.music.MusicManagerListener;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.sound.SoundManager;
import com.quadalix.bubbleunblock.sound.SoundManagerListener;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.CheckBox;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.LabelBg;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

class OptionsMenu extends Menu implements SoundManagerListener, 
    MusicManagerListener {
    private CheckBox sounds;
    private CheckBox music;
    private CheckBox colorBlind;
    
    private ButtonBgIcon soundsBgIcon;
    private ButtonBgIcon musicBgIcon;
    private ButtonBgIcon colorBlindBgIcon;
    
    private SoundManager sndManager;
    private MusicManager musicManager;
    private GameState gameState;
    
    // --------------------------------------------------
    //
    // creation
    //
    // --------------------------------------------------
    OptionsMenu(GL10 gl, AssetManager assetManager, Bounds bounds, 
        Fonts fonts, SoundManager sndManager, MusicManager musicManager,
        GameState gameState) {
        // Assigned before create, which reads all three at its end to seed the boxes.
        this.sndManager = sndManager;
        this.musicManager = musicManager;
        this.gameState = gameState;
        create(gl, assetManager, bounds, fonts);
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
    private void create(GL10 gl, AssetManager assetManager, Bounds bounds, 
        Fonts fonts) {
        // Copies the given bounds; the same bounds object later drives the column layout.
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        Font font = fonts.getDefaultFont(gl, assetManager);
        Font iconFont = fonts.getIconFont(gl, assetManager);

        // title
        Label title = new Label(
            font, 
            UIMisc.getText(StrRes.get("options_menu_title"))
        );
        title.pack();
        addComponent(title, new Bounds());
        
        // music
        music = new CheckBox(
            font,
            UIMisc.getText(StrRes.get("options_menu_music_off")),
            UIMisc.getText(StrRes.get("options_menu_music_on"))
        );
        music.setLabelBg(gl, LabelBg.LONG);
        addComponent(music, new Bounds());
        // Each icon starts with its enabled glyph; the set*Enabled calls at the end of create
        // replace it to match the actual state.
        musicBgIcon = new ButtonBgIcon(
            gl, iconFont, music, Character.toString((char) 183));
        addComponent(musicBgIcon);
        
        // sounds
        sounds = new CheckBox(
            font,
            UIMisc.getText(StrRes.get("options_menu_sounds_off")),
            UIMisc.getText(StrRes.get("options_menu_sounds_on"))
        );
        sounds.setLabelBg(gl, LabelBg.LONG);
        addComponent(sounds, new Bounds());
        soundsBgIcon = new ButtonBgIcon(
            gl, iconFont, sounds, Character.toString((char) 185));
        addComponent(soundsBgIcon);
        
        // colorBlind
        colorBlind = new CheckBox(
            font,
            UIMisc.getText(StrRes.get("options_menu_color_blind_off")),
            UIMisc.getText(StrRes.get("options_menu_color_blind_on"))
        );
        colorBlind.setLabelBg(gl, LabelBg.LONG);
        addComponent(colorBlind, new Bounds());
        colorBlindBgIcon = new ButtonBgIcon(
            gl, iconFont, colorBlind, Character.toString((char) 191));
        addComponent(colorBlindBgIcon);
        
        // Menu.layoutMenu stacks the title and boxes in one column, each row 1.75 times the font
        // height, so a font 0.2 high gives rows of 0.35.
        layoutMenu(font, bounds, title, music, sounds, colorBlind);
        
        // Called after layout, once the boxes have been positioned.
        music.boundsToBg();
        sounds.boundsToBg();
        colorBlind.boundsToBg();
        
        // Seeds boxes and glyphs from the current manager and game state, replacing the glyphs set
        // at construction.
        setSoundsEnabled(sndManager.isEnabled());
        setMusicEnabled(musicManager.isEnabled());
        setColorBlindModeEnabled(gameState.getColorBlind());
    }
    
    // --------------------------------------------------
    //
    // enable/disable sounds/music
    //
    // --------------------------------------------------
    private void setSoundsEnabled(boolean enable) {
        // Keeps the checked state and glyph together: code 185 when enabled and 186 when disabled;
        // music uses 183 and 184, color blind 191 and 192.
        sounds.setChecked(enable);
        
        int ch;
        if (enable == true) {
            ch = 185;
        }
        else {
            ch = 186;
        }
        soundsBgIcon.setText(Character.toString((char) ch));
    }
    
    private void setMusicEnabled(boolean enable) {
        music.setChecked(enable);
        
        int ch;
        if (enable == true) {
            ch = 183;
        }
        else {
            ch = 184;
        }
        musicBgIcon.setText(Character.toString((char) ch));
    }
    
    /**
     * Package-private and tied to no listener, so the color blind box and glyph change only when a
     * caller invokes this.
     */
    void setColorBlindModeEnabled(boolean enable) {
        colorBlind.setChecked(enable);
        
        int ch;
        if (enable == true) {
            ch = 191;
        }
        else {
            ch = 192;
        }
        colorBlindBgIcon.setText(Character.toString((char) ch));
    }
    
    // --------------------------------------------------
    //
    // listeners
    //
    // --------------------------------------------------
    @Override
    public void setActionListener(ActionListener listener) {
        // One listener serves all three boxes, so it must tell them apart by identity, for example
        // against the getters.
        sounds.setActionListener(listener);
        music.setActionListener(listener);
        colorBlind.setActionListener(listener);
    }
    
    public CheckBox getSoundsCheckBox() {
        return sounds;
    }
    
    public CheckBox getMusicCheckBox() {
        return music;
    }
    
    public CheckBox getColorBlindCheckBox() {
        return colorBlind;
    }
    
    /**
     * Manager callbacks go through the same setters, so box and glyph stay consistent when sound
     * or music is toggled elsewhere.
     */
    @Override
    public void soundEnabledStateChanged(boolean enable) {
        setSoundsEnabled(enable);
    }

    @Override
    public void musicEnabledStateChanged(boolean enable) {
        setMusicEnabled(enable);
    }
}
