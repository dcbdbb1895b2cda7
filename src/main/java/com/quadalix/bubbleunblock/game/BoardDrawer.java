/*
 * Draws the board: a cell-background buffer built once at construction, then every BoardBubble in
 * one batch, then the dragged bubble on top when visible. All of them are drawn from a single
 * board texture. The cell buffer reads cell rects, directions and colours only during
 * construction. Drawing runs under the level's lock, so it cannot interleave with
 * Board.resetLevel.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.Directions;
import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.DrawBuffer;
import com.quadalix.bubbleunblock.ui.Rect;
import com.quadalix.bubbleunblock.ui.RectDrawBufferBuilder;
import com.quadalix.bubbleunblock.ui.RectDrawer;
import com.quadalix.bubbleunblock.ui.TexRect;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.EngineBuffers;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class BoardDrawer extends Component {
    /**
     * Default alpha of the dragged bubble, also the reference for the darkening in drawBubbles.
     */
    static final float DRAGGED_BUBBLE_ALPHA = 0.75f;
    
    private Board board;
    private Texture texture;
    private DrawBuffer cellDrawBuffer;
    
    /**
     * Grey tint used for cells whose colour is null.
     */
    private final Color noColorCell = new Color(0.75f,0.75f,0.75f);
    private final Color bubbleColor = new Color(
        1,1,1,1);
    private final Color draggedBubbleColor = new Color(
        1,1,1,DRAGGED_BUBBLE_ALPHA);
    
    /**
     * Collects appended bubble quads until flush draws them.
     */
    private RectDrawer rectDrawer = new RectDrawer();
    
    BoardDrawer(GL10 gl,Board board) {
        this.board = board;
        createCellDrawBuffer();
        loadTexture(gl);
    }
    
    private void createCellDrawBuffer() {
        Rect cellRect = new Rect();
        // Capacity is the full cell count, though null cells and cells with no direction are
        // skipped.
        RectDrawBufferBuilder drawBufferBuilder = new RectDrawBufferBuilder(
            board.getLevel().getCellCount());
        for (Cell cell:board.getLevel().getCells()) {
            if (cell == null) {
                continue;
            }
            
            Directions directions = cell.getDirections();
            // Skipping cells with no direction also keeps getCellTexRect from throwing for them.
            if (!directions.isAny()) {
                continue;
            }
            board.getCellRect(cell,cellRect);
            TexRect cellTexRect = BoardTexMisc.getCellTexRect(directions);
            
            final Color color;
            if (cell.getColor() == null) {
                color = noColorCell;
            }
            else {
                color = cell.getColor().getColor();
            }
            
            drawBufferBuilder.append(cellRect,cellTexRect,color);
        }
        
        cellDrawBuffer = drawBufferBuilder.createDrawBuffer();
    }
    
    private void loadTexture(GL10 gl) {
        texture = TextureLoader.loadFromAsset("textures/board.png",
            "textures/board_ld.png");
        TextureManager.defineTexture(gl,texture);
    }
    
    private void drawBubbles(GL10 gl) {
        // Colour comes from glColor4f rather than per-vertex colours, so the colour array is
        // switched off.
        EngineBuffers.enableClientState(gl,GL10.GL_VERTEX_ARRAY);
        EngineBuffers.enableClientState(gl,GL10.GL_TEXTURE_COORD_ARRAY);
        EngineBuffers.disableClientState(gl,GL10.GL_COLOR_ARRAY);        
        gl.glColor4f(bubbleColor.r,bubbleColor.g,
            bubbleColor.b,bubbleColor.a);        
        for (BoardBubble bubble:board.getBoardBubbles()) {
            rectDrawer.append(gl,
                bubble.getRectX(),bubble.getRectY(),
                bubble.getRectWidth(),bubble.getRectHeight(),
                bubble.getTexRect()
            );
        }
        // Flushing before glColor4f changes keeps the batched bubbles drawn with the opaque white
        // tint.
        rectDrawer.flush(gl);
        
        if (board.isDraggedBubbleVisible()) {
            float bubbleAlpha = draggedBubbleColor.a;
            // darken the dragged bubble as its alpha drops below the default
            float coefficient = bubbleAlpha / DRAGGED_BUBBLE_ALPHA;
            // Example: alpha 0.375 gives a coefficient of 0.5, drawing the bubble at half
            // brightness and alpha 0.375.
            gl.glColor4f(coefficient,coefficient,coefficient,
                draggedBubbleColor.a);
            BoardBubble bubble = board.getDraggedBubble();
            // Drawn right away rather than batched, after the other bubbles, so it appears above
            // them.
            RectDrawer.tex(
                gl,
                bubble.getRectX(),
                bubble.getRectY(),
                bubble.getRectWidth(),
                bubble.getRectHeight(),
                bubble.getTexRect()
            );
        }        
    }
    
    void setDraggedBubbleAlpha(float draggedBubbleAlpha) {
        // Changes the shared colour read by every following draw; a value of 0.75 restores full
        // brightness.
        draggedBubbleColor.a = draggedBubbleAlpha;
    }
    
    @Override
    public void draw(GL10 gl) {
        if (!isVisible()) {
            return;
        }
        
        gl.glLoadIdentity();
        // Moves drawing to the component's bounds, since all cell and bubble rects are
        // board-local.
        gl.glTranslatef(bounds.x,bounds.y,0);
        // Blending is enabled so the alpha of the dragged bubble and of the texture takes effect.
        gl.glEnable(GL10.GL_BLEND);
        
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D,texture.glTextureName);
        
        synchronized(board.getLevel()) {
            cellDrawBuffer.drawFaces(gl);
            drawBubbles(gl);    
        }
        
        // Resets the matrix so later components do not inherit this translation.
        gl.glLoadIdentity();
    }
}
