/*
 * Per-frame countdown for the sounds SoundManager loaded: each update subtracts the elapsed time
 * from every running sound and clears the stream id of sounds whose time has run out.
 */
package com.quadalix.bubbleunblock.sound;

import com.quadalix.bubbleunblock.gen.SoundAsset;
import com.quadalix.engine.core.AbstractModel;

import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class SoundUpdateModel extends AbstractModel {
    private Map<SoundAsset,Sound>sounds;
    
    SoundUpdateModel(Map<SoundAsset,Sound> sounds) {
        this.sounds = sounds;
    }
    
    @Override
    public void modelUpdate(GL10 gl,long deltaMs) {
        for (Sound sound : sounds.values()) {
            // Locks each sound just as SoundManager.play does, so its time and stream id change
            // together.
            synchronized (sound) {
                long time = sound.getTime();
                // The time can go below zero on the last step; a sound of length 100 after deltas
                // of 60 and 60 is at -20, and the next update clears its stream id.
                if (time > 0) {
                    time -= deltaMs;
                    sound.setTime(time);
                }
                else {
                    sound.setStreamId(Sound.NO_STREAM_ID);
                }
            }
        }
    }
}
