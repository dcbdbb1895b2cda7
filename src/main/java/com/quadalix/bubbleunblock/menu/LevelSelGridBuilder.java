/*
 * Splits a level list into consecutive pages of level selection grids, up to four rows by four
 * columns each. It adds them hidden to a container and records which page holds the list's next
 * level. Numbering starts at 1, and each grid continues from the numbers the previous grid
 * covered.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.levelsel.LevelSelGrid;
import com.quadalix.bubbleunblock.ui.levelsel.LevelSelGridContainer;

import javax.microedition.khronos.opengles.GL10;

class LevelSelGridBuilder {
// constants
    private static final float GRID_WIDTH = 2;
    private static final int ROW_COUNT = 4;
    private static final int COLUMN_COUNT = 4;
    private static final int START_NO = 1;
    private static final int NO_INDEX = -1;
// data
    private LevelSelGridContainer container;
    private float maxWidth = GRID_WIDTH;
// misc
    private int nextNoIndex;
    
    LevelSelGridBuilder(GL10 gl,
        AssetManager assetManager,Fonts fonts,
        LevelList levelList,float maxHeight,
        StateProperties stateProps) {
        
        build(gl,assetManager,fonts,levelList,maxHeight,stateProps);
    }
    
    private void build(GL10 gl,
        AssetManager assetManager,Fonts fonts,
        LevelList levelList,float maxHeight,
        StateProperties stateProps) {
        
        container = new LevelSelGridContainer(levelList);
        
        int startNo = START_NO;
        int nextNo = levelList.getNextNo();
        int nextNoIndex = NO_INDEX;
        int gridIndex = 0;
        int levelCount = levelList.getLevelCount();
        // Each pass builds a grid for the remaining levels and subtracts its cell count. For
        // example, 40 levels with grids of 16, 16 and 8 cells give ranges 1–16, 17–32 and 33–40.
        while (levelCount > 0) {
            // grid
            LevelSelGrid grid = new LevelSelGrid(
                gl,assetManager,
                levelCount,
                ROW_COUNT,COLUMN_COUNT,
                maxWidth,maxHeight,
                fonts,
                startNo,nextNo,
                levelList,
                stateProps);
            grid.setVisible(false);
            
            // add grid to container
            float height = grid.getGridHeight();
            Bounds bounds = new Bounds(
                HAlign.CENTER.align(GRID_WIDTH,maxWidth),0,maxWidth,height);
            container.addLevelSelGrid(grid,bounds);
            
            // check if next level grid
            int endNo = startNo + grid.getCellCount();
            // The range is half open: with startNo 17 and 16 cells, any nextNo from 17 to 32 picks
            // this grid.
            if (nextNo >= startNo && nextNo < (endNo)) {
                nextNoIndex = gridIndex;
            }
            
            startNo += grid.getCellCount();
            levelCount -= grid.getCellCount();
            gridIndex++;
        }
        
        // if next index init from state not found,
        // next level cell does not exist
        // then set the last grid as current one
        if (nextNoIndex == NO_INDEX) {
            // For example, nextNo 41 with 40 levels selects the third page. With zero levels no
            // grid is built and this yields -1.
            nextNoIndex = gridIndex - 1;
        }
        container.setNextNoGridIndex(nextNoIndex);
        this.nextNoIndex = nextNoIndex;
    }
    
// ---
    public LevelSelGridContainer getContainer() {
        return container;
    }
    
// ---
    public int getNextNoGridIndex() {
        return nextNoIndex;
    }
}
