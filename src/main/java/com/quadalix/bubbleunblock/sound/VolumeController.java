/*
 * Keeps a local volume level in step with the music stream volume and shows it in a VolumeDialog.
 * inc and dec change the level by one, clamp it to the range 0 to the stream maximum, apply it and
 * pop up the dialog. update counts the popup time down and hides the dialog once it runs out.
 */
package com.quadalix.bubbleunblock.sound;

import com.quadalix.bubbleunblock.ui.Component;

public class VolumeController extends Component {
    /**
     * Amount of accumulated update delta the dialog stays visible after the latest change.
     */
    private static final long VOLUME_DIALOG_PERIOD = 1000L;
    
    private VolumeDialog volumeDialog;
    private VolumeManager volumeManager;
    
    private long volumeDialogTime;
    private int volume; 
    
    public VolumeController(VolumeDialog volumeDialog,
            VolumeManager volumeManager) {
        this.volumeDialog = volumeDialog;
        this.volumeManager = volumeManager;
        
        create();
    }
    
    private void create() {
        // Starts from the stream's current volume so the first step is relative to the real level.
        volume = volumeManager.getVolume();
    }
    
    /**
     * Each press resets the countdown, so the dialog stays visible while presses keep coming.
     */
    private synchronized void popupVolumeDialog() {
        volumeDialog.setVolume(volume);  
        volumeDialog.setVisible(true);
        volumeDialogTime = VOLUME_DIALOG_PERIOD;
    }
    
    private void hideVolumeDialog() {
        volumeDialog.setVisible(false);
    }
    
    public boolean isDialogVisible() {
        return volumeDialog.isVisible();
    }
    
    public void inc() {
        ++volume;
        updateVolume();
        popupVolumeDialog();       
    }
    
    public void dec() {
        --volume;
        updateVolume();
        popupVolumeDialog();
    }
    
    private void updateVolume() {
        // Clamps before applying: at maximum 15, inc from 15 leaves 15, and dec from 0 leaves 0.
        if (volume < 0) {
            volume = 0;
        }
        
        if (volume > volumeManager.getMaxVolume()) {
            volume = volumeManager.getMaxVolume();
        }
        
        volumeManager.setVolume(volume);
    }
    
    @Override
    public synchronized void update(long delta) {
        // The hide happens once, when the countdown crosses zero; afterwards the time stays at or
        // below zero until the next popup.
        if (volumeDialogTime > 0) {
            volumeDialogTime -= delta;
            if (volumeDialogTime <= 0) {
                hideVolumeDialog();
            }            
        }
    }
}
