/*
 * Holds several level-selection grids for one level list, shows at most one of them at a time and
 * remembers which one in state properties. Adding a grid also tracks the largest grid width and
 * height seen so far. The visible index is saved and restored under a property name that ends with
 * the list's name, so each list keeps its own page.
 */
package com.quadalix.bubbleunblock.ui.levelsel;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Container;

import java.util.ArrayList;
import java.util.List;

public class LevelSelGridContainer extends Container {
    public static final int NO_INDEX = -1;
    private static final String PROP_GRID_INDEX = "menu.level.grid.index";

    private List<LevelSelGrid> grids = new ArrayList<LevelSelGrid>();
    private float maxGridWidth;
    private float maxGridHeight;
    private LevelList levelList;
    private int nextNoGridIndex;

    public LevelSelGridContainer(LevelList levelList) {
        this.levelList = levelList;
    }

    public void addLevelSelGrid(LevelSelGrid grid,Bounds bounds) {
        addComponent(grid,bounds);
        grids.add(grid);

        if(grid.getGridWidth() > maxGridWidth) {
            maxGridWidth = grid.getGridWidth();
        }

        if(grid.getGridHeight() > maxGridHeight) {
            maxGridHeight = grid.getGridHeight();
        }
    }

    /**
     * Only grids already added get the listener, so call this after the last addLevelSelGrid.
     */
    public void setLevelSelGridListener(LevelSelGridListener listener) {
        for(LevelSelGrid grid : grids) {
            grid.setLevelSelGridListener(listener);
        }
    }

    /**
     * Hides every grid, then shows the one at index; NO_INDEX leaves all of them hidden, and an
     * index outside the list makes grids.get throw.
     */
    public void setVisibleIndex(int index) {
        for(LevelSelGrid grid : grids) {
            grid.setVisible(false);
        }

        if(index != NO_INDEX) {
            grids.get(index).setVisible(true);
        }
    }

    /**
     * Returns the first visible grid's index, or NO_INDEX when none is visible.
     */
    public int getVisibleIndex() {
        for(int i=0;i<grids.size();i++) {
            if(grids.get(i).isVisible()) {
                return i;
            }
        }

        return NO_INDEX;
    }

    public void setNextNoGridIndex(int nextNoGridIndex) {
        this.nextNoGridIndex = nextNoGridIndex;
    }

    public int getNextNoGridIndex() {
        return nextNoGridIndex;
    }

    public float getMaxGridWidth() {
        return maxGridWidth;
    }

    public float getMaxGridHeight() {
        return maxGridHeight;
    }

    private String getGridIndexPropName(LevelList levelList) {
        return PROP_GRID_INDEX + "." + levelList.getName();
    }

    public LevelList getLevelList() {
        return levelList;
    }

    /**
     * Stores NO_INDEX when no grid is visible, and loadGridIndex later restores that as all
     * hidden.
     */
    public void saveGridIndex(StateProperties state) {
        state.putInt(getGridIndexPropName(levelList),getVisibleIndex());
    }

    /**
     * Leaves the current visibility unchanged when nothing was saved for this list.
     */
    public void loadGridIndex(StateProperties state) {
        String propName = getGridIndexPropName(levelList);
        if(state.hasInt(propName)) {
            setVisibleIndex(state.getInt(propName));
        }
    }
}
