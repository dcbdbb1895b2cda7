/*
 * Keeps the main options menu's sounds and music boxes in step with the sound and music managers.
 * The constructor caches the UI action sound, registers itself on both boxes, then copies the
 * managers' enabled flags into the boxes. Later clicks play that sound and push each box's checked
 * state back to its manager.
 */
package com.quadalix.bubbleunblock.menu;

import com.quadalix.bubbleunblock.gen.SoundAsset;
import com.quadalix.bubbleunblock.music.MusicManager;
import com.quadalix.bubbleunblock.sound.Sound;
import com.quadalix.bubbleunblock.sound.SoundManager;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Component;

/**
 * Controller for {@link MainOptionsMenu}.
 */
public class MainOptionsMenuController implements ActionListener {
    private MainOptionsMenu mainOptionsMenu;
    private SoundManager sndManager;
    /**
     * Fetched once in create from the sound manager, so sndManager must be assigned before create
     * runs.
     */
    private Sound sndAction;
    private MusicManager musicManager;
    
    public MainOptionsMenuController(
        MainOptionsMenu mainOptionsMenu, SoundManager sndManager,
        MusicManager musicManager) {
        this.mainOptionsMenu = mainOptionsMenu;
        this.sndManager = sndManager;
        this.musicManager = musicManager;
        
        create();
        // Public so the boxes can be resynced from the managers again after construction.
        updateMenu();
    }
    
    // --------------------------------------------------
    //
    // intialisation
    //
    // --------------------------------------------------
    private void create() {
        sndAction = sndManager.getSound(SoundAsset.UI_ACTION);

        // The quit button is not registered here; its listener has to be attached elsewhere.
        mainOptionsMenu.getSoundsCheckBox().setActionListener(this);
        mainOptionsMenu.getMusicCheckBox().setActionListener(this);
    }
    
    // --------------------------------------------------
    //
    // update menu
    //
    // --------------------------------------------------
    /**
     * Updates the menu.
     */
    public void updateMenu() {
        mainOptionsMenu.getSoundsCheckBox().setChecked(sndManager.isEnabled());
        mainOptionsMenu.getMusicCheckBox().setChecked(musicManager.isEnabled());
    }
    
    // --------------------------------------------------
    //
    // ActionListener
    //
    // --------------------------------------------------
    @Override
    public void actionPerformed(Component component) {
        // sounds
        if (component == mainOptionsMenu.getSoundsCheckBox()) {
            // The click sound is played before the new state is applied, and it goes through the
            // sound manager for the music box too.
            sndManager.play(sndAction);
            sndManager.setEnabled(mainOptionsMenu.getSoundsCheckBox().isChecked());
        }
        // music
        if (component == mainOptionsMenu.getMusicCheckBox()) {
            sndManager.play(sndAction);
            musicManager.setEnabled(
                mainOptionsMenu.getMusicCheckBox().isChecked());
        }
    }
}
