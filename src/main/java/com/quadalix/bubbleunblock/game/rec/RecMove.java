/*
 * Immutable value for one recorded move: the source and destination board cell coordinates, built
 * from four ints and read back one coordinate at a time by the player and writer.
 */
package com.quadalix.bubbleunblock.game.rec;

import com.quadalix.bubbleunblock.engine.Location;

/**
 * A recorded move.
 */
public class RecMove {
    private Location src;
    private Location dst;
    
    public RecMove(int srcX,int srcY,int dstX,int dstY) {
        src = new Location(srcX, srcY);
        dst = new Location(dstX, dstY);
    }
    
    public int getSrcX() {
        return src.getX();
    }
    
    public int getSrcY() {
        return src.getY();
    }
    
    public int getDstX() {
        return dst.getX();
    }
    
    public int getDstY() {
        return dst.getY();
    }
}
