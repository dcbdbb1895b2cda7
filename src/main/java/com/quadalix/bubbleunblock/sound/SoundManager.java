/*
 * Loads and plays short sounds through one SoundPool shared by all instances. The static
 * initialize must run before any instance uses the pool or the map. loadSounds makes the loaded
 * set match a given array and builds a SoundUpdateModel over the same map, which counts down each
 * sound's remaining time. play uses that countdown to skip or restart a sound that is still
 * running. The enabled flag is persisted through SoundManagerState and announced to an optional
 * listener.
 */
package com.quadalix.bubbleunblock.sound;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.quadalix.bubbleunblock.gen.SoundAsset;
import com.quadalix.bubbleunblock.loader.LoadException;
import com.quadalix.bubbleunblock.state.StateProperties;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundManager {
    private static final String TAG = "BubbleUnblock";
    
    /**
     * These three are static, so every SoundManager shares the same pool and loaded sounds.
     */
    private static AssetManager assetManager;
    private static SoundPool soundPool;
    private static Map<SoundAsset,Sound> sounds;
    
    private boolean enabled = true;
    private SoundUpdateModel soundModel;
    private SoundManagerState sndManagerState;
    private SoundManagerListener listener;
    
    /**
     * Restores the persisted flag through setEnabled, which writes it back; no listener is set
     * yet, so none is notified here.
     */
    public SoundManager(StateProperties state) {
        sndManagerState = new SoundManagerState(state);
        loadState();
    }
    
    private void loadState() {
        setEnabled(sndManagerState.isEnabled());
    } 
    
    public static void initialize(AssetManager am,int numSounds) {
        sounds = new HashMap<SoundAsset,Sound>();
        assetManager = am;
        // At most numSounds streams can play at once on the music stream; the last argument is
        // SoundPool's sample-rate converter quality.
        soundPool = new SoundPool(numSounds,AudioManager.STREAM_MUSIC,0);
    }
    
    public static void release() {
        // After release the pool is null, so any later load or play throws until initialize runs
        // again.
        soundPool.release();
        soundPool = null;
    }
    
    public static void reload() {
    }
    
    /** 
     * sets the sound manager listener. 
     */
    public synchronized void setSoundManagerListener(
            SoundManagerListener listener) {
        this.listener = listener;
    }
    
    /**
     * After this call the map holds exactly the given assets; sounds already loaded are reused,
     * and keys are matched by identity (==).
     */
    public void loadSounds(SoundAsset[] soundAssets) {
        
        // load
        for (SoundAsset soundAsset : soundAssets) {
            if (!sounds.containsKey(soundAsset)) {
                sounds.put(soundAsset,load(soundAsset));
            }
        }
        
        // unload
        while (true) {
            // Only one entry is removed per pass, and scanning starts over, because removing from
            // the map while iterating its entrySet would throw ConcurrentModificationException.
            // With loaded {A, B, C} and the array [A], B is unloaded and the scan restarts; then C
            // is unloaded and the next scan finds nothing.
            SoundAsset toRemove = null;
            for (Map.Entry<SoundAsset,Sound> entry : sounds.entrySet()) {
                boolean present = false;
                for (SoundAsset soundAsset : soundAssets) {
                    if (soundAsset == entry.getKey()) {
                        present = true;
                        break;
                    }
                }
                
                if (present == false) {
                    Log.d(TAG,"Unloading sound " + entry.getKey());
                    soundPool.unload(entry.getValue().getId());
                    toRemove = entry.getKey();
                    break;
                }
            }
            
            if (toRemove == null) {
                break;
            }
            
            sounds.remove(toRemove);
        }
        
        // The model wraps the live map, so it sees later changes made by loadSounds.
        soundModel = new SoundUpdateModel(sounds);
    }
    
    public SoundUpdateModel getSoundUpdateModel() {
        return soundModel;
    }
    
    private Sound load(SoundAsset soundAsset) {
        Log.d(TAG,"Loading sound " + soundAsset);      
        try {
            return loadFromAsset(soundAsset.getAssetName(),soundAsset.getLength());
        }
        catch (IOException e) {
            // The IOException is rethrown as an unchecked LoadException that keeps only its
            // message.
            throw new LoadException("Error loading sound " +
                    soundAsset.getAssetName() +
                    ": " + 
                    e.getMessage());
        }
    }
    
    private Sound loadFromAsset(String asset,long length) throws IOException {
        AssetFileDescriptor desc = assetManager.openFd(asset);
        // The descriptor is closed right after handing it to the pool; if load throws, close is
        // skipped.
        int id = soundPool.load(desc,1);
        desc.close();
        
        return new Sound(id,length);
    }
    
    /**
     * Throws instead of returning null when the asset is not in the current loaded set.
     */
    public Sound getSound(SoundAsset soundAsset) {
        if (!sounds.containsKey(soundAsset)) {
            throw new IllegalStateException("Sound " + soundAsset + " not loaded");
        }
        
        return sounds.get(soundAsset);
    }
    
    /**
     * A positive time means the sound's countdown has not yet run out. Without force, the call is
     * ignored; with force, the old stream is stopped before playing again.
     */
    public void play(Sound sound,boolean force) {
        if (!sounds.containsValue(sound)) {
            throw new IllegalStateException("No such sound");
        }
        
        synchronized (sound) {
            if (sound.getTime() > 0) {
                if (force == false) {
                    return;
                }
                
                if (sound.getStreamId() != Sound.NO_STREAM_ID) {
                    soundPool.stop(sound.getStreamId());
                }
                sound.setStreamId(Sound.NO_STREAM_ID);
            }
            
            // The enabled check comes after the stop, so a forced play while sound is disabled
            // still silences the running stream.
            synchronized (this) {
                if (!enabled) {
                    return;
                }
            }
            
            // Starts the countdown at the sound's full length; the arguments give full left and
            // right volume, priority 0, no looping and normal rate.
            sound.setTime(sound.getLength());
            int streamId =  
                    soundPool.play(sound.getId(),1.0f,1.0f,
                            0,0,1.0f);
            sound.setStreamId(streamId);
        }
    }
    
    public void play(Sound sound) {
        play(sound,false);
    }
    
    /**
     * Persists the flag and notifies the listener while holding the monitor that isEnabled and
     * play also use.
     */
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        sndManagerState.setEnabled(enabled);
        if (listener != null) {
            listener.soundEnabledStateChanged(enabled);
        }
    }
    
    public synchronized boolean isEnabled() {
        return enabled;
    }
}
