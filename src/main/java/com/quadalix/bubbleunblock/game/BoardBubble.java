/*
 * Pairs an engine Bubble with the texture region and board-local rect used to draw it. Size
 * factors scale the drawn rect about its centre without changing the stored rect, and
 * BubbleFloatEffect animates the bubble through those factors.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.engine.Bubble;
import com.quadalix.bubbleunblock.ui.Rect;
import com.quadalix.bubbleunblock.ui.TexRect;

class BoardBubble {
    private Bubble bubble;
    private TexRect texRect;
    private Rect rect = new Rect();
    private float rectWidthFactor = 1;
    private float rectHeightFactor = 1;
    
    /**
     * Leaves the bubble and the texture null; Board uses this for its dragged bubble.
     */
    BoardBubble() {        
    }
    
    BoardBubble(Bubble bubble,TexRect texRect) {
        this.bubble = bubble;
        this.texRect = texRect;
    }
    
    void setTexRect(TexRect texRect) {
        this.texRect = texRect;
    }
    
    Bubble getBubble() {
        return bubble;
    }
    
    TexRect getTexRect() {
        return texRect;
    }
        
    Rect getRect() {
        return rect;
    }
    
    void setRectSizeFactor(float rectWidthFactor,float rectHeightFactor) {
        this.rectWidthFactor = rectWidthFactor;
        this.rectHeightFactor = rectHeightFactor;
    }
    
    float getRectX() {
        // Centres the scaled rect: width 100 with factor 0.9 shifts x by 5 and draws 90 wide.
        return rect.x + rect.width * (1 - rectWidthFactor) / 2;
    }
    
    float getRectY() {
        return rect.y + rect.height * (1 - rectHeightFactor) / 2;
    }
    
    float getRectWidth() {
        return rect.width * rectWidthFactor;
    }
    
    float getRectHeight() {
        return rect.height * rectHeightFactor;
    }
    
    void setCenterLocation(float x,float y) {
        // Moves the rect so its centre lands on (x, y) and keeps its size.
        rect.x = x - rect.width / 2;
        rect.y = y - rect.height / 2;
    }
    
    float getXCenter() {
        return rect.getXCenter();
    }
    
    float getYCenter() {
        return rect.getYCenter();
    }
}
