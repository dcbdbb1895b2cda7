/*
 * Reads and sets the music stream volume through AudioManager; setVolume passes flags 0, so the
 * system volume UI is not shown.
 */
package com.quadalix.bubbleunblock.sound;

import android.media.AudioManager;

public class VolumeManager {
    private AudioManager audioManager;
    
    public VolumeManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }
    
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
    
    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);        
    }
    
    public void setVolume(int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume,0);
    }
}
