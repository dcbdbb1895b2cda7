package com.quadalix.bubbleunblock.tutor;

import com.quadalix.bubbleunblock.state.StateProperties;

/**
 * Represents the a tutorial state.
 */
public class TutorState {
// private --------------------------------------------------------------------
    private static final String PREFIX = "tutor";
    private static final String SHOWN_PREFIX = "shown";
// ----------------------------------------------------------------------------
    private StateProperties state;

// private --------------------------------------------------------------------

    private String getShownPropKey(String name) {
        // For the tutorial name "intro" the key is "tutor.shown.intro". Each tutorial name has its
        // own flag.
        return PREFIX + '.' + SHOWN_PREFIX + '.' + name;
    }
// public ---------------------------------------------------------------------

    /**
     * Creates a new state.
     * 
     * @param state The underlying properties state.
     */
    public TutorState(StateProperties state) {
        this.state = state;
    }
// ----------------------------------------------------------------------------

    /**
     * Gets whether the tutorial was already shown.
     * 
     * @param name The tutorial name.
     * 
     * @return Returns whether the tutorial was shown.
     */
    public boolean getShown(String name) {
        // A tutorial with no stored flag counts as not shown.
        return state.getBoolean(getShownPropKey(name), false);
    }

    /**
     * Sets whether the tutorial was already shown.
     * 
     * @param name The tutorial mane.
     * @param set  Whether shown.
     */
    public void setShown(String name, boolean set) {
        state.putBoolean(getShownPropKey(name), set);
    }
}
