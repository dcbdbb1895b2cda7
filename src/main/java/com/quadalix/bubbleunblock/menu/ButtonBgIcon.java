/*
 * Draws a short string in white beside or over a button's label background, reading that
 * background's position again on every draw. Horizontal placement adds an alignment against the
 * background width to an offset that setXTranslation fixes from the text and font sizes at the
 * time of the call.
 */
package com.quadalix.bubbleunblock.menu;

import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.LabelBgDrawer;
import com.quadalix.bubbleunblock.ui.VAlign;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

class ButtonBgIcon extends Component {
    /**
     * Reused on each draw instead of allocating new bounds.
     */
    private Bounds drawBounds = new Bounds();
    private Button button;
    private float xtranslation;
    private Font font;
    private String text;
    private HAlign halign;
    
    ButtonBgIcon(GL10 gl,Font font,Button button,String text) {
        this.button = button;
        this.font = font;
        this.text = text;
        this.halign = HAlign.LEFT;
        // The default offset is -textWidth + 0.5 × fontHeight with LEFT alignment, so the text
        // ends half a font height inside the background's left edge. For example, with width 0.2,
        // height 0.1 and background x 0, the text spans -0.15 to 0.05.
        setXTranslation(-1.00f,0.5f);
    }
    
    synchronized void setText(String text) {
        this.text = text;
    }
    
    void setHAlign(HAlign halign) {
        this.halign = halign;
    }
    
    /**
     * Uses the text current at the call; setText does not recompute this offset.
     */
    void setXTranslation(float textWidthFactor,float fontHeightFactor) {
        float fontHeight = font.getHeight();
        float textWidth = font.getWidth(text,fontHeight);
        
        xtranslation =
            textWidth  * textWidthFactor +
            fontHeight * fontHeightFactor;
    }
    
    private void getDrawBounds(Bounds dst) {
        dst.height = font.getHeight();
        dst.width = font.getWidth(text,dst.height);
        LabelBgDrawer labelBgDrawer = button.getLabelBgDrawer();
        
        dst.x = 
            labelBgDrawer.getX() + 
            xtranslation +
            halign.align(labelBgDrawer.getWidth(),dst.width);
        dst.y = 
            labelBgDrawer.getY() + 
            VAlign.CENTER.align(labelBgDrawer.getHeight(),dst.height);
    }
    
    @Override
    public boolean isOutsideScreen() {
        // Writes the current draw position into the inherited bounds first, so the screen check
        // tests where the text is actually drawn.
        getDrawBounds(bounds);
        return super.isOutsideScreen();
    }

    @Override
    public synchronized void draw(GL10 gl) {
        if (!isVisible()) {
            return;
        }
        
        getDrawBounds(drawBounds);
        font.draw(
            gl,
            drawBounds.x,
            drawBounds.y,
            text,
            drawBounds.height,
            Color.WHITE);
    }
}
