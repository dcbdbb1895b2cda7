package com.quadalix.bubbleunblock.ui;

/**
 * Listens on actions on {@link Component}s.
 */
public interface ActionListener {
    /**
     * Reports that an action was performed on a component. The exact meaning
     * of this action depends on the component in question.
     * 
     * @param component The component in question.
     */
    void actionPerformed(Component component);
}
