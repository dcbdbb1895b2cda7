/*
 * Sizes a grid of cells to fit a given area, mirrors each bubble of the level as a BoardBubble
 * with a board-local rect and texture, and moves bubbles between cells. Two BubblesState snapshots
 * are kept. resetBubblesState is filled once at creation and applied by resetLevel. bubblesState
 * is loaded from GameState when saved bubbles exist, and it is refilled and saved after every move
 * and reset. Rects start at cell (0,0) at the board origin, and resetLevel holds the level's lock,
 * the same lock BoardDrawer.draw takes.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.engine.Bubble;
import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.gen.ItemColor;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Rect;
import com.quadalix.bubbleunblock.ui.TexRect;
import com.quadalix.bubbleunblock.ui.UIMisc;

public class Board extends Component {
    private Level level;
    private GameState gameState;
    private BubblesState resetBubblesState;
    private BubblesState bubblesState;
    private float cellWidth;
    private float cellHeight;
    /**
     * One entry per bubble in the level, in the order createBoardBubbles meets them while scanning
     * the cells.
     */
    private BoardBubble[] boardBubbles;
    /**
     * Carries only a rect and a texture with no Bubble, so it can be drawn apart from the level's
     * own bubbles.
     */
    private BoardBubble draggedBubble;
    private boolean draggedBubbleVisible;

    Board(Level level,float maxWidth,float maxHeight,GameState gameState) {
        this.level = level;
        this.gameState = gameState;
        create(maxWidth,maxHeight);
    }
    
    private void create(float maxWidth,float maxHeight) {
        // Cell size must be known first, because the BoardBubble rects built below are derived
        // from it.
        determineCellSize(maxWidth,maxHeight);
        
        // The reset snapshot is filled before any saved state is applied; that is what lets
        // resetLevel later restore the level's starting layout.
        resetBubblesState = new BubblesState(level);
        resetBubblesState.fill();
        
        bubblesState = new BubblesState(level);
        // With no saved bubbles the level is left in the layout it already has.
        if (gameState.hasBubbles()) {
            loadBubblesState();
        }
        
        // BoardBubbles are built after the saved state is applied, so each one starts at the cell
        // that currently holds its Bubble.
        createBoardBubbles();
        updateBoardBubbles();
        createDraggedBubble();
    }
    
    private void determineCellSize(float maxWidth,float maxHeight) {
        // Fits by width first; the matching height comes from UIMisc, and if the whole board is
        // then too tall the size is derived from the height instead.
        cellWidth = maxWidth / level.getWidth();
        cellHeight = UIMisc.getHeight(cellWidth,1);
        
        if (getBoardHeight() > maxHeight) {
            cellHeight = maxHeight / level.getHeight();
            cellWidth = UIMisc.getWidth(cellHeight,1);
        }
    }
    
    private void createBoardBubbles() {
        // Relies on getBubbleCount matching the number of cells that hold a bubble; more such
        // cells would overflow the array, and fewer would leave null entries that
        // updateBoardBubbles would dereference.
        boardBubbles = new BoardBubble[level.getBubbleCount()];
        int bubbleIndex = 0;
        for (Cell cell:level.getCells()) {
            if (cell == null) {
                continue;
            }
            
            Bubble bubble = cell.getBubble();
            if (bubble == null) {
                continue;
            }
            
            TexRect texRect = BoardTexMisc.getBubbleTexRect(
                cell.getBubble().getColor());
            boardBubbles[bubbleIndex] = new BoardBubble(cell.getBubble(),
                texRect);
            
            ++bubbleIndex;
        }        
    }
    
    private void updateBoardBubbles() {
        for (BoardBubble bubble:boardBubbles) {
            // The result is used without a null check, so every tracked Bubble must sit in some
            // cell of the level.
            Cell cell = level.findCell(bubble.getBubble());
            getCellRect(cell.getX(),cell.getY(),bubble.getRect());
        }        
    }
    
    private void createDraggedBubble() {
        draggedBubble = new BoardBubble();        
        // Sized as one cell at the origin; its texture stays null until setDraggedBubbleColor is
        // called.
        getCellRect(0,0,draggedBubble.getRect());
    }
    
    private void loadBubblesState() {
        gameState.loadBubbles(bubblesState.getStateItems());
        bubblesState.apply();
    }
    
    private void saveBubblesState() {
        bubblesState.fill();
        gameState.saveBubbles(bubblesState.getStateItems());
    }
    
    /**
     * Example: x = 2, y = 1 with 50 by 40 cells gives a rect at (100, 40) of size 50 by 40.
     */
    public void getCellRect(int x,int y,Rect rect) {
        rect.x = x * cellWidth;
        rect.y = y * cellHeight;
        rect.width = cellWidth;
        rect.height = cellHeight;
    }
    
    void getCellRect(Cell cell,Rect rect) {
        getCellRect(cell.getX(),cell.getY(),rect);
    }
    
    Bounds getLevelBounds() {
        int minCellX = level.getCellMinX();
        int maxCellX = level.getCellMaxX();
        int minCellY = level.getCellMinY();
        int maxCellY = level.getCellMaxY();
        
        // Example: cells 1..3 across with 50-wide cells give x = 50 and width (3 - 1 + 1) * 50 =
        // 150.
        return new Bounds(
            minCellX * cellWidth,
            minCellY * cellHeight,        
            (maxCellX - minCellX + 1) * cellWidth,
            (maxCellY - minCellY + 1) * cellHeight
        );
    }
    
    Level getLevel() {
        return level;
    }
    
    BoardBubble[] getBoardBubbles() {
        return boardBubbles;
    }
    
    BoardBubble getDraggedBubble() {
        return draggedBubble;
    }
    
    boolean isDraggedBubbleVisible() {
        return draggedBubbleVisible;
    }
    
    float getCellWidth() {
        return cellWidth;
    }
    
    float getCellHeight() {
        return cellHeight;
    }
    
    public float getBoardWidth() {
        return level.getWidth() * cellWidth;
    }
    
    public float getBoardHeight() {
        return level.getHeight() * cellHeight;
    }
    
    /**
     * Takes a board-local point and returns the first non-null cell whose rect contains it, or
     * null when no cell does; a new Rect is allocated on each call.
     */
    Cell findCell(float x,float y) {        
        Rect rect = new Rect();
        for (Cell cell:level.getCells()) {
            if (cell == null) {
                continue;
            }
            
            getCellRect(cell,rect);
            if (rect.inside(x,y)) {
                return cell;
            }            
        }
        
        return null;
    }
    
    BoardBubble getBoardBubble(Cell cell) {
        for (BoardBubble boardBubble:boardBubbles) {
            // Compares by identity; for an empty cell getBubble() is null, no tracked bubble
            // matches, and null is returned.
            if (boardBubble.getBubble() == cell.getBubble()) {
                return boardBubble;
            }
        }
        return null;
    }
    
    void setDraggedBubbleColor(ItemColor color) {
        draggedBubble.setTexRect(BoardTexMisc.getBubbleTexRect(color));
    }
    
    void setDraggedBubbleVisible(boolean visible) {
        this.draggedBubbleVisible = visible;
    }
    
    void moveBubble(BoardBubble bubble,Cell dstCell) {
        Cell srcCell = level.findCell(bubble.getBubble());
        
        // The Bubble object itself is handed to the destination cell, and the source cell is
        // cleared.
        dstCell.setBubble(srcCell.getBubble());
        srcCell.setBubble(null);
        
        getCellRect(dstCell,bubble.getRect());
        // Each move is persisted immediately through GameState.
        saveBubblesState();
    }
    
    void resetLevel() {
        // Held on the level so BoardDrawer.draw, which locks the same object, never draws a
        // half-restored layout.
        synchronized(level) {
            resetBubblesState.apply();        
            updateBoardBubbles();
            saveBubblesState();
        }        
    }
}
