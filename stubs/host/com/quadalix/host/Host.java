// Stand-in for the device's part under Robolectric, the app's host here (used by the start and the tests).
package com.quadalix.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.android.vending.billing.BillingServiceStandIn;
import com.google.ads.AdView;
import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.achievements.AchievementEngine;
import com.quadalix.bubbleunblock.menu.MainMenuController;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.state.StatePropertiesIO;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.engine.core.Engine;
import com.scoreloop.client.android.core.controller.ScoreloopServerStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The host's part under Robolectric, shared by the start and the tests: it registers what the
 * device would have (media info, the billing stand-in's binder), launches the activity as the
 * launcher does, gives the Scoreloop server stand-in the game's awards, and plays the GL thread
 * with GLThreadStandIn.
 */
public class Host {
// ----------------------------------------------------------------------------
	public final ActivityController<BubbleUnblockAct> controller;
	public final BubbleUnblockAct act;
	public final GLThreadStandIn gl;
	public final BillingServiceStandIn billing = new BillingServiceStandIn();
// ----------------------------------------------------------------------------
	public Host() {
		ShadowMediaPlayer.setMediaInfoProvider(
			dataSource -> new ShadowMediaPlayer.MediaInfo(500,0));
		Intent billingIntent = 
			new Intent("com.android.vending.billing.InAppBillingService.BIND")
			.setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication())
			.setComponentNameAndServiceForBindServiceForIntent(billingIntent,
				new ComponentName("com.android.vending",
					"com.android.vending.billing.InAppBillingService"),
				billing);
		controller = Robolectric.buildActivity(BubbleUnblockAct.class).setup();
		act = controller.get();
		idle();
		// The Scoreloop server holds the game's awards: the ids of the achievements the game
		// defines (kept private in its achievement classes, so read as the tests read fields).
		List<String> awards = new ArrayList<String>();
		AchievementEngine achievements = new AchievementEngine(act.getAssets(),act.getState());
		for (Object achievement : (List<?>)field(achievements,"achievements")) {
			awards.add((String)field(achievement,"id"));
		}
		ScoreloopServerStandIn.setAwards(awards.toArray(new String[0]));
		DisplayMetrics metrics = act.getResources().getDisplayMetrics();
		gl = new GLThreadStandIn(metrics.widthPixels,metrics.heightPixels);
	}
// ----------------------------------------------------------------------------
	/** Starts the app and runs frames until the splash and the loading give way to the main menu. */
	public static Host startToTitle() {
		Host host = new Host();
		host.frames(4000);
		// a slow machine may take longer over the splash and the loading
		host.framesUntil(() -> host.screen() instanceof MainMenuController,4000);
		return host;
	}
// ----------------------------------------------------------------------------
	/** Changes the saved state before the app starts, as an earlier run would have left it. */
	public static void seed(Consumer<StateProperties> change) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("bubble_unblock.prefs",Context.MODE_PRIVATE);
		StateProperties state = StatePropertiesIO.load(prefs);
		change.accept(state);
		StatePropertiesIO.save(state,prefs);
	}
// ----------------------------------------------------------------------------
	/** Runs what the main thread has queued (dialogs, service connections). */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
// ----------------------------------------------------------------------------
	/** Frames for the given real time, then the main thread's queue. */
	public void frames(long millis) {
		gl.frames(millis);
		idle();
	}
// ----------------------------------------------------------------------------
	/** Frames until a condition holds, for at most the given time. */
	public void framesUntil(BooleanSupplier condition,long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			frames(20);
		}
	}
// ----------------------------------------------------------------------------
	/** A finger on the view at a point in GL units (-1..1, y up), as a device reports it. */
	public void touch(int action,float glX,float glY) {
		float x = (glX + 1.0f)*Engine.getViewportWidth()/2.0f;
		float y = (1.0f - glY)*Engine.getViewportHeight()/2.0f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now,now,action,x,y,0);
		act.getView().onTouchEvent(event);
		event.recycle();
	}
// ----------------------------------------------------------------------------
	/** A finger down and up at a point in GL units, with no frames after the release. */
	public void press(float glX,float glY) {
		touch(MotionEvent.ACTION_DOWN,glX,glY);
		frames(50);
		touch(MotionEvent.ACTION_UP,glX,glY);
	}
// ----------------------------------------------------------------------------
	/** A tap at a point in GL units, with frames after it long enough for a button to fire. */
	public void tap(float glX,float glY) {
		press(glX,glY);
		frames(600);
	}
// ----------------------------------------------------------------------------
	/** A tap at the centre of one of the app's components (its bounds are in GL units). */
	public void tap(Component component) {
		tap(component.getX() + component.getWidth()/2,component.getY() + component.getHeight()/2);
	}
// ----------------------------------------------------------------------------
	/** A drag from one point to another in GL units, released there with no frames after it. */
	public void release(float x0,float y0,float x1,float y1) {
		touch(MotionEvent.ACTION_DOWN,x0,y0);
		frames(50);
		for (int step = 1; step <= 4; step++) {
			touch(MotionEvent.ACTION_MOVE,x0 + (x1 - x0)*step/4,y0 + (y1 - y0)*step/4);
			frames(20);
		}
		touch(MotionEvent.ACTION_UP,x1,y1);
	}
// ----------------------------------------------------------------------------
	/** A drag from one point to another in GL units, then frames for the result to show. */
	public void drag(float x0,float y0,float x1,float y1) {
		release(x0,y0,x1,y1);
		frames(600);
	}
// ----------------------------------------------------------------------------
	/** A key press on the view, then frames for its result to show. */
	public void key(int keyCode) {
		act.getView().onKeyDown(keyCode,new KeyEvent(KeyEvent.ACTION_DOWN,keyCode));
		frames(600);
	}
// ----------------------------------------------------------------------------
	/** A field of one of the app's objects, by name, looked up through its class and supers. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner,String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T)field.get(owner);
			}
			catch (NoSuchFieldException exception) {
				// look in the super class
			}
			catch (IllegalAccessException exception) {
				throw new IllegalStateException(exception);
			}
		}
		throw new IllegalArgumentException(name);
	}
// ----------------------------------------------------------------------------
	/** The controller of the screen shown now: the one that takes the view's keys. */
	public Object screen() {
		return field(act.getView(),"keyEventHandler");
	}
// ----------------------------------------------------------------------------
	/** The ad banner in the activity's layout, or null while the ads are off. */
	public AdView banner() {
		RelativeLayout layout = act.getLayout();
		for (int index = 0; index < layout.getChildCount(); index++) {
			if (layout.getChildAt(index) instanceof AdView) {
				return (AdView)layout.getChildAt(index);
			}
		}
		return null;
	}
}
