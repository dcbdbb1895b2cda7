/*
 * Persists whether sound is enabled as a single boolean in StateProperties under the key
 * "sound.enabled".
 */
package com.quadalix.bubbleunblock.sound;

import com.quadalix.bubbleunblock.state.StateProperties;

class SoundManagerState {
    private static final String PREFIX = "sound";
    private static final String PROP_ENABLED = PREFIX + ".enabled";
    private StateProperties state;
    
    SoundManagerState(StateProperties state) {
        this.state = state;
    }
    
    boolean isEnabled() {
        // Sound is on by default when nothing has been stored yet.
        return state.getBoolean(PROP_ENABLED,true);
    }
    
    void setEnabled(boolean enabled) {
        state.putBoolean(PROP_ENABLED,enabled);
    }
}
