/*
 * Places components one per cell in an even grid over a bounding rectangle, filling each row left
 * to right before moving to the next row one cell height further along y.
 */
package com.quadalix.bubbleunblock.ui;

public class GridLayout {
    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //
    
    // padding
    private float hpadding;
    
    // ---------------------------------------------------------------- public interface ---------------------------------------------------------------- //
    
    public void setHorizPadding(float horizPadding) {
        this.hpadding = horizPadding;
    }
    
    public void layout(Bounds bounds,
                       int columns,
                       int rows,
                       Component ...components) {
        // E.g. width 3, 3 columns, hpadding 0.3: cells are 1 wide, components 0.7 wide, at x
        // offsets 0.15, 1.15 and 2.15, so half the padding falls on each side.
        float cellWidth = bounds.width / columns;
        float componentWidth =  cellWidth - hpadding;

        float componentHeight = bounds.height / rows;
        
        int index = 0;
        
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                Component c = components[index];
                c.setBounds(bounds.x + (hpadding / 2.0f) + (x * cellWidth),
                            bounds.y + (y * componentHeight),
                            componentWidth,
                            componentHeight);
                index++;
                // Stops after the last component, so spare cells stay empty; components beyond
                // rows times columns are never placed.
                if (index == components.length) {
                    return;
                }
            }
        }
    }
}
