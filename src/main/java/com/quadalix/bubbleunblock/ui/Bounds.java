package com.quadalix.bubbleunblock.ui;

/**
 * Represents bounding rectangles in OpenGL coordinates.
 */
public class Bounds {
// public ---------------------------------------------------------------------
    /**
     * The x coordinate at the left of the screen.
     */
    public static final float SCREEN_X = -1;
    /**
     * The y coordinate at the bottom of the screen.
     */
    public static final float SCREEN_Y = -1;
    /**
     * The width of the screen.
     */
    public static final float SCREEN_WIDTH = 2;
    /**
     * The height of the screen.
     */
    public static final float SCREEN_HEIGHT = 2;
// public ---------------------------------------------------------------------
    /**
     * X coordinate of the bounds.
     */
    public float x;
    /**
     * Y coordinate of the bounds.
     */
    public float y;
    /**
     * Width of the bounds.
     */
    public float width;
    /**
     * Height of the bounds.
     */
    public float height;
// public ---------------------------------------------------------------------

    /**
     * Creates bounds.
     */
    public Bounds() { /* nothing */ }

    /**
     * Creates bounds.
     * 
     * @param x      The x location.
     * @param y      The y location.
     * @param width  The width.
     * @param height The height.
     */
    public Bounds(float x, float y, float width, float height) {
        set(x, y, width, height);
    }

    /**
     * Creates bounds.
     * 
     * @param bounds The bounds.
     */
    public Bounds(Bounds bounds) {
        set(bounds.x, bounds.y, bounds.width, bounds.height);
    }
// ----------------------------------------------------------------------------

    /**
     * Sets values.
     * 
     * @param x      The x location.
     * @param y      The y location.
     * @param width  The width.
     * @param height The height.
     */
    public void set(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Sets bounds as full screen bounds.
     */
    public void setFullScreen() {
        set(SCREEN_X, SCREEN_Y, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    /**
     * Aligns this bounds inside outer bounds.
     * 
     * @param outer   The outer bounds.
     * @param horiAli The horizontal alignment.
     * @param vertAli The vertical alignment.
     */
    public void align(Bounds outer, HAlign horiAli, VAlign vertAli) {
        // Only x and y change, so width and height must already be set. The Align result is an
        // offset from the outer origin.
        x = outer.x + horiAli.align(outer.width, width);
        y = outer.y + vertAli.align(outer.height, height);
    }

    /**
     * Checks if a point is inside this bounds.
     * 
     * @param cx The x coordinate of the point.
     * @param cy The y coordinate of the point.
     * 
     * @return Returns <code>true</code> if the specified point is inside this
     *         bounds, <code>false</code> otherwise.
     */
    public boolean inside(float cx, float cy) {
        // Left and bottom edges are inside, right and top edges are not. Two adjacent bounds
        // therefore never both contain a point on their shared edge: bounds 0,0 2x1 contain (0,0)
        // but not (2,0).
        return (cx >= x) & (cy >= y) && cx < x + width && cy < y + height;
    }

    /**
     * Checks if the bounds is totally outside the screen.
     * 
     * @return Returns <code>true</code> if the bounds is totally outside the
     *         screen, <code>false</code> otherwise.
     */
    public boolean isOutsideScreen() {
        // The screen spans -1 to 1 on both axes. Bounds that start exactly at 1 count as outside,
        // while bounds that end exactly at -1 do not.
        return (x >= SCREEN_X + SCREEN_WIDTH) ||
               (x + width < SCREEN_X) ||
               (y >= SCREEN_Y + SCREEN_HEIGHT) ||
               (y + height < SCREEN_Y);
    }

    @Override
    public String toString() {
        // Full-screen bounds print as "bounds[-1.0,-1.0 2.0x2.0]".
        return "bounds[" + x + "," + y + " " + width + "x" + height + "]";
    }

// public static --------------------------------------------------------------

    /**
     * Creates an instance of {@link Bounds} which represents full screen.
     * 
     * @return Returns the full screen bounds.
     */
    public static Bounds createFullScreen() {
        Bounds bounds = new Bounds();
        bounds.setFullScreen();
        return bounds;
    }
}
