/*
 * Holds one level-selection cell: its level number, hit bounds, label text with its drawing
 * position, lock flag and an optional rating string with its position. All of it except the rating
 * is fixed at construction. setStars is called afterwards only for cells that get a rating, so
 * getStarsStr otherwise stays null and the drawing code skips it.
 */
package com.quadalix.bubbleunblock.ui.levelsel;

import com.quadalix.bubbleunblock.ui.Bounds;

class LevelSelCell {
    private int levelNo;
    private float starsX;
    private Bounds bounds;
    private float textX;
    private float starsY;
    private float textY;
    private String text;
    private String starsStr;
    private boolean locked;

    LevelSelCell(int levelNo,Bounds bounds,String text,
        float textX,float textY,boolean locked) {
        this.levelNo = levelNo;
        this.bounds = bounds;
        this.text = text;
        this.textX = textX;
        this.textY = textY;
        this.locked = locked;
    }

    int getLevelNo() {
        return levelNo;
    }

    Bounds getBounds() {
        return bounds;
    }

    String getText() {
        return text;
    }

    float getTextX() {
        return textX;
    }

    float getTextY() {
        return textY;
    }

    void setStars(float starsX,float starsY,String starsStr) {
        this.starsX = starsX;
        this.starsY = starsY;
        this.starsStr = starsStr;
    }

    String getStarsStr() {
        return starsStr;
    }

    float getStarsX() {
        return starsX;
    }

    float getStarsY() {
        return starsY;
    }

    boolean isLocked() {
        return locked;
    }
}
