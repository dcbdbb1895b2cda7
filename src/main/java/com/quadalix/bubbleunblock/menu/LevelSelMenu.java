/*
 * Builds and lays out a level selection menu: a horizontal container slider with a swipe gesture,
 * a dot index, two buttons and a label naming the current level list, all above a grid area. The
 * constructor computes the layout once, and the other methods rely on the fields it sets.
 * setLevelSelGridContainer swaps in a grid container, gives it to the slider with a starting
 * index, and refreshes the dots and the label. After each finished slide, the slider calls back
 * here to refresh the dots and save the grid index into the shared state.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.HDotIndex;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.bubbleunblock.ui.levelsel.LevelSelGridContainer;
import com.quadalix.bubbleunblock.ui.slider.HContainerSlider;
import com.quadalix.bubbleunblock.ui.slider.HContainerSliderListener;
import com.quadalix.bubbleunblock.ui.slider.HSlideGesture;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class LevelSelMenu extends Menu implements HContainerSliderListener {
    /**
     * Kept only so componentHSlideFinished can pass it to container.saveGridIndex.
     */
    private StateProperties state;
    private HContainerSlider levelGridSlider;
    private HDotIndex dotIndex;
    private Button left;
    private Button right;
    private HSlideGesture hSlideGesture;
    private Label levelListLabel;
    /**
     * The area below the top row and the label; its y places each incoming container, and its
     * height is returned by getMaxLevelGridHeight.
     */
    private Bounds gridBounds;
    /**
     * Null until setLevelSelGridContainer runs, yet componentHSlideFinished dereferences it.
     */
    private LevelSelGridContainer container;
    
    public LevelSelMenu(
            GL10 gl,
            AssetManager assetManager,
            Bounds bounds,
            long menuSlidePeriod,
            StateProperties state,
            Fonts fonts) {
        this.state = state;
        create(gl, assetManager, bounds, menuSlidePeriod, fonts);
    }
    
    private void create(GL10 gl, AssetManager assetManager, Bounds bounds,
            long menuSlidePeriod, Fonts fonts) {
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);

        Font font = fonts.getDefaultFont(gl, assetManager);
        Font smallFont = fonts.getSmallFont(gl, assetManager);
        
        // slider
        levelGridSlider = new HContainerSlider(menuSlidePeriod);
        // Registering this menu makes the slider call componentHSlideFinished after each slide.
        levelGridSlider.setHContainerSliderListener(this);
        addComponent(levelGridSlider);
        
        // slide gesture
        hSlideGesture = new HSlideGesture();
        addComponent(hSlideGesture);
        
        // top group
        float topX = 0;
        float topY = 0;
        // All x positions and widths in this layout are measured against this width of 2.
        float topWidth = 2;
        float topHeight = font.getHeight()*1.5f;
        
        // dot index
        dotIndex = new HDotIndex(
                font, 
                '\u00a7',
                '\u00a6',
                Color.WHITE, 
                new Color(0.5f, 0.5f, 0.5f));
        Bounds dotIndexBounds = new Bounds(topX, topY, topWidth, topHeight);
        // The dot index spans the whole top row, and the buttons added next sit over its two ends.
        addComponent(dotIndex, dotIndexBounds);
        
        // left button
        String leftStr = "\u00a1";
        float leftButtonWidth = font.getWidth(leftStr);
        left = new Button(font, leftStr);
        Bounds leftButtonBounds = new Bounds(
                topX, topY, leftButtonWidth, topHeight);
        addComponent(left, leftButtonBounds);

        // right button
        String rightStr = "\u00a2";
        float rightButtonWidth = font.getWidth(rightStr);
        right = new Button(font, rightStr);
        // Aligned flush with the right edge: for a glyph width of 0.2, x is 0 + 2 - 0.2 = 1.8.
        Bounds rightButtonBounds = new Bounds(
                topX + topWidth - rightButtonWidth,
                topY,
                rightButtonWidth, topHeight);
        addComponent(right, rightButtonBounds);
        
        // level list name at the top of the grid
        levelListLabel = new Label(smallFont, "");
        // Packed while still empty, so getHeight already gives a row height for the layout below.
        levelListLabel.pack();
        
        // level grid
        float gridX = topX;
        float gridY = topY + topHeight;
        float gridWidth = topWidth;
        // The grid gets what is left of the menu height; for example, a height of 3, a top row of
        // 0.3 and a label of 0.15 leave 2.55.
        float gridHeight = bounds.height - topHeight - levelListLabel.getHeight();
        
        // level list name bounds
        Bounds levelListLabelBounds = new Bounds(
                gridX,
                gridY,
                gridWidth,
                levelListLabel.getHeight());
        addComponent(levelListLabel, levelListLabelBounds);
        
        // grid position and available space
        gridBounds = new Bounds(
                gridX,
                gridY + levelListLabel.getHeight(),
                gridWidth,
                gridHeight);
    }

    @Override
    void setActionListener(ActionListener listener) {
        // Both buttons send their clicks to the same listener as the menu itself.
        super.setActionListener(listener);
        left.setActionListener(listener);
        right.setActionListener(listener);
    }

    HSlideGesture getHSlideGesture() {
        return hSlideGesture;
    }
    
    HContainerSlider getLevelGridSlider() {
        return levelGridSlider;
    }
    
    Button getLeftButton() {
        return left;
    }

    Button getRightButton() {
        return right;
    }
    
    private void updateDotIndex() {
        dotIndex.setIndex(
                levelGridSlider.getContainer().size(),
                levelGridSlider.getCurrentIndex());
    }
    
    /**
     * Uses the container's visible index, and falls back to getNextNoGridIndex when that index is
     * NO_INDEX.
     */
    private int getGridIndex(LevelSelGridContainer container) {
        int index = container.getVisibleIndex();
        if (index == LevelSelGridContainer.NO_INDEX) {
            index = container.getNextNoGridIndex();
        }
        return index;
    }
    
    public void setLevelSelGridContainer(LevelSelGridContainer container) {
        this.container = container;
        
        // The slider's previous container is removed first, so only one grid container at a time
        // is a component of this menu.
        removeComponent(levelGridSlider.getContainer());
        // Placed at x 0 and at gridBounds.y, just below the label row; its size comes from the
        // container itself.
        addComponent(container, new Bounds(
                0,
                gridBounds.y,
                container.getWidth(),
                container.getHeight()));
        
        levelGridSlider.setContainer(container, getGridIndex(container));
        
        // Runs after setContainer, so the dot count and the current dot come from the new
        // container.
        updateDotIndex();
        
        // level list name at the top of the grid
        String levelListName = StrRes.get(
                container.getLevelList().getNameResKey());
        // The list's name is looked up through its resource key and then inserted into the
        // level_sel_level_list string.
        levelListLabel.setText(UIMisc.getText(StrRes.get(
                "level_sel_level_list",
                levelListName)));
    }
    
    float getMaxLevelGridHeight() {
        return gridBounds.height;
    }
    
    @Override
    public void componentHSlideFinished(HContainerSlider slider, int index) {
        updateDotIndex();
        // Saves the grid's index into the shared state after every finished slide.
        container.saveGridIndex(state);
    }
}
