/*
 * Sets up the game's single Activity: a full-screen portrait OpenGL view inside a RelativeLayout,
 * plus preferences-backed state. That state decides whether a real or a dummy ad banner and
 * billing helper get created. onStart configures the engine, textures, sound and music, then
 * queues the initial load request. onStop releases sound and music, and onPause saves the state.
 * Engine failures come back through the EngineListener callbacks and end in a dialog whose only
 * button exits the game through the engine.
 */
package com.quadalix.bubbleunblock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.quadalix.bubbleunblock.ad.AdBanner;
import com.quadalix.bubbleunblock.ad.AdState;
import com.quadalix.bubbleunblock.ad.DummyAdBanner;
import com.quadalix.bubbleunblock.billing.BillingListener;
import com.quadalix.bubbleunblock.billing.BillingState;
import com.quadalix.bubbleunblock.billing.BubbleUnblockIAB;
import com.quadalix.bubbleunblock.billing.DummyBubbleUnblockIAB;
import com.quadalix.bubbleunblock.display.Display;
import com.quadalix.bubbleunblock.exit.ExitGameReq;
import com.quadalix.bubbleunblock.init.Version;
import com.quadalix.bubbleunblock.io.Strh;
import com.quadalix.bubbleunblock.loader.InitLoader;
import com.quadalix.bubbleunblock.music.MusicManager;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.scoreloop.Scoreloop;
import com.quadalix.bubbleunblock.scoreloop.ScoreloopImpl;
import com.quadalix.bubbleunblock.sound.SoundManager;
import com.quadalix.bubbleunblock.splash.SplashBackground;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.state.StatePropertiesIO;
import com.quadalix.bubbleunblock.stats.Stats;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.core.Engine;
import com.quadalix.engine.core.EngineListener;
import com.quadalix.engine.gl10.EngineBuffers;
import com.quadalix.engine.gl10.GL10EngineFrameInitializer;
import com.quadalix.engine.gl10.font.Font;
import com.quadalix.engine.projection.IdentityProjection;
import com.quadalix.engine.texture.TextureManager;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.io.IOException;

public class BubbleUnblockAct 
extends Activity implements EngineListener  {
// ----------------------------------------------------------------------------
	private static final String TAG = "BubbleUnblock";

// ----------------------------------------------------------------------------
	private static final String STATE_PROPERTIES_FILE = 
		"bubble_unblock.prefs";
// ----------------------------------------------------------------------------
	// encoded Scoreloop secret
	private static final byte SLS[] = {
		0x00
	};
// ----------------------------------------------------------------------------
	private String fatalErrorMessage;
	private RelativeLayout layout;
	private BubbleUnblockView view;
	private BubbleUnblockIAB iab;
	/**
	 * Loaded once in onCreate and written back on every onPause. getState hands out this same
	 * object, so changes made through it are what gets saved.
	 */
	private StateProperties state;
	private AdBanner adBanner;
	private Scoreloop scoreloop;
	private AudioManager audioManager;

// ---------------------------------------------------------------------
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Log.d(TAG,"onCreate");
		
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		layout = new RelativeLayout(this);
		setContentView(layout);
		
		view = new BubbleUnblockView(this);
		layout.addView(view);
		
		// State is loaded before the ad and billing choices because both decisions read it.
		state = loadState();
		AdState adState = new AdState(state);
		if (adState.isVisible()) {
			adBanner = BubbleUnblockCfg.createAdBanner(this); 			
		}
		else {
			// A dummy banner fills the field when ads are hidden, so getAdBanner returns a usable
			// object after onCreate whichever branch ran.
			adBanner = new DummyAdBanner();
		}
		
		scoreloop = new ScoreloopImpl(this);
		// Strh.u can throw a checked IOException; it is rethrown unchecked so that onCreate fails
		// instead of continuing without Scoreloop initialized.
		try {
			String sls = Strh.u(SLS);
			ScoreloopManagerSingleton.init(this,sls);
		} 
		catch (IOException exception) {
			throw new RuntimeException(exception);
		}
		
		audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		
		BillingState billingState = new BillingState(state);
		if (billingState.enableBilling()) {
			Log.d(TAG,"Enabling in-app billing");
			iab = BubbleUnblockCfg.createIAB(this);
		}
		else {
			Log.d(TAG,"Skipping enabling in-app billing");
			iab = new DummyBubbleUnblockIAB();
		}
		// Called on the real and the dummy implementation alike, so the lifecycle calls in
		// onCreate, onDestroy and onActivityResult need no branching.
		iab.onCreate();
		
		if (Stats.doGather()) {
			TelephonyManager manager = 
				(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
			// The TelephonyManager device id feeds Stats only when Stats.doGather() is true.
			Stats.initialize(manager.getDeviceId());			
		}
		
		// initialize resolution
		DisplayMetrics metrics = new DisplayMetrics();
		// The pixel size of the default display is stored for the engine code that reads Display.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Display.setResolution(metrics.widthPixels,metrics.heightPixels);
	}
// ---------------------------------------------------------------------
	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG,"onStart");
		
		// get version name from the package info
		try {
			// Looks up the package by the Java package name of this class, which requires it to
			// equal the application id. If the lookup fails, the error is only logged and Version
			// is left unset.
			final String packageName = 
				BubbleUnblockAct.class.getPackage().getName(); 
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(packageName,0);
			Version.setVersion(info.versionName);
		} 
		catch (PackageManager.NameNotFoundException exception) {
			Log.e(TAG,exception.toString());
		}
		
		// The activity is registered as the EngineListener, which is how the three error callbacks
		// below get called.
		Engine.initialize(view,this);
		
		Color clearColor = SplashBackground.createBackgroundColor();
		Engine.setClearColor(clearColor.r,clearColor.g,clearColor.b,1.0f);
		Engine.setFrameInitializer(new GL10EngineFrameInitializer());

		EngineBuffers.initialize(512,true);
		// initialize buffers of characters
		Font.initializeEngineBuffers();

		// identity projection
		Engine.setProjection3D(new IdentityProjection());
		
		// Texture, sound and music managers are initialized before the load request is queued, so
		// the loader finds them ready. onStop releases sound and music and the next onStart
		// initializes them again, so the two methods must stay paired.
		TextureManager.initialize(this);
		SoundManager.initialize(getAssets(),4);
		MusicManager.initialize();
		
		InitLoader loader = new InitLoader(this);
		// Loading is handed to the engine as a request instead of running inside onStart.
		Engine.invoke(loader.getLoadReq());
	}
