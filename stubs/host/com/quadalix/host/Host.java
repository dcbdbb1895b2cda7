package com.quadalix.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;

import com.quadalix.bubbleunblock.BubbleUnblockAct;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part under Robolectric, shared by the start and the tests: it registers what the
 * device would have (media info, the billing stand-in's binder), launches the activity as the
 * launcher does, and plays the GL thread with GLThreadStandIn.
 */
public class Host {
// ----------------------------------------------------------------------------
	public final ActivityController<BubbleUnblockAct> controller;
	public final BubbleUnblockAct act;
	public final GLThreadStandIn gl;
// ----------------------------------------------------------------------------
	public Host() {
		ShadowMediaPlayer.setMediaInfoProvider(
			dataSource -> new ShadowMediaPlayer.MediaInfo(500,0));
		controller = Robolectric.buildActivity(BubbleUnblockAct.class).setup();
		act = controller.get();
		idle();
		DisplayMetrics metrics = act.getResources().getDisplayMetrics();
		gl = new GLThreadStandIn(metrics.widthPixels,metrics.heightPixels);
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
}
