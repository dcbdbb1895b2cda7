/*
 * Builds and draws one page of level-selection cells and turns a tap on an unlocked cell into a
 * level choice. Construction sizes the cells to fit the given area and builds the rating strings.
 * It then loads the texture and lays out every cell once, into a single draw buffer plus a
 * LevelSelCell array holding text and rating positions. draw renders under a translation by the
 * component origin plus offsets tx and ty, and findCell applies the same offsets to touch points.
 * A touch-up on an unlocked cell starts a timed press animation that update advances; when it ends
 * the listener gets the level number.
 */
package com.quadalix.bubbleunblock.ui.levelsel;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.bubbleunblock.score.ScoreState;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.DrawBuffer;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.RectDrawBufferBuilder;
import com.quadalix.bubbleunblock.ui.UIActionAnim;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.bubbleunblock.ui.VAlign;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.font.Font;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class LevelSelGrid extends Component {
    private Texture texture;
    private DrawBuffer drawBuffer;
    private Font textFont;
    /**
     * Centre-alignment offsets of the grid inside the constructor's maxWidth/maxHeight; both draw
     * and findCell add them to bounds.
     */
    private float tx;
    private float ty;

    private int columnCount;
    private int rowCount;

    private LevelSelCell[] cells;
    /**
     * Cell whose press animation is running, or null; while it is set, taps are ignored and its
     * label is drawn at actionHeight.
     */
    private LevelSelCell actionCell;
    private long actionTime = UIActionAnim.NO_TIME;
    private float actionHeight;
    /**
     * Number of cells actually built: the smaller of columnCount*rowCount and the requested count.
     */
    private int cellCount;

    private LevelSelGridListener listener;

    private float cellWidth;
    private float cellHeight;

    private Font starsFont;
    private String stars1;
    private String stars2;
    private String stars3;
    private float starsStrHeight;
    private float starsStrWidth;

    public LevelSelGrid(
        GL10 gl,
        AssetManager assetManager,
        int cellCount,int columnCount,int rowCount,
        float maxWidth,float maxHeight,
        Fonts fonts,int startNo,int nextNo,
        LevelList levelList,StateProperties state) {
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        textFont = fonts.getDefaultFont(gl,assetManager);
        starsFont = fonts.getStarsFont(gl,assetManager);
        create(gl,cellCount,maxWidth,maxHeight,startNo,nextNo,levelList,state);
    }

    private void create(GL10 gl,int cellCount,float maxWidth,float maxHeight,
        int startNo,int nextNo,LevelList levelList,StateProperties state) {
        // Cell size must come first, because createStarStrings uses cellWidth and the layout, tx
        // and ty all depend on the cell size.
        determineCellSize(maxWidth,maxHeight);
        createStarStrings();
        loadTexture(gl);
        create(cellCount,startNo,nextNo,levelList,state);
        tx = HAlign.CENTER.align(maxWidth,getGridWidth());
        ty = VAlign.CENTER.align(maxHeight,getGridHeight());
    }

    /**
     * Fits the columns to maxWidth first; if that many rows would overflow maxHeight, it fits the
     * rows to maxHeight instead and recomputes the width, so grid height never exceeds maxHeight,
     * e.g. maxHeight 2 with 4 rows gives cellHeight 0.5.
     */
    private void determineCellSize(float maxWidth,float maxHeight) {
        cellWidth = maxWidth/columnCount;
        cellHeight = UIMisc.getHeight(cellWidth,1);
        float gridHeight = cellHeight*rowCount;
        if(gridHeight > maxHeight) {
            cellHeight = maxHeight/rowCount;
            cellWidth = UIMisc.getWidth(cellHeight,1);
        }
    }

    private void createStarStrings() {
        // Rating strings span three quarters of a cell width; their height is measured once, from
        // three 0xa9 codes at that width, and reused for both layout and drawing.
        starsStrWidth = cellWidth*0.75f;
        starsStrHeight = starsFont.getHeight(
            Character.toString((char)0xa9)+
            Character.toString((char)0xa9)+
            Character.toString((char)0xa9),
            starsStrWidth);

        // Each rating string has three characters: as many leading 0xa9 codes as the rating, then
        // 0xaa for the rest.
        stars1 = Character.toString((char)0xa9)+
            Character.toString((char)0xaa)+
            Character.toString((char)0xaa);

        stars2 = Character.toString((char)0xa9)+
            Character.toString((char)0xa9)+
            Character.toString((char)0xaa);


        stars3 = Character.toString((char)0xa9)+
            Character.toString((char)0xa9)+
            Character.toString((char)0xa9);

    }

    private void loadTexture(GL10 gl) {
        texture = TextureLoader.loadFromAsset(
             "textures/level_sel.png","textures/level_sel_ld.png");
         TextureManager.defineTexture(gl,texture);        
    }

    private void create(int cellCount,int startNo,int nextNo,
        LevelList levelList,StateProperties state) {
        ScoreState scoreState = new ScoreState(state);

        this.cellCount = columnCount*rowCount;
        if(this.cellCount > cellCount) {
            this.cellCount = cellCount;
        }

        float padding = UIMisc.getHeight(0.05f,1);

        RectDrawBufferBuilder drawBufferBuilder = 
            new RectDrawBufferBuilder(this.cellCount);
        cells = new LevelSelCell[this.cellCount];
        for(int i=0;i<this.cellCount;i++) {
            int levelNo = i + startNo;
            // Cells fill left to right, row by row; with 4 columns, i = 6 gives column 2, row 1.
            int column = i%columnCount;
            int row = (i - column)/columnCount;

            float cellX = column*cellWidth;
            // Row 0 gets the largest y and the last row gets y = 0; with 3 rows, row 1 sits at
            // cellY = cellHeight.
            float cellY = (rowCount - row - 1)*cellHeight;
            float u0,v0;
            float u1,v1;
            String text;
            float textX,textY;

            boolean locked;

            // Levels up to and including nextNo are playable and show their number; later levels
            // show code 0xa3 and are locked.
            if(levelNo <= nextNo) {
                text = "" + levelNo;
                locked = false;
            }
            else {
                text = Character.toString((char)0xa3);
                locked = true;
            }

            String starsStr = null;
            float starsX = 0;
            float starsY = 0;

            float h,w;

            w = textFont.getWidth(text);

            // Only levels before nextNo get a rating, and a star count other than 1 to 3 leaves
            // starsStr null.
            if(levelNo < nextNo) {
                switch(scoreState.getStars(levelList,levelNo)) {
                    case 1: {
                        starsStr = stars1;
                        break;
                    }
                    case 2: {
                        starsStr = stars2;
                        break;
                    }
                    case 3: {
                        starsStr = stars3;
                        break;
                    }
                }
                // h is half the combined label and rating height; with cell centre 0.5, font
                // height 0.4 and rating height 0.2, h is 0.3, so textY is 0.4 and starsY is 0.2.
                h = (textFont.getHeight() + starsStrHeight)/2;
                textX = cellWidth/2 + cellX - w/2;
                textY = cellHeight/2 + cellY + h - textFont.getHeight();

                starsX = cellX + HAlign.CENTER.align(cellWidth,starsStrWidth);
                starsY = cellHeight/2 + cellY - h;
            }
            else {
                // Without a rating, the label alone is centred vertically in the cell.
                textX = cellWidth/2 + cellX - w/2;
                textY = cellHeight/2 + cellY - textFont.getHeight()/2;
            }

            // texture quadrant: completed, next or locked level
            if(levelNo < nextNo) {
                u0 = 0;
                v0 = 0.5f;
                u1 = 0.5f;
                v1 = 1;
            }
            else if(levelNo == nextNo) {
                u0 = 0.5f;
                v0 = 0.5f;
                u1 = 1;
                v1 = 1;
            }
            else {
                u0 = 0;
                v0 = 0;
                u1 = 0.5f;
                v1 = 0.5f;
            }

            // The drawn quad is inset by 0.05 on the left and right and by padding at top and
            // bottom, while the hit bounds below cover the whole cell.
            drawBufferBuilder.append(cellX + 0.05f,cellY + padding,
                cellWidth - 0.1f,cellHeight - 2*padding,
                u0,v0,u1,v1,Color.WHITE);

            Bounds bounds = new Bounds(cellX,cellY,cellWidth,cellHeight);
            cells[i] = new LevelSelCell(levelNo,bounds,text,textX,textY,locked);

            if(starsStr != null) {
                cells[i].setStars(starsX,starsY,starsStr);
            }
        }

        drawBuffer = drawBufferBuilder.createDrawBuffer();
    }

    public void setLevelSelGridListener(LevelSelGridListener listener) {
        this.listener = listener;
    }

    public int getCellCount() {
        return cellCount;
    }

    public float getGridWidth() {
        return columnCount*cellWidth;
    }

    public float getGridHeight() {
        return rowCount*cellHeight;
    }

    @Override
    public void draw(GL10 gl) {
        if(isVisible() == false) {
            return;
        }

        // Starting from the identity and resetting to it at the end keeps this grid's translation
        // out of other components' drawing.
        gl.glLoadIdentity();
        gl.glTranslatef(bounds.x + tx,bounds.y + ty,0);
        gl.glEnable(GL10.GL_BLEND);

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D,texture.glTextureName);
        drawBuffer.drawFaces(gl);

        for(LevelSelCell cell : cells) {
            if(cell == null) {
                break;
            }

            if(cell != actionCell) {
                textFont.draw(gl,cell.getTextX(),cell.getTextY(),
                    cell.getText(),Color.WHITE);
            }
            else {
                // The pressed label is drawn at actionHeight and shifted by the centre offsets
                // between its scaled and normal sizes, so it resizes around the same spot.
                float w,h,dx,dy;
                w = textFont.getWidth(cell.getText(),actionHeight);
                h = actionHeight;
                dx = HAlign.CENTER.align(w,textFont.getWidth(cell.getText()));
                dy = VAlign.CENTER.align(h,textFont.getHeight());
                textFont.draw(gl,cell.getTextX() - dx,cell.getTextY() - dy,
                    cell.getText(),actionHeight,Color.WHITE);
            }

            String starsStr = cell.getStarsStr();
            if(starsStr != null) {
                starsFont.draw(gl,cell.getStarsX(),cell.getStarsY(),
                    starsStr,starsStrHeight,Color.WHITE);
            }
        }
 
        gl.glLoadIdentity();
    }

    @Override
    public void update(long msec) {
        // Nothing to animate unless a press is in progress.
        if(actionCell == null || actionTime == UIActionAnim.NO_TIME) {
            return;
        }

        actionTime -= msec;
        // When the timer runs out, the label returns to normal height and the listener is called
        // while actionCell is still set; clearing it afterwards lets taps through again.
        if(actionTime <= 0) {
            actionTime = UIActionAnim.NO_TIME;
            actionHeight = textFont.getHeight();
            if(listener != null) {
                listener.levelSelected(actionCell.getLevelNo());
            }
            actionCell = null;
            return;
        }

        // Animation progress from 0 to 1. For example, actionTime 75 gives t = 0.25.
        float t = 1.0f - (float)actionTime/UIActionAnim.ANIM_PERIOD;
        actionHeight = 
            textFont.getHeight()*UIActionAnim.getAnimHeight(t);
    }

    /**
     * Maps a touch into grid-local coordinates with the same offsets draw uses, and returns the
     * first cell whose bounds contain it, or null.
     */
    private LevelSelCell findCell(float x,float y) {
        float cx = x - bounds.x - tx;
        float cy = y - bounds.y - ty;
        for(LevelSelCell cell : cells) {
            if(cell.getBounds().inside(cx,cy)) {
                return cell;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchDown(float x,float y) {
        return true;
    }

    @Override
    public void onTouchUp(float x,float y) {
        // Taps are ignored until the running press animation has finished.
        if(actionCell != null) {
            return;
        }

        LevelSelCell cell = findCell(x,y);
        if(cell != null && cell.isLocked() == false) {
            actionCell = cell;
            // update counts this timer down from ANIM_PERIOD to zero.
            actionTime = UIActionAnim.ANIM_PERIOD;
        }
    }
}
