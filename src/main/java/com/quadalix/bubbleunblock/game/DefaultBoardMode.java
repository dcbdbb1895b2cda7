package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.util.PathFinder;
import com.quadalix.bubbleunblock.game.rec.RecMovePlayer;
import com.quadalix.bubbleunblock.ui.Point;
import com.quadalix.bubbleunblock.ui.Rect;
import com.quadalix.engine.math.Vector;

import java.util.List;

/**
 * Touch handling for the board. A picked bubble is dragged. On release it either travels along a
 * found path or springs back to its cell.
 */
public class DefaultBoardMode extends BoardMode {
    /** Time period for single cell movement (in milliseconds). */
    private static final long CELL_MOVE_PERIOD = 75l;
    /** Time period for dragged bubble return (in milliseconds). */
    private static final long RETURN_PERIOD = 500l;
    /** Special value of time. */
    private static final long NO_TIME = -1;
    
    /** Associated board */
    private Board board;
    /** Bubble effect */
    private BubbleFloatEffect floatEffect;
    /** Board drawer */
    private BoardDrawer boardDrawer;
    /** Associated listener. */
    private DefaultBoardModeListener listener;
    /** Player of recorded moves, or null. */
    private RecMovePlayer recMovePlayer;
    /** Path interpolation */
    private PathInterpolation pathInterpolation;
    /** Path finder */
    private PathFinder pathFinder;
    
    /** 
     * Associated board bubble when board in <i>bubble picked</i> mode.
     */
    private BoardBubble pickedBubble;
    /** Associated cell when board in <i>bubble picked</i> mode. */
    private Cell pickedCell;
    /** Dragged bubble. */
    private BoardBubble draggedBubble;
    /** Total move period (in  milliseconds). */
    private long movePeriod;
    /** Path followed by dragged bubble. */
    private List<Cell> movePath;
    /** Time left for current move. */
    private long moveTime = NO_TIME;
    /** Time left for current cell bubble return. */
    private long returnTimeLeft = NO_TIME;
    /** Source (start) location of bubble return. */
    private Vector srcReturnLoc = new Vector();
    /** Destination (end) location of bubble return. */
    private Vector dstReturnLoc = new Vector();
    
    /**
     * Constructor.
     * 
     * @param  board        Associated board.
     * @param  boardDrawer  Drawer for associated board.
     * @param  floatEffect  Float effect for dragged bubble.
     */
    DefaultBoardMode(
        Board board, BoardDrawer boardDrawer, BubbleFloatEffect floatEffect) {
        this.board = board;
        this.boardDrawer = boardDrawer;
        this.floatEffect = floatEffect;
        // create internals
        draggedBubble = board.getDraggedBubble();
        pathInterpolation = new PathInterpolation(board);
        pathFinder = new PathFinder(board.getLevel());
    }
    
    void setDefaultBoardModeListener(DefaultBoardModeListener listener) {
        this.listener = listener;
    }
    
    void setRecMovePlayer(RecMovePlayer recMovePlayer) {
        this.recMovePlayer = recMovePlayer;
    }
    
    Board getBoard() {
        return board;
    }
    
    private void updateDraggedBubbleLocation(float x, float y) {
        draggedBubble.setCenterLocation(x, y);
    }
    
    /**
     * The return runs from the dragged bubble's current centre to the centre of the picked cell,
     * over RETURN_PERIOD milliseconds, driven by update().
     */
    private void returnDraggedBubble() {
        Rect cellRect = new Rect();
        board.getCellRect(pickedCell, cellRect);
        
        // set destination location
        dstReturnLoc.set(cellRect.getXCenter(), cellRect.getYCenter(), 0.0f);
        // set source location
        srcReturnLoc.set(draggedBubble.getXCenter(), draggedBubble.getYCenter(),
                0.0f);
        
        // set total return time
        returnTimeLeft = RETURN_PERIOD;
        
        floatEffect.start(draggedBubble);
    }
    
    /**
     * Synchronized like update() and onTouchUp() so picked state is not cleared halfway through
     * one of them.
     */
    private synchronized void stopDragging() {
        board.setDraggedBubbleVisible(false);
        pickedBubble = null;
        pickedCell = null;
    }
    
    private synchronized boolean isDragging() {
        return board.isDraggedBubbleVisible();
    }
    
    synchronized boolean isMoving() {
        return moveTime != NO_TIME;
    }
    
    boolean isReturning() {
        return returnTimeLeft != NO_TIME;
    }
    
    void resetLevel() {
        board.resetLevel();
    }
    
    @Override
    public boolean onTouchDown(float x, float y) {
        // do nothing if already dragging or moving
        if (isDragging() || isMoving()) {
            return true;
        }
        
        // find cell at touched point
        float boardX = x - bounds.x;
        float boardY = y - bounds.y;
        Cell cell = board.findCell(boardX, boardY);
        if (cell == null) {
            return true;
        }
        
        // find bubble
        pickedBubble = board.getBoardBubble(cell);
        if (pickedBubble == null) {
            return true;
        }
        
        // show and this is now the dragged bubble
        board.setDraggedBubbleColor(pickedBubble.getBubble().getColor());
        board.setDraggedBubbleVisible(true);

        
        // dragged bubble is a bit transparent
        boardDrawer.setDraggedBubbleAlpha(BoardDrawer.DRAGGED_BUBBLE_ALPHA);
        
        // make static bubble visible while dragged bubble is moving
        floatEffect.start(pickedBubble, false);
        
        // set dragged bubble location
        updateDraggedBubbleLocation(boardX, boardY);
        
        // remember the picked cell
        pickedCell = cell;        
        
        return true;
    }
    
