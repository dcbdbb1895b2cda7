package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.gl10.font.Font;

/**
 * Icon button that flips a checked flag on each action, showing the negative icon when unchecked
 * and the positive one when checked. It starts unchecked with the negative icon, since the
 * constructor hands that icon to the superclass and the flag defaults to false.
 */
public class IconCheckBox extends IconButton {
    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //
    
    // whether the check box is checked or not
    private boolean checked;
    
    // the negative icon
    private String iconTextNeg;
    
    // the positive icon
    private String iconTextPos;
    
    // ---------------------------------------------------------------- construction ---------------------------------------------------------------- //
    public IconCheckBox(Font font,
                        String text,
                        float height,
                        Font iconFont,
                        String iconTextNeg,
                        String iconTextPos,
                        float iconHeight) {
        super(font, text, height, iconFont, iconTextNeg, iconHeight);
        
        this.iconTextNeg = iconTextNeg;
        this.iconTextPos = iconTextPos;
    }
    
    // ---------------------------------------------------------------- Component ---------------------------------------------------------------- //
    @Override
    protected synchronized void actionPerformed() {
        // toggle
        setChecked(!checked);
        // The toggle runs first, so anything notified by the superclass already sees the new
        // state.
        super.actionPerformed();
    }
    
    // ---------------------------------------------------------------- public interface ---------------------------------------------------------------- //
    public boolean isChecked() {
        return checked;
    }
    
    /**
     * Calling this directly changes the state and icon without firing an action.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (!checked) {
            setIconText(iconTextNeg);
        }
        else {
            setIconText(iconTextPos);
        }
    }
}
