/*
 * Wraps a Google Ads AdView as an AdBanner. The constructor decodes the ad unit id with Strh.u,
 * sizes a standard banner in pixels, requests an ad and adds the view, centred horizontally, to
 * the activity's layout. pixelWidth and pixelHeight are static, so every instance shares the size
 * computed by the latest construction. Visibility changes, and the reveal after an ad arrives, are
 * posted with runOnUiThread so they run on the thread that owns the view.
 */
package com.quadalix.bubbleunblock.ad.admob;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.ad.AdBanner;
import com.quadalix.bubbleunblock.io.Strh;
import com.quadalix.bubbleunblock.ui.ViewVisibilitySetter;
import com.quadalix.engine.core.Engine;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

public class AdMob implements AdBanner,AdListener {
  private static final byte[] HID = 
    {-47,107,-95,48,-75,57,-128,52,-29,59,-63,101,24,56,-57,51,-15,53,80,60,
    -71,54,114,58,-55,53,-15,52,2,53};
  
  private static int pixelWidth;
  private static int pixelHeight;
  private AdView adView;
  private BubbleUnblockAct act;
  private ViewVisibilitySetter viewVisibilitySetter;
  
  public AdMob(BubbleUnblockAct act) {
    this.act = act;
    create();
  }
  
  private void create() {
    String id = null;
    try {
      id = Strh.u(HID);
    }
    catch (IOException exception) {
      // If decoding fails, no view is created or added and adView and viewVisibilitySetter stay
      // null.
      return;
    }
    
    AdSize adSize = getAdSize();
    // The float-to-int cast truncates, and adding 1 keeps the layout from being a pixel short. For
    // example, 50 dips at density 1.5 give 75.0, which is stored as 76.
    pixelWidth = (int)getPixelSize(act,adSize.getWidth()) + 1;
    pixelHeight = (int)getPixelSize(act,adSize.getHeight()) + 1;
    
    adView = new AdView(act,adSize,id);
    adView.setPadding(0,0,0,0);
    adView.setAdListener(this);
        
    // One setter is reused for every setVisible call; it holds the requested state until the UI
    // thread runs it.
    viewVisibilitySetter = new ViewVisibilitySetter(adView);
    
    loadAd();
    addAdView();
  }
  
  private AdSize getAdSize() {
    return AdSize.BANNER;
  }
  
  private void loadAd() {
    adView.loadAd(new AdRequest());
  }
  
  private void addAdView() {
    RelativeLayout.LayoutParams layoutParameters =
      new RelativeLayout.LayoutParams(pixelWidth,pixelHeight);
    layoutParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
    
    act.getLayout().addView(adView,layoutParameters);
  }
  
  /**
   * Converts banner pixels to a share of the viewport. For example, 76 pixels on an 800-pixel
   * viewport gives 76/800*2 = 0.19 GL units.
   */
  @Override
  public float getAdBannerGLHeight() {
    // the GL viewport spans 2 units vertically
    return (((float)pixelHeight)/Engine.getViewportHeight())*2.0f;
  }
  
  @Override
  public void setVisible(boolean visible) {
    // The value is stored first and then applied on the UI thread, because Android views may only
    // be changed there.
    viewVisibilitySetter.setVisible(visible);
    act.runOnUiThread(viewVisibilitySetter);
  }
  
  private static float getPixelSize(Activity activity,int sizeDips) {
    DisplayMetrics metrics = new DisplayMetrics();
    // Uses the default display's density, so the result varies with the device.
    activity.getWindowManager()
      .getDefaultDisplay().getMetrics(metrics);
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,sizeDips,metrics);
  }
  
  @Override
  public void onReceiveAd(Ad ad) {
    // Each received ad makes the view visible, posted to the UI thread like setVisible.
    act.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        adView.setVisibility(View.VISIBLE);
      }
    });
  }
  
  @Override
  public void onFailedToReceiveAd(Ad ad,AdRequest.ErrorCode error) {
  }

  @Override
  public void onPresentScreen(Ad ad) {
  }
  
  @Override
  public void onDismissScreen(Ad ad) {
  }
  
  @Override
  public void onLeaveApplication(Ad ad) {
  }
}
