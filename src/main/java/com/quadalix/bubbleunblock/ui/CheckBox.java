package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.gl10.font.Font;

/**
 * A simple checkbox, a label which reacts on being pressed on and changes 
 * according to the state: checked or unchecked.
 */
public class CheckBox extends Button {
// private --------------------------------------------------------------------
    private String uncheckedText;
    private String checkedText;
// ----------------------------------------------------------------------------
    private boolean checked;
// protected ------------------------------------------------------------------

    @Override
    protected void actionPerformed() {
        // State and text flip before the animation starts, so the animation uses the new text. The
        // listener, called when the animation ends, sees the new state.
        setChecked(!checked);
        super.actionPerformed();
    }
// public ---------------------------------------------------------------------

    /**
     * Creates a checkbox.
     * 
     * @param font          The font used to draw the checkbox.
     * @param uncheckedText The text when checkbox is unchecked - off.
     * @param checkedText   The text when checkbox is checked - on.
     */
    public CheckBox(Font font, String uncheckedText, String checkedText) {
        // A new checkbox starts unchecked and shows uncheckedText.
        super(font, uncheckedText);
        this.uncheckedText = uncheckedText;
        this.checkedText = checkedText;
    }

    /**
     * Creates a checkbox.
     * 
     * @param font           The font used to draw the checkbox.
     * @param uncheckedText  The text when checkbox is unchecked - off.
     * @param checkedText    The text when checkbox is checked - on.
     * @param actionListener The button action listener.
     */
    public CheckBox(Font font, String uncheckedText, String checkedText,
        ActionListener actionListener) {

        super(font, uncheckedText, actionListener);
        this.uncheckedText = uncheckedText;
        this.checkedText = checkedText;
    }
    
    /**
     * Sets the state of checkbox.
     * 
     * @param set The state - checked / unchecked.
     */
    public synchronized void setChecked(boolean set) {
        // This only replaces the text. It starts no animation and calls no listener.
        checked = set;
        if (checked) {
            setText(checkedText);
        }
        else {
            setText(uncheckedText);
        }
    }
    
    /**
     * Gets the state of the checkbox.
     * 
     * @return Returns the state - checked / unchecked.
     */
    public synchronized boolean isChecked() {
        return checked;
    }
}
