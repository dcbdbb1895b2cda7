package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.ui.Point;
import com.quadalix.bubbleunblock.ui.Rect;

import java.util.List;

/**
 * Maps a position t along a path of cells to a point between cell centres. The returned Point is
 * reused on every call.
 */
class PathInterpolation {
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private Point point = new Point();
    
    private Board board;
    
    PathInterpolation(Board board) {
        this.board = board;
    }
    
    /**
     * Interpolates a point along the path of cells.
     * 
     * @param path the cells of the path
     * @param t the position along the path
     * @return the interpolated point
     */
    Point getPoint(List<Cell> path,float t) {
        // The path needs at least two cells, and t must lie in [0, 1). With 5 cells, pd = 0.25. At
        // t = 0.6 this gives src 2, dst 3 and rt = 0.4 between them.
        float pd = (float)1/(float)(path.size()-1);
        
        int src = (int)((t-(t % pd))/pd);
        int dst = src+1;
        
        board.getCellRect(path.get(src),srcRect);
        board.getCellRect(path.get(dst),dstRect);
        
        float st = src*pd;
        float tt = t-st;
        float rt = tt/pd;
        
        point.x = (srcRect.getXCenter()*(1-rt)) + (dstRect.getXCenter()*rt);
        point.y = (srcRect.getYCenter()*(1-rt)) + (dstRect.getYCenter()*rt);
        
        return point;
    }
}
