package com.quadalix.bubbleunblock.ui;

/**
 * Places components in a column.
 */
public class ColumnLayout {
// public ---------------------------------------------------------------------
    
    /**
     * Lays out components.
     * 
     * @param bounds          Bounds where components should be placed.
     * @param componentHeight Height of any component.
     * @param components      The components.
     */
    public void layout(Bounds bounds, float componentHeight, 
        Component... components) {
      
        int componentsCount = components.length;
        
        // check if all components could fit into bounds
        float requiredHeight = componentsCount * componentHeight;
        // If the components are too tall, the height of the bounds is split evenly instead. For
        // example, 4 components of 0.3 in height 1 become 0.25 each.
        if (requiredHeight > bounds.height) {
            // they don't, find the best fit
            layout(bounds, components);
            return;
        }    
        
        float height = componentsCount * componentHeight;
        // The column is centred vertically. GL y grows upward, so filling from the last component
        // puts the first one at the top.
        float y = bounds.y + (bounds.height - height) / 2.0f;
        for (int i = componentsCount - 1; i >= 0; i--) {
            Component component = components[i];
            
            component.setBounds(
                bounds.x, y, bounds.width, componentHeight);
         
            y += componentHeight;
        }
    }
    
    /**
     * Lays out components.
     * 
     * @param bounds     Bounds where components should be placed.
     * @param components The components.
     */
    public void layout(Bounds bounds, Component... components) {
        // With no components, nothing is placed.
        float componentHeight = bounds.height / components.length;
        layout(bounds, componentHeight, components);
    }
}