    @Override
    public void onTouchMove(float x, float y) {
        // While a return or move animation runs, it owns the bubble position, so finger movement
        // is ignored.
        if (!isDragging() || isReturning() || isMoving()) {
            return;
        }
        
        updateDraggedBubbleLocation(x - bounds.x, y - bounds.y);
    }
    
    @Override
    public synchronized void onTouchUp(float x, float y) {
        if (!isDragging() || isReturning() || isMoving()) {
            return;
        }
        
        // find cell at touched point
        float boardX = x - bounds.x;
        float boardY = y - bounds.y;
        Cell cell = board.findCell(boardX, boardY);
        
        // released on the same cell
        if (cell != null && cell.equals(pickedCell)) {
            floatEffect.start(pickedBubble);
            stopDragging();
        }
        // find path to cell which has no bubble
        else if (cell != null && cell.getBubble() == null) {
            // A path is only searched toward an empty cell. A null path means the cell is
            // unreachable (illegalMove). An occupied cell or a release off the board gives
            // invalidMove.
            movePath = pathFinder.find(
                pickedCell.getX(), pickedCell.getY(), cell.getX(), cell.getY());
            if (movePath == null) {
                // start static bubble float
                floatEffect.start(pickedBubble);
                
                listener.illegalMove();
                returnDraggedBubble();
            }
            else {
                // set total period
                movePeriod = movePath.size() * CELL_MOVE_PERIOD;
                // set time period
                moveTime = movePeriod;
            }
        }
        else {
            // start static bubble float
            floatEffect.start(pickedBubble);
            
            listener.invalidMove();
            returnDraggedBubble();
        }
    }
    
    @Override
    public synchronized boolean onTouchUp(int pointerId, float x, float y) {
        boolean processed = super.onTouchUp(pointerId, x, y);
        // A release the board does not act on, as while it is disabled, returns a held bubble to
        // its cell as an illegal release does, and no move is counted.
        if (!processed && isDragging() && !isReturning() && !isMoving()) {
            floatEffect.start(pickedBubble);
            returnDraggedBubble();
        }
        return processed;
    }
    
    private void updateMovedBubbleLocation(float t) {
        // This moves the static picked bubble along the path, not the dragged bubble.
        Point point = pathInterpolation.getPoint(movePath, t);
        
        // set dragged bubble location
        pickedBubble.setCenterLocation(point.x, point.y);
    }
    
    private void bubbleMoved() {
        // get last cell on the path
        Cell cell = movePath.get(movePath.size() - 1);

        // move bubble on board
        board.moveBubble(pickedBubble, cell);
        
        // start static bubble float
        floatEffect.start(pickedBubble);
        stopDragging();
        
        listener.bubbleMoved();
        if (recMovePlayer != null) {
            recMovePlayer.startNextMove();
        }
        // check if we have a winning move
        if (board.getLevel().isSolved()) {
            listener.levelSolved();
        }
    }
    
    /**
     * Damped oscillation with f(0)=1 and f(1)=0. For example, f(0.5) = 0.75·cos(2) ≈ -0.31, so the
     * value swings below zero before settling.
     */
    private float bubbleReturnFunc(float t) {
        float tSquared = (float)Math.pow(t, 2.0);
        float omega = 8.0f;
        return (float)((1.0f - tSquared) * Math.cos(omega * tSquared)); 
    }
    
    private void updateReturnBubbleLocation(float t) {
        // do linear interpolation
        float srcSymXLoc = dstReturnLoc.x + dstReturnLoc.x - srcReturnLoc.x;
        float srcSymYLoc = dstReturnLoc.y + dstReturnLoc.y - srcReturnLoc.y;
        
        // k maps f from [-1, 1] to [0, 1]. f=1 gives the source, f=0 the destination, and f=-1 the
        // source mirrored about the destination, so the bubble overshoots past the cell.
        float k = (t + 1.0f) / 2.0f;
        float xLoc = srcReturnLoc.x * k + (1.0f - k) * srcSymXLoc;
        float yLoc = srcReturnLoc.y * k + (1.0f - k) * srcSymYLoc;

        // set dragged bubble location
        updateDraggedBubbleLocation(xLoc, yLoc);
    }
    
    @Override
    public synchronized void update(long dt) {
        // handling return time
        if (returnTimeLeft != NO_TIME) {
            returnTimeLeft -= dt;
            if (returnTimeLeft > 0) {
                // t falls from 1 to 0 as time runs out, so the function gets 1 - t rising from 0
                // to 1.
                float t = ((float)returnTimeLeft / (float)RETURN_PERIOD);
                updateReturnBubbleLocation(bubbleReturnFunc(1.0f - t));
            }
            else {
                // set dragged bubble location
                updateDraggedBubbleLocation(dstReturnLoc.x, dstReturnLoc.y);
                stopDragging();
                returnTimeLeft = NO_TIME;
            }
        }

        // handling move time
        if (moveTime != NO_TIME) {
            moveTime -= dt;
            if (moveTime > 0) {
                float t = (float)moveTime / (float)movePeriod;
                updateMovedBubbleLocation(1.0f - t);
                // The dragged bubble fades from 0.75 alpha to 0 over the move.
                boardDrawer.setDraggedBubbleAlpha(BoardDrawer.DRAGGED_BUBBLE_ALPHA * t);
            }
            else {
                board.setDraggedBubbleVisible(false);
                bubbleMoved();
                // Reset only after bubbleMoved(), so isMoving() still reports true during its
                // listener callbacks.
                moveTime = NO_TIME;
            }
        }
    }
}
