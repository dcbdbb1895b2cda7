/*
 * Replays recorded moves as single-pointer touch events on the board, advanced by the elapsed time
 * that modelUpdate receives each frame. Each move presses at the source cell's center, drags in a
 * straight line to the destination cell's center and releases there, taking longer for longer
 * moves. A countdown of 2000 delays the first move, and each later move starts 500 after
 * startNextMove is called.
 */
package com.quadalix.bubbleunblock.game.rec;

import com.quadalix.bubbleunblock.event.TouchEventHandler;
import com.quadalix.bubbleunblock.game.Board;
import com.quadalix.bubbleunblock.game.BoardDrawer;
import com.quadalix.bubbleunblock.ui.Point;
import com.quadalix.bubbleunblock.ui.Rect;
import com.quadalix.engine.core.AbstractModel;
import com.quadalix.engine.core.Recorder;
import com.quadalix.engine.math.Vector;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class RecMovePlayer extends AbstractModel {
    private static final int POINTER_ID = 0;
    
    private List<RecMove> moves;    
    private TouchEventHandler touchEventHandler;
    private Board board;
    private BoardDrawer boardDrawer;   
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private Point touchCoords = new Point();
    private long startTime;
    private int moveIndex;
    /**
     * moveTime is the drag time left and movePeriod the whole drag time; moveTime > 0 means a drag
     * is in progress, which also keeps movePeriod nonzero for the division in modelUpdate.
     */
    private long moveTime;
    private long movePeriod;
    
    public RecMovePlayer(
    List<RecMove> moves,
    TouchEventHandler touchEventHandler,
    Board board,
    BoardDrawer boardDrawer) {
        this.moves = moves;
        this.touchEventHandler = touchEventHandler;
        this.board = board;
        this.boardDrawer = boardDrawer;        
        startTime = 2000;
    }
    
    /**
     * t = 0 gives the source center and t = 1 the destination center. The one shared Point is
     * overwritten on each call, so its values must be used before the next call.
     */
    private Point getTouchCoords(float t) {
        float x = srcRect.getXCenter()*(1 - t) + dstRect.getXCenter()*t;
        float y = srcRect.getYCenter()*(1 - t) + dstRect.getYCenter()*t;
        
        touchCoords.x = x;
        touchCoords.y = y;
        
        return touchCoords;
    }
    
    public void startNextMove() {
        startTime = 500;
    }
    
    /**
     * Rects are shifted by the drawer's offset so touches land where the board is drawn. Example:
     * rect origins 0.2 GL units apart give 0.2*1500 = 300 ms of drag.
     */
    private void nextMove() {
        if (moveIndex < moves.size()) {
            RecMove move = moves.get(moveIndex);
            ++moveIndex;
            
            board.getCellRect(move.getSrcX(), move.getSrcY(), srcRect);
            srcRect.x += boardDrawer.getX();
            srcRect.y += boardDrawer.getY();
            
            board.getCellRect(move.getDstX(), move.getDstY(), dstRect);
            dstRect.x += boardDrawer.getX();
            dstRect.y += boardDrawer.getY();
            
            Vector src = new Vector(srcRect.x,srcRect.y,0);
            Vector dst = new Vector(dstRect.x,dstRect.y,0);
            float distance = Vector.distance(src,dst);
            
            // time in ms per one GL unit
            movePeriod = (int)(distance*1500.0f);
            
            moveTime = movePeriod;
            
            Point coords = getTouchCoords(0);
            touchEventHandler.onTouchDown(POINTER_ID,coords.x,coords.y);
            System.out.println("BubbleUnlockMoveRec down " + Recorder.getCurrentFrameNo() + " " + coords.x + "," + coords.y);
        }
    }
    
    @Override
    public void modelUpdate(GL10 gl, long time) {
        if (startTime > 0) {
            startTime -= time;
            if (startTime <= 0) {
                nextMove();
                startTime = 0;
            }
        }
        
        // This also runs in the same call that started a move. Example: with a period of 300 and a
        // 100 ms frame, moveTime drops to 200, so t = 1 - 200/300 ≈ 0.33.
        if (moveTime > 0) {
            moveTime -= time;
            if (moveTime <= 0) {
                float t = 1;
                Point coords = getTouchCoords(t);
                touchEventHandler.onTouchUp(POINTER_ID,coords.x,coords.y);
                System.out.println("BubbleUnlockMoveRec up " + Recorder.getCurrentFrameNo() + " " + coords.x + "," + coords.y);
                moveTime = 0;
            }
            else {
                float t = 1.0f - (float)moveTime/(float)movePeriod;
                Point coords = getTouchCoords(t);
                touchEventHandler.onTouchMove(POINTER_ID,coords.x,coords.y);
                System.out.println("BubbleUnlockMoveRec move " + Recorder.getCurrentFrameNo() + " " + coords.x + "," + coords.y);
            }
        }
    }
}
