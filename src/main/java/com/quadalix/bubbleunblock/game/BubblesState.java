/*
 * Saves and restores which colour sits in which cell. fill records each bubble's colour and cell
 * coordinates into preallocated items. apply later rebuilds the board from them: it clears every
 * cell, then hands out the existing Bubble objects by colour. Bubbles of one colour are treated as
 * interchangeable, so apply restores the colour of each cell, not which Bubble object was where.
 * The items hold meaningful data only after fill has run.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.engine.Bubble;
import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.gen.ItemColor;

public class BubblesState {
    private BubbleStateItem[] items;
    private Bubble[] tmpBubbles;
    private Level level;
    
    BubblesState(Level level) {
        this.level = level;
        create();
    }
    
    private void create() {
        // Both arrays are sized once from the level's bubble count, and fill and fillTmpBubbles
        // index into them assuming the board holds no more bubbles than that.
        tmpBubbles = new Bubble[level.getBubbleCount()];
        items = new BubbleStateItem[level.getBubbleCount()];
        for (int index = 0; index < level.getBubbleCount(); index++) {
            items[index] = new BubbleStateItem();
        }
    }
    
    BubbleStateItem[] getStateItems() {
        return items;
    }
    
    private void fillTmpBubbles() {
        int index = 0;
        for (Cell cell : level.getCells()) {
            if (cell != null && cell.getBubble() != null) {
                tmpBubbles[index] = cell.getBubble();
                index++;
            }
        }
    }
    
    private void removeBubbles() {
        for (Cell cell : level.getCells()) {
            if (cell != null) {
                cell.setBubble(null);
            }
        }
    }
    
    /**
     * Returns the first unused bubble of the colour and nulls its slot so it is handed out only
     * once, or null when none is left. For example, reds A then B go to the first and second red
     * items.
     */
    private Bubble pickTmpBubble(ItemColor color) {
        Bubble picked = null;
        
        for (int index = 0; index < tmpBubbles.length; index++) {
            if (tmpBubbles[index] == null) {
                continue;
            }
            if (tmpBubbles[index].getColor() == color) {
                picked = tmpBubbles[index];
                tmpBubbles[index] = null;
                break;
            }
        }
        
        return picked;
    }
    
    void apply() {
        fillTmpBubbles();
        removeBubbles();
        
        for (BubbleStateItem item: items) {
            Cell cell = level.getCell(item.getX(), item.getY());
            Bubble bubble = pickTmpBubble(item.getColor());
            if (bubble == null) {
                throw new IllegalStateException();
            }
            cell.setBubble(bubble);
        }
    }
    
    void fill() {
        int itemIndex = 0;
        
        for (Cell cell: level.getCells()) {
            if (cell == null || cell.getBubble() == null) {
                continue;
            }
            
            items[itemIndex].set(cell.getBubble().getColor(), 
                    cell.getX(), cell.getY());
            itemIndex++;
        }
    }
}
