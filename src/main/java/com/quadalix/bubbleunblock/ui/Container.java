package com.quadalix.bubbleunblock.ui;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A container for other components. It's used to create panels in windows,
 * set of menu items etc.
 */
public class Container extends Component {
// private --------------------------------------------------------------------
    
    /**
     * Updates locations of components.
     * 
     * @param dx The change in x.
     * @param dy The change in y.
     */
    private void updateLocations(float dx, float dy) {
        // Children hold absolute coordinates, so moving the container moves them by the same
        // delta. setLocation goes through setBounds, so nested containers move their own children
        // too.
        for (Component component: components) {
            float x = component.getX();
            float y = component.getY();
            component.setLocation(x + dx, y + dy);
        }
    }
// ----------------------------------------------------------------------------
    // relative bounds are used only internally
    private static final float REL_BOUNDS_X = 0;
    private static final float REL_BOUNDS_Y = 0;
    
    // components  
    private List<Component> components = new ArrayList<Component>();
// ----------------------------------------------------------------------------
    private Component touchComponent;
    private int touchPointerId = -1;
// public ---------------------------------------------------------------------

    /**
     * Creates a container.
     */
    public Container() { /* nothing */ }

    /**
     * Sets the container's bounds. The position and size are OpenGL floating
     * point.
     * 
     * @param x      The x coordinate of the container.
     * @param y      The y coordinate of the container.
     * @param width  The container's width.
     * @param height The container's height.
     */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        // The delta must be taken before super.setBounds overwrites the old position. Starting
        // from the default zero bounds, the first call shifts the children by the full x and y.
        float dx = x - bounds.x;
        float dy = y - bounds.y;

        super.setBounds(x, y, width, height);

        updateLocations(dx, dy);
    }
    
    /**
     * Adds a component to this container.
     * 
     * @param component The component.
     */
    public void addComponent(Component component) {
        components.add(component);
    }    

    /**
     * Adds a component to this container.
     * 
     * @param component   The component.
     * @param relBounds Component bounds relative to this container.
     */
    public void addComponent(Component component, Bounds relBounds) {
        // Relative bounds are applied to the container's current position. Later moves of the
        // container carry the child along.
        updateRelBounds(component, relBounds);
        addComponent(component);
    }
    
    /**
     * Updates component with relative bounds.
     * 
     * @param component The component.
     * @param relBounds Relative bounds.
     */
    public void updateRelBounds(Component component, Bounds relBounds) {
        component.setBounds(getX() + relBounds.x, getY() + relBounds.y, 
            relBounds.width, relBounds.height);
    }

    /**
     * Moves component to back of this container.
     * 
     * @param component The component.
     */
    public void moveToBack(Component component) {
        if (components.remove(component)) {
            // Index 0 is drawn first and tested last by onTouchDown, so the component ends up
            // beneath the others. Nothing happens if it is not in the container.
            components.add(0, component);
        }
    }
    
    /**
     * Removes component from this container.
     * 
     * @param component The component.
     * 
     * @return Returns <code>true</code> if component was removed, 
     *         <code>false</code> otherwise.
     */
    public boolean removeComponent(Component component) {
        return components.remove(component);
    }

    /**
     * Removes all components from this container.
     */
    public void removeAllComponents() {
        components.clear();
    }
    
    /**
     * Gets container bound.
     * 
     * @return Returns container bounds relative to this container.
     */
    public Bounds fillContainerRelBounds() {
        // The origin is 0,0 relative to this container and the bounds cover all of it. They are
        // meant for addComponent or updateRelBounds.
        return new Bounds(REL_BOUNDS_X, REL_BOUNDS_Y, getWidth(), getHeight());
    }
    
    /**
     * Returns number of components.
     * 
     * @return Returns number of components.
     */
    public int size() {
        return components.size();
    }
    
    /**
     * Returns <i>i</i> component.
     * 
     * @param i The index of the component.
     * 
     * @return Returns the component.
     */
    public Component get(int i) {
        return components.get(i);
    }

    /**
     * Finds component at given point.
     * 
     * @param cx The x coordinate.
     * @param cy The y coordinate.
     * 
     * @return Returns the found component of <code>null</code> is none is 
     *         found.
     */
    protected Component findComponent(float cx, float cy) {
        // The search runs in list order, so among overlapping components the one added first is
        // returned.
        for (Component component: components) {
            if (component.inside(cx, cy)) {
                return component;
            }
        }

        return  null;
    }
    
    /**
     * Returns bounds relative to this container.
     * 
     * @param component The component.
     * 
     * @return Returns bounds relative to this container.
     */
    protected Bounds getRelBounds(Component component) {
        Bounds relBounds = new Bounds(component.bounds);
        // This is the inverse of updateRelBounds.
        relBounds.x -= getX();
        relBounds.y -= getY();

        return relBounds;
    }
    
    @Override
    public void draw(GL10 gl) {
        if (isVisible() == false) {
            return;
        }

        for (Component component: components) {
            // Components entirely off screen are not drawn.
            if (!component.isOutsideScreen()) {
                component.draw(gl);
            }
        }
    }    

    /**
     * Updates state of the container and all its components.
     * 
     * @param dt Delta time from last call, in milliseconds.
     */
    @Override
    public void update(long dt) {
        // A disabled container stops updating all its children. Drawing depends only on
        // visibility.
        if (isEnabled() == false) {
            return;
        }

        for (Component component: components) {
            component.update(dt);
        }
    }
    
    @Override
    public boolean onTouchDown(int pointerId, float cx, float cy) {
        // Only one touch is tracked at a time.
        if (touchComponent != null) {
            // processing other touch event
            return false;
        }
        if (isVisible() == false) {
            // invisible
            return false;
        }
        if (isEnabled() == false) {
            // disabled
            return false;
        }
        
        // Testing starts from the end, so the last added component, drawn on top, gets the touch
        // first. A child that returns false lets the touch fall through to the ones below.
        for (int i = components.size() - 1; i >= 0; i--) {
            Component component = components.get(i);
            
            
            if (component.inside(cx, cy)) {
                // process 
                if (component.onTouchDown(pointerId, cx, cy)) {
                    touchPointerId = pointerId;
                    touchComponent = component;
                    return true;
                }
            }
        }        

        return false;
    }
    
    @Override
    public boolean onTouchMove(int pointerId, float cx, float cy) {
        if (touchComponent == null) {
            return false;
        }
        if (pointerId != touchPointerId) {
            return false;
        }
        if (isVisible() == false) {
            return false;
        }
        if (isEnabled() == false) {
            return false;
        }
        
        // Moves go to the captured child even after the pointer leaves its bounds.
        return touchComponent.onTouchMove(pointerId, cx, cy);
    }
    
    @Override
    public boolean onTouchUp(int pointerId, float cx, float cy) {
        if (touchComponent == null) {
            return false;
        }
        if (pointerId != touchPointerId) {
            return false;
        }
        Component component = touchComponent;
        // Capture is cleared before the checks and forwarding, so it is released whatever the
        // child returns, and by a hidden or disabled container too.
        touchComponent = null;
        touchPointerId = -1;
        if (isVisible() == false || isEnabled() == false) {
            // The child frees its claim as a disabled component does, without acting.
            boolean enabled = component.isEnabled();
            component.setEnabled(false);
            component.onTouchUp(pointerId, cx, cy);
            component.setEnabled(enabled);
            return false;
        }
        
        return component.onTouchUp(pointerId, cx, cy);
    }
}
