/*
 * Plays one looping background track at a time. The MediaPlayer and resource id are static fields,
 * so every instance and the static pause, resume and release calls act on one player under the
 * class lock. A player is created only when an id is set, none exists yet and this instance is
 * enabled. The enabled flag is stored per instance, loaded from and saved to the app state, and
 * each change is reported to the listener.
 */
package com.quadalix.bubbleunblock.music;

import android.media.MediaPlayer;

import com.quadalix.bubbleunblock.BubbleUnblockAct;

public class MusicManager {
	private static final int NO_RES_ID = -1;
	private static final float MUSIC_VOLUME = 0.25f; 
	
	// TODO: it would be cleaner if this was a singleton
	private static MediaPlayer mediaPlayer;
	private static int resId;
	
	public static void initialize() {
		// Without this call, resId starts at 0 rather than NO_RES_ID.
		resId = NO_RES_ID;
	}
	
	private boolean enabled;
	
	private MusicManagerListener listener;
	private MusicManagerState musicManagerState;
	private BubbleUnblockAct act;
	
	public MusicManager(BubbleUnblockAct act) {
		this.act = act;
		
		loadState();
	}
	
	private void loadState() {
		musicManagerState = new MusicManagerState(act.getState());
		// Runs from the constructor before any listener can be set, so this first call notifies
		// nobody.
		setEnabled(musicManagerState.isEnabled());
	}
	
	public synchronized void setMusicManagerListener(
		MusicManagerListener listener) {
		this.listener = listener;
	}
	
	public void play(int resId) {
		synchronized (MusicManager.class) {
			// Asking for the id already set does nothing, even after disabling stopped the player;
			// setEnabled(true) restarts it instead.
			if (MusicManager.resId != resId) {
				stop();
				MusicManager.resId = resId;
				play();
			}
		}
	}
	
	private void play() {
		synchronized (MusicManager.class) {
			if (resId != NO_RES_ID && mediaPlayer == null && enabled) {
				mediaPlayer = MediaPlayer.create(act,resId);
				mediaPlayer.setLooping(true);
				mediaPlayer.setVolume(MUSIC_VOLUME,MUSIC_VOLUME);
				mediaPlayer.start();
			}
		}
	}
	
	private void stop() {
		synchronized (MusicManager.class) {
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(0,0);
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}
	
	public static void release() {
		synchronized (MusicManager.class) {
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(0,0);
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				// Unlike stop, this also clears the id, but only when a player exists, so a later
				// play with the same id starts again.
				resId = NO_RES_ID;
			}
		}
	}
	
	public static void pause() {
		synchronized (MusicManager.class) {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		}
	}
	
	public static void resume() {
		synchronized (MusicManager.class) {
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
		}
	}	
	
	/**
	 * The flag is saved before playback starts or stops. Enabling with no id set starts nothing,
	 * and the listener is notified even when the value is unchanged.
	 */
	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
		
		musicManagerState.setEnabled(enabled);
		
		if (enabled)
			play();
		else
			stop();
		
		if (listener != null)
			listener.musicEnabledStateChanged(enabled);
	}
	
	public synchronized boolean isEnabled() {
		return enabled;
	}
}
