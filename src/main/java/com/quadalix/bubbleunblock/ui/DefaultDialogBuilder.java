package com.quadalix.bubbleunblock.ui;

/**
 * Lays out optional button bars and contents in a Dialog from the bottom up. It starts at the
 * bottom padding and ends by setting the dialog height to the final Y cursor. Later bars and
 * components sit lower, so the first one given ends up on top.
 */
public class DefaultDialogBuilder {
    // ---------------------------------------------------------------- constants ---------------------------------------------------------------- //
    
    // default padding between the bottom of the dialog and buttons
    public static final float BOTTOM_PADDING = 0.0f;
    // default padding between the top of the dialog and contents
    public static final float TOP_PADDING = 0.0f;
    // default padding between contents and buttons
    public static final float CONTENTS_BUTTONS_PADDING = 0.1f;
    // default horizontal padding between buttons
    public static final float BUTTON_HPADDING = 0.3f;
    // default vertical padding between button bars
    public static final float BUTTON_VPADDING = 0.05f;

    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //
    
    // the bottom padding
    private float bottomPadding = BOTTOM_PADDING;
    // the top padding
    private float topPadding = TOP_PADDING;
    // padding between contents and buttons
    private float contentsButtonsPadding = CONTENTS_BUTTONS_PADDING;
    // padding between buttons
    private float buttonHPadding = BUTTON_HPADDING;
    /**
     * padding between button bars
     */
    private float buttonVPadding = BUTTON_VPADDING;
    // components to be layed out
    private Component components[];
    // padding between components
    private float componentsPadding;
    // button bars
    private ButtonBar buttonBars[];
    
    // layout Y position "cursor"
    private float y;
    
    // ---------------------------------------------------------------- public entry points ---------------------------------------------------------------- //
    
    public void setBottomPadding(float bottomPadding) {
        this.bottomPadding = bottomPadding;
    }
    
    public void setTopPadding(float topPadding) {
        this.topPadding = topPadding;
    }
    
    public void setButtonHPadding(float buttonPadding) {
        this.buttonHPadding = buttonPadding;
    }
    
    public void setButtonVPadding(float buttonPadding) {
        this.buttonVPadding = buttonPadding;
    }
    
    /**
     * Replaces any previous bars with a single bar holding all given buttons.
     */
    public void setButtons(Button ...buttons) {
        buttonBars = new ButtonBar[] { new ButtonBar(buttons) };
    }
    
    /**
     * Each row becomes one bar. Row 0 is placed highest, because bars are stacked starting from
     * the last row.
     */
    public void setButtons(Button buttons[][]) {
        buttonBars = new ButtonBar[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            buttonBars[i] = new ButtonBar(buttons[i]);
        }
    }
    
    public void setContents(Component ...components) {
        this.components = components;
    }
    
    /**
     * The padding goes between consecutive components only, not after the last one.
     */
    public void setContents(float padding,
                            Component ...components) {
        this.components = components;
        this.componentsPadding = padding;
    }
    
    /**
     * Centres the bar horizontally and centres each button vertically within the tallest one, then
     * advances Y by that tallest height. Example: widths 1 and 2 with padding 0.3 give a total of
     * 3.3, so the first button starts at half the dialog width minus 1.65.
     */
    private void addButtons(Dialog dialog,
                            Button buttons[]) {
        float maxHeight = 0;
        // determine the total width
        float totalWidth = 0;
        for (int i = 0; i < buttons.length; i++) {
            Button b = buttons[i];
            totalWidth += b.getWidth();
            if (i < (buttons.length - 1)) {
                totalWidth += buttonHPadding;
            }
            if (b.getHeight() > maxHeight) {
                maxHeight = b.getHeight(); 
            }
        }
        
        // add buttons
        float x = (dialog.getWidth() / 2.0f) - (totalWidth / 2.0f);
        for (Button b: buttons) {
            // the button
            dialog.addComponent(b,
                                new Bounds(x,
                                           y + ((maxHeight / 2.0f) - (b.getHeight() / 2.0f)),
                                           b.getWidth(),
                                           b.getHeight()));
            // advance X
            x += b.getWidth();
            // The padding after the last button is never used, because x is discarded after the
            // loop.
            x += buttonHPadding;
        }

        // advance Y
        y += maxHeight;
    }
    
    /**
     * Components are placed from the last to the first, so the first ends highest. Null entries
     * are skipped and add no height.
     */
    private void addComponents(Dialog dialog) {
        for (int i = components.length - 1; i >= 0; i--) {
            Component c = components[i];
            if (c == null) {
                continue;
            }
            // component
            float x = HAlign.CENTER.align(dialog.getWidth(), c.getWidth());
            dialog.addComponent(c,
                                new Bounds(x,
                                           y,
                                           c.getWidth(),
                                           c.getHeight()));
            
            // advance Y
            y += c.getHeight();
            
            // padding between components, when one is still to be placed above
            for (int j = i - 1; j >= 0; j--) {
                if (components[j] != null) {
                    y += componentsPadding;
                    break;
                }
            }
        }
    }
    
    /**
     * Y is reset here, so build can run again. With no bars and no contents, the height is bottom
     * padding plus top padding. The contents/buttons padding is added only when bars are set.
     */
    public void build(Dialog dialog) {
        y = bottomPadding;
        
        // add buttons
        if (buttonBars != null) {
            // The last bar is placed lowest.
            for (int i = buttonBars.length - 1; i >= 0; i--) {
                ButtonBar bb = buttonBars[i];
                
                // add buttons
                addButtons(dialog, bb.buttons);
                
                // padding between button bars
                if (i > 0) {
                    y += buttonVPadding;
                }
            }
            
            // padding between buttons and contents
            y += contentsButtonsPadding;
        }

        // contents
        if (components != null) {
            addComponents(dialog);
        }
        
        // top padding
        y += topPadding;
        
        // set the dialog height
        dialog.setSize(dialog.getWidth(), y);
    }
    
    // ---------------------------------------------------------------- button bar ---------------------------------------------------------------- //
    public static class ButtonBar {
        private Button buttons[];
        
        ButtonBar(Button buttons[]) {
            this.buttons = buttons;
        }
    }
}