// ---------------------------------------------------------------------
	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG,"onStop");
		
		// Pairs with the initialize calls in onStart; moving either side breaks the restart cycle.
		SoundManager.release();
		MusicManager.release();
	}
// ---------------------------------------------------------------------
	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG,"onPause");
		
		// Saving on every pause writes the state each time the activity leaves the foreground,
		// before the process can be killed.
		saveState();
		MusicManager.pause();
		// GLSurfaceView needs the activity to forward onPause and onResume so it can stop and
		// restart its rendering thread and GL context.
		view.onPause();
	}
// ---------------------------------------------------------------------
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG,"onResume");
		
		MusicManager.resume();
		view.onResume();
	}
// ---------------------------------------------------------------------	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG,"onDestroy");

		ScoreloopManagerSingleton.destroy();
		iab.onDestroy();
	}
// ---------------------------------------------------------------------	
	public RelativeLayout getLayout() {
		return layout;
	}
// ---------------------------------------------------------------------	
	public BubbleUnblockView getView() {
		return view;
	}
// ----------------------------------------------------------------------------
	public StateProperties getState() {
		return state;
	}
// ----------------------------------------------------------------------------
	public void exitGame() {
		// Exit goes through an engine request rather than finishing the activity directly, so it
		// runs in the engine's request order.
		Engine.invoke(new ExitGameReq(this));
	}
// ----------------------------------------------------------------------------
	public AdBanner getAdBanner() {
		return adBanner;
	}
// ----------------------------------------------------------------------------
	public Scoreloop getScoreloop() {
		return scoreloop;
	}
// ----------------------------------------------------------------------------
	public AudioManager getAudioManager() {
		return audioManager;
	}
// ----------------------------------------------------------------------------
// state save / load
// ----------------------------------------------------------------------------	
	private SharedPreferences getStatePreferences() {
		// The same private preferences file is used for load and save, keyed by
		// STATE_PROPERTIES_FILE.
		return getSharedPreferences(STATE_PROPERTIES_FILE,Context.MODE_PRIVATE);
	}
// ----------------------------------------------------------------------------
	private StateProperties loadState() {
		return StatePropertiesIO.load(getStatePreferences());
	}
// ----------------------------------------------------------------------------
	private void saveState() {
		StatePropertiesIO.save(state,getStatePreferences());
	}
// ----------------------------------------------------------------------------
	private static final String RATE_URI = 
		"market://details?id=com.quadalix.bubbleunblock";
// ----------------------------------------------------------------------------
	public void openRateURI() {
		// The market: scheme opens the store's page for the app id in RATE_URI.
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(RATE_URI));
		startActivity(intent);
	}
// ----------------------------------------------------------------------------
// fatal errors
// ----------------------------------------------------------------------------
	private AlertDialog createFatalErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(fatalErrorMessage);
		// Not cancelable, so the back key cannot dismiss the dialog; the only way out is the
		// button, which exits the game.
		builder.setCancelable(false);
		
		builder.setNeutralButton(
			StrRes.get("error_dialog_ok"),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					exitGame();
				}
			});
		
		return builder.create();
	}
// ----------------------------------------------------------------------------
	public void showFatalErrorDialog(String message) {
		// The message is kept in a field that createFatalErrorDialog reads later. The dialog is
		// built through runOnUiThread because Android dialogs must be created on the UI thread,
		// while these callbacks can arrive from another thread.
		fatalErrorMessage = message;
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog dialog = createFatalErrorDialog();
				dialog.show();
			}
		});
	}
// ----------------------------------------------------------------------------
	@Override
	public void onDrawFrameError(Error error) {
		Log.e(TAG,"onDrawFrameError",error);
		showFatalErrorDialog(error.getMessage());
	}
// ----------------------------------------------------------------------------
	@Override
	public void onSurfaceCreatedError(Error error) {
		Log.e(TAG,"onSurfaceCreatedError",error);
		showFatalErrorDialog(error.getMessage());
	}
// ----------------------------------------------------------------------------
	@Override
	public void onSurfaceCreatedFailed(Exception exception) {
		Log.e(TAG,"onSurfaceCreatedFailed",exception);
		showFatalErrorDialog(exception.getMessage());
	}
// ----------------------------------------------------------------------------
	public synchronized void setBillingListener(BillingListener listener) {
		iab.setBillingListener(listener);
	}
// ----------------------------------------------------------------------------
	public synchronized void purchase(String productId) {
		iab.purchase(productId);
	}
// ----------------------------------------------------------------------------
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Gives the billing helper first claim on the result; results it does not consume get no
		// further handling.
		if (iab.onActivityResult(requestCode,resultCode,data)) {
			return;
		}
	}
}
