package com.quadalix.bubbleunblock.sound;

/**
 * Notified after the sound manager's enabled flag is set.
 */
public interface SoundManagerListener {
    /** the sound enablement state has changed */
    public void soundEnabledStateChanged(boolean enabled);
}
