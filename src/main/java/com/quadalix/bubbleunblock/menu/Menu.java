package com.quadalix.bubbleunblock.menu;

import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.ColumnLayout;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.LabelBg;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

/**
 * Common base class for menus.
 */
class Menu extends Container {
    // height of the menu component layout in relation to the text label
    private static final float LAYOUT_HEIGHT_FACTOR = 1.75f;
    
    // --------------------------------------------------
    //
    // menu layout
    //
    // --------------------------------------------------
    /**
     * Gets height of the menu component layout.
     */
    protected float getMenuComponentLayoutHeight(Font font) {
        // For example, a font height of 0.1 gives 0.175 per menu row.
        return font.getHeight() * LAYOUT_HEIGHT_FACTOR;
    }
    
    /**
     * Layouts the menu components within the specified bounds. 
     * @param font
     * @param bounds The bounds
     * @param components The menu components
     */
    protected void layoutMenu(Font font, Bounds bounds, 
        Component ... components) {

        // layout the components
        ColumnLayout layout = new ColumnLayout();
        // Every component gets a row of the same height, whatever its own size.
        layout.layout(bounds, getMenuComponentLayoutHeight(font), components);
    }
    
    /**
     * Creates a menu button.
     * @param gl The GL10 instance
     * @param font The font to be used
     * @param text The text label
     * @param iconFont The icon font
     * @param iconCh The icon character
     * @param labelBg The label background
     * @return The button
     */
    protected Button createMenuButton(GL10 gl, Font font, String text, 
        Font iconFont, char iconCh, LabelBg labelBg) {
        // the button is added with empty bounds and gets a background icon
        Button button = new Button(font, text);
        button.setLabelBg(gl, labelBg);
        // Added with empty bounds; layoutMenu positions the button later.
        addComponent(button, new Bounds());
        
        ButtonBgIcon icon = new ButtonBgIcon(
            gl, iconFont, button, Character.toString(iconCh));
        // The background icon is added after its button and is bound to that button instance.
        addComponent(icon);
        
        return button;
    }

    // --------------------------------------------------
    //
    // listeners
    //
    // --------------------------------------------------
    /**
     * Sets the action listener.
     * @param listener The listener
     */
    void setActionListener(ActionListener listener) {
    }
}
