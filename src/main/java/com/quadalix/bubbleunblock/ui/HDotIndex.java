/*
 * Draws a row of count characters, the selected position in its own character and color, centered
 * within the bounds. update sums the character widths and computes the centered start point; it
 * runs from both setBounds and setIndex, so the position is right whichever of the two is called
 * last. draw walks the same sequence, advancing by each drawn character's width.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

/**
 * A horizontal index which is made up of dots or any other characters. 
 */
public class HDotIndex extends Component {
    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //

    // the font
    private Font font;
    
    // the index
    private int count;
    /**
     * A selIndex outside 0..count-1 leaves every position drawn unselected.
     */
    private int selIndex;
    
    // the characters
    private char selChar;
    private char unselChar;
 
    // the colors
    private Color selColor;
    private Color unselColor;
    
    // positions
    private float x;
    /**
     * Together with x, the draw origin computed by update: the bounds origin plus the centering
     * offsets.
     */
    private float y;
    
    // ---------------------------------------------------------------- construction ---------------------------------------------------------------- //
    public HDotIndex(Font font,
                     char selChar,
                     char unselChar,
                     Color selColor,
                     Color unselColor) {
        this.font = font;
        this.selChar = selChar;
        this.unselChar = unselChar;
        this.selColor = selColor;
        this.unselColor = unselColor;
    }
    
    // ---------------------------------------------------------------- public interface ---------------------------------------------------------------- //
    
    @Override
    public void setBounds(float x,
                          float y,
                          float width,
                          float height) {
        super.setBounds(x, y, width, height);
        update();
    }
    
    private void update() {
        float fontHeight = font.getHeight();  
        float width = 0;
        // E.g. count 3, selIndex 1: width is unselected + selected + unselected character widths.
        for (int i = 0; i < count; i++) {
            if (i == selIndex) {
                width += font.getWidth("" + selChar);
            }
            else {
                width += font.getWidth("" + unselChar);
            }
        }
        // If the row is wider than the bounds the offset is negative, so the row overhangs both
        // sides equally.
        x = bounds.x + HAlign.CENTER.align(bounds.width, width);
        y = bounds.y + VAlign.CENTER.align(bounds.height, fontHeight);
    }
    
    /**
     * Until this is first called count is 0 and nothing is drawn.
     */
    public void setIndex(int count,
                         int selIndex) {
        this.count = count;
        this.selIndex = selIndex;
        
        update();
    }
    
    // ---------------------------------------------------------------- Component ---------------------------------------------------------------- //
    @Override
    public void draw(GL10 gl) {
        gl.glEnable(GL10.GL_BLEND);
        float dx = x;
        for (int i = 0; i < count; i++) {
            char ch;
            if (i == selIndex) {
                ch = selChar;
            }
            else {
                ch = unselChar;
            }
            Color color = (i == selIndex) ? selColor : unselColor; 
            font.draw(gl, dx, y, "" + ch, color);

            // Advances by the width of the character just drawn, matching the sum in update, so
            // the drawn row has exactly the centered width.
            dx += font.getWidth("" + ch);
        }
    }
}
