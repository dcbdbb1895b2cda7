/*
 * Hosts the engine's renderer in a GLSurfaceView and turns Android touch and key input into calls
 * on handlers installed after construction. Multi-touch input becomes single-pointer down, move
 * and up calls: the first pointer to go down is tracked by its id until it lifts or the gesture is
 * cancelled, and other fingers are ignored. Until the handlers are set, touches are consumed but
 * ignored and key presses are left unhandled.
 */
package com.quadalix.bubbleunblock;

import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.quadalix.bubbleunblock.event.KeyEventHandler;
import com.quadalix.bubbleunblock.event.TouchEventHandler;
import com.quadalix.engine.core.EngineViewRenderer;

public class BubbleUnblockView extends GLSurfaceView {
// ----------------------------------------------------------------------------
	private static final int NO_POINTER = -1;
// ----------------------------------------------------------------------------
	private int pointerId;
	private TouchEventHandler touchEventHandler;
	private KeyEventHandler keyEventHandler;
	private EngineViewRenderer renderer;
// ----------------------------------------------------------------------------
	BubbleUnblockView(BubbleUnblockAct act) {
		super(act);
		
		pointerId = NO_POINTER;
		renderer = new EngineViewRenderer();
		
		setRenderer(renderer);
		// Needed for the view to take focus and receive the key events passed to onKeyDown.
		setFocusableInTouchMode(true);
	}
// ----------------------------------------------------------------------------
	public void setTouchEventHandler(TouchEventHandler handler) {
		touchEventHandler = handler;
	}
// ---------------------------------------------------------------------
	public void setKeyEventHandler(KeyEventHandler handler) {
		keyEventHandler = handler;
	}
// ----------------------------------------------------------------------------
	private int getPointerIndex(MotionEvent event,int pointerId) {
		for (int index = 0; index < event.getPointerCount(); index++) {
			if (event.getPointerId(index) == pointerId) {
				return index;
			}
		}
		
		return NO_POINTER;
	}
// ----------------------------------------------------------------------------
	private int getPointerIndex(MotionEvent event) {
		int index;
		int action;
		
		action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_POINTER_2_DOWN: // down 1
		case MotionEvent.ACTION_POINTER_2_UP: // up 1
			index = 1;
			break;
			
		case MotionEvent.ACTION_POINTER_3_DOWN: // down 2
		case MotionEvent.ACTION_POINTER_3_UP: // up 2
			index = 2;
			break;
			
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			index = 0;
			break;
			
		default:
			index = NO_POINTER;
			break;
		}
			
		return index;
	}
// ----------------------------------------------------------------------------
	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		int action;
		int which;
		int pointerId;
		
		if (touchEventHandler != null) {
			action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_MOVE:
				// Moves are reported only for the tracked pointer; if its id is missing from this
				// event, nothing is sent.
				if (this.pointerId != NO_POINTER) {
					which = getPointerIndex(event,this.pointerId);
					if (which != NO_POINTER) {
						touchEventHandler.onTouchMove(
							this.pointerId,
							event.getX(which),event.getY(which));
					}
				}
				break;
			
			case MotionEvent.ACTION_POINTER_3_DOWN: // inner down 2
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN: // inner down 1
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger touching down while one is already tracked is ignored; it does
				// not replace the tracked pointer.
				if (this.pointerId == NO_POINTER) {
					which = getPointerIndex(event);
					if (which != NO_POINTER) {
						this.pointerId = event.getPointerId(which);
						touchEventHandler.onTouchDown(
							this.pointerId,
							event.getX(which),event.getY(which));
					}
				}
				break;
				
			case MotionEvent.ACTION_POINTER_3_UP: // inner up 2
			case MotionEvent.ACTION_POINTER_2_UP: // inner up 1
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				if (this.pointerId != NO_POINTER) {
					which = getPointerIndex(event);
					if (which != NO_POINTER) {
						pointerId = event.getPointerId(which);
						// An up from any other finger leaves tracking unchanged, and only the
						// tracked pointer's up frees it for the next down.
						if (pointerId == this.pointerId) {
							touchEventHandler.onTouchUp(
								this.pointerId,
								event.getX(which),event.getY(which));
							this.pointerId = NO_POINTER;
						}
					}
				}
				break;
				
			case MotionEvent.ACTION_CANCEL:
				// The system took the gesture: the tracked pointer lifts outside the view, so
				// nothing acts on it and tracking is freed for the next down.
				if (this.pointerId != NO_POINTER) {
					touchEventHandler.onTouchUp(this.pointerId,-1,-1);
					this.pointerId = NO_POINTER;
				}
			}
		}
		
		// Always true, so the view keeps receiving the rest of each gesture even when no handler
		// is set; returning false on a down would stop later events.
		return true;
	}
// ----------------------------------------------------------------------------
	@Override 
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		boolean handled = false;
		
		if (keyEventHandler != null) {
			// With a handler set, every key is consumed, including Back, so the system's default
			// key behaviour never runs. Without a handler, false lets Android handle the key.
			keyEventHandler.onKeyDown(keyCode);
			handled = true;
		}
		
		return handled;
	}
}
