/*
 * Button that draws an icon string in a second font next to its text label along y, both centered
 * horizontally and the pair centered vertically as one block of label height plus icon height. The
 * overridden updateLabelLocation computes both positions; draw lets Button draw, then draws the
 * icon in white at the stored location. setIconText and draw are synchronized on the button, so
 * the icon text cannot change while a draw is running.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.font.Font;
import com.quadalix.engine.math.Vector;

import javax.microedition.khronos.opengles.GL10;

public class IconButton extends Button {
    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //
    
    // the icon font
    private Font iconFont;
    
    // the icon text
    private String iconText;
    
    // the icon height
    private float iconHeight;
    
    // the icon text position
    private Vector iconLocation = new Vector();
    
    // ---------------------------------------------------------------- construction ---------------------------------------------------------------- //
    public IconButton(Font font,
                      String text,
                      float height,
                      Font iconFont,
                      String iconText,
                      float iconHeight) {
        // The height passed here is the label font height, kept in Button's height field and used
        // below.
        super(font, text, height);
        this.iconFont = iconFont;
        this.iconText = iconText;
        this.iconHeight = iconHeight;
    }
    
    @Override
    protected void updateLabelLocation() {
        // icon font
        updateIconLocation();
        
        // button label font
        float labelHeight = height;
        // E.g. label 0.1, icon 0.2, bounds height 0.5: the block is 0.3, so the label starts 0.1
        // above bounds.y and the icon at 0.2.
        float totalHeight = labelHeight + iconHeight;
        float labelWidth = font.getWidth(text, height);
        location.x =
                bounds.x + HAlign.CENTER.align(bounds.width, labelWidth);
        location.y =
                bounds.y + VAlign.CENTER.align(bounds.height, totalHeight);
    }
    
    private void updateIconLocation() {
        // icon font
        float labelHeight = this.height;
        float totalHeight = labelHeight + iconHeight;
        // The icon is measured at its own height, not the label's.
        float width = iconFont.getWidth(iconText, iconHeight);
        iconLocation.x =
                bounds.x + HAlign.CENTER.align(bounds.width, width);
        iconLocation.y =
                bounds.y + VAlign.CENTER.align(bounds.height,
                                               totalHeight) + labelHeight;
    }
    
    /**
     * The label's font height, which setCommonMinHeight compares across buttons.
     */
    public float getLabelHeight() {
        return height;
    }
    
    /**
     * The location is not recomputed here, so new text keeps the x centered for the previous text
     * until updateLabelLocation runs again.
     */
    protected synchronized void setIconText(String iconText) {
        this.iconText = iconText;
    }
        
    // ---------------------------------------------------------------- Component ---------------------------------------------------------------- //
    @Override
    public synchronized void draw(GL10 gl) {
        if (isVisible()) {
            super.draw(gl);
            
            // draw the icon
            iconFont.draw(gl,
                          iconLocation.x, iconLocation.y, 
                          iconText,
                          iconHeight,
                          Color.WHITE);
        }
    }

    // ---------------------------------------------------------------- static methods ---------------------------------------------------------------- //
    /**
     * Sets the font height of all the given buttons to the smallest label height among them.
     * 
     * @param buttons The buttons.
     */
    public static void setCommonMinHeight(IconButton ...buttons) {
        // find the minimum height
        float height = -1;
        for (IconButton b: buttons) {
            // -1 marks that no height has been seen yet; e.g. label heights 0.12, 0.1 and 0.15
            // give 0.1, and with no buttons nothing is set.
            if ((height == -1) || (height > b.getLabelHeight())) {
                height = b.getLabelHeight();
            }
        }
        
        // set height
        for (IconButton b: buttons) {
            b.setFontHeight(height);
        }
    }
}
