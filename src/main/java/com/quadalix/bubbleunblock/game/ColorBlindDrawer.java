/*
 * Overlays a shape icon on each coloured cell and bubble of the board so colours can be told apart
 * by shape. The cell icons are built once into a draw buffer at construction from the board's cell
 * rects. The bubble icons are appended every frame from the current bubble rects, because bubbles
 * move. Both kinds use the one texture bound in draw, with tiles looked up through
 * ColorBlindTexMisc.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.gen.ItemColor;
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

public class ColorBlindDrawer extends Component {
    private Board board;
    private DrawBuffer cellDrawBuffer;
    private RectDrawer rectDrawer = new RectDrawer();
    private Texture texture;

    ColorBlindDrawer(GL10 gl, Board board) {
        this.board = board;
        createCellDrawBuffer();
        loadTexture(gl);
    }
    
    /**
     * Counts the non-black coloured cells first so the builder is sized to exactly the rects
     * appended in the second pass, which must use the same filter.
     */
    private void createCellDrawBuffer() {
        int cellCount = 0;
        for (Cell cell: board.getLevel().getCells()) {
            if (cell != null && cell.getColor() != null 
                    && cell.getColor() != ItemColor.BLACK) {
                cellCount++;
            }
        }
        
        Rect cellRect = new Rect();
        RectDrawBufferBuilder rectBufferBuilder =
                new RectDrawBufferBuilder(cellCount); 
        
        for (Cell cell: board.getLevel().getCells()) {
            if (cell == null || cell.getColor() == null 
                    || cell.getColor() == ItemColor.BLACK) {
                continue;
            }
            
            board.getCellRect(cell, cellRect);
            
            TexRect texRect = ColorBlindTexMisc.getShapeTexRect(cell.getColor());
            // Halving the size and then shifting by the new size puts the icon in the far quarter
            // of the cell: a 64×64 cell at (0,0) gets a 32×32 icon at (32,32).
            cellRect.width /= 2;
            cellRect.height /= 2;
            cellRect.x += cellRect.width;
            cellRect.y += cellRect.height;
            
            rectBufferBuilder.append(cellRect, texRect, Color.WHITE);
        }
        
        cellDrawBuffer = rectBufferBuilder.createDrawBuffer();
    }
    
    private void loadTexture(GL10 gl) {
        texture = TextureLoader.loadFromAsset("textures/color_blind.png",
                "textures/color_blind_ld.png");
        
        // define the texture
        TextureManager.defineTexture(gl, texture);
    }
    
    private void drawBubbles(GL10 gl) {
        EngineBuffers.enableClientState(gl, GL10.GL_VERTEX_ARRAY);
        EngineBuffers.enableClientState(gl, GL10.GL_TEXTURE_COORD_ARRAY);
        EngineBuffers.disableClientState(gl, GL10.GL_COLOR_ARRAY);
        // With the colour array off and the current colour set to opaque white, the texture tile
        // appears without tinting.
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        
        for (BoardBubble boardBubble: board.getBoardBubbles()) {
            ItemColor color = boardBubble.getBubble().getColor();
            if (color == ItemColor.BLACK) {
                continue;
            }
            
            TexRect texRect = ColorBlindTexMisc.getShapeTexRect(color);
            // Unlike the cell icons, bubble icons are centred: a 64-wide bubble at x=0 gives a
            // 32-wide icon drawn at x=16.
            float width = boardBubble.getRectWidth() / 2;
            float height = boardBubble.getRectHeight() / 2;
            rectDrawer.append(gl, boardBubble.getRectX() + width / 2,
                    boardBubble.getRectY() + height / 2, width, height,
                    texRect);
        }
        
        rectDrawer.flush(gl);
    }

    @Override
    public void draw(GL10 gl) {
        if (!isVisible()) {
            return;
        }
        
        gl.glLoadIdentity();
        gl.glTranslatef(bounds.x, bounds.y, 0.0f);
        
        // enable alpha
        gl.glEnable(GL10.GL_BLEND);
        
        // enable texturing and bind ID
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.glTextureName);
    
        // Both passes run while holding the level's monitor, so code that locks the same level
        // cannot change cells or bubbles between them.
        synchronized (board.getLevel()) {
            // board cells
            cellDrawBuffer.drawFaces(gl);

            // static / dragged bubble
            drawBubbles(gl);
        }
        
        // Resets the translation so components drawn afterwards are not offset by this one's
        // bounds.
        gl.glLoadIdentity();
    }
}
