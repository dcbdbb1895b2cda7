/*
 * Adapts IABHelper to the game's billing interface. onCreate decodes KH with Strh.u, passes the
 * result to a new IABHelper with this object as its IABListener, and binds. onCreate must
 * therefore run before purchase or onDestroy, which use the helper. Once connected, the helper is
 * asked whether billing is supported, and the first existing purchase is consumed. purchase starts
 * a flow whose result returns through onActivityResult with IAB_REQUEST_CODE. Only successes reach
 * the billing listener; failures and cancellations are just logged.
 */
package com.quadalix.bubbleunblock.billing.google;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.billing.BillingListener;
import com.quadalix.bubbleunblock.billing.BubbleUnblockIAB;
import com.quadalix.bubbleunblock.io.Strh;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BubbleUnblockGoogleIAB
  implements BubbleUnblockIAB,IABListener {
  private static final String TAG = "BubbleUnblockIAB";
  /**
   * Ties the purchase flow started in purchase to the result checked in onActivityResult, so both
   * must use the same value.
   */
  private static final int IAB_REQUEST_CODE = 1001;
  
  private static final byte[] KH = {
    -51, 73, 121, 76, 121, 71, -30, 67, 73, 77, 42, 97, 113, 68, -50, 65, -78, 79,
    -25, 107, -21, 109, 17, 124, 88, 100, -5, 101, -103, 107, 87, 67, 89, 62, 119, 117, 96, 52, -110, 72, 65,
    73, -111, 87, -27, 74, 6, 76, 81, 75, 33, 76, -81, 78, 19, 78, 17, 71, -95, 92, 24, 55, -31, 75, 13, 76, -7,
    67, -23, 74, 50, 75, -45, 79, 87, 105, -5, 65, -77, 71, -15, 69, -47, 93, 117, 77, 49, 68, -81, 98, 90, 122,
    38, 79, -94, 108, -30, 62, -39, 115, -24, 109, -23, 81, 63, 103, 94, 69, 53, 82, -89, 114, 102, 82, -30,
    108, -30, 78, -26, 81, 101, 114, -47, 52, 40, 59, -9, 90, -70, 116, -15, 103, 4, 98, -53, 98, 7, 75, -104,
    55, 33, 124, 55, 69, -18, 69, 8, 56, 111, 105, -13, 89, -31, 103, 38, 48, 6, 65, 25, 124, -26, 82, 34, 98,
    118, 70, -44, 61, 27, 77, -55, 59, -1, 67, -33, 67, 47, 70, 66, 105, 89, 52, -23, 119, -103, 104, -49, 38,
    -49, 100, 74, 124, -103, 66, -119, 94, -43, 101, -15, 124, 52, 92, -111, 63, 114, 110, -59, 88, -77, 76,
    -31, 70, 8, 116, -114, 71, 27, 38, 109, 71, -11, 113, -105, 105, -9, 54, -47, 124, 95, 97, -117, 108, 48,
    88, -120, 94, 13, 97, 40, 105, -19, 67, 117, 67, -59, 75, 24, 95, -24, 109, -20, 72, 4, 114, -9, 52, 90,
    103, -58, 96, -102, 95, -51, 77, 98, 69, -105, 90, -46, 111, 33, 127, -57, 110, 20, 110, -60, 104, -31, 124,
    5, 105, -53, 46, -59, 127, -14, 104, -35, 105, -9, 119, -61, 94, -29, 114, 22, 107, 107, 75, -93, 92, -109,
    66, 21, 56, -117, 37, -47, 55, -54, 110, 89, 122, 73, 50, 93, 103, -25, 74, -61, 96, 22, 65, -125, 115, 53,
    83, -76, 98, 81, 86, -70, 122, 86, 56, -38, 71, -122, 72, 72, 49, -117, 34, 73, 127, 49, 127, 59, 75, 117,
    107, 117, 55, 120, 116, 36, 93, -88, 72, -122, 56, -57, 61, -60, 64, -108, 115, -35, 73, -93, 105, -105, 82,
    9, 112, -124, 50, 100, 86, -89, 48, -78, 99, 5, 77, 50, 72, -88, 103, 66, 117, 119, 94, -73, 127, 15, 44,
    -91, 125, 119, 68, 113, 72, 43, 104, 111, 47, 36, 125, 3, 48, -46, 57, -85, 70, -118, 73, 54, 110, -62, 111,
    -109, 51, -125, 82, 86, 72, -55, 49, -109, 108, 119, 109, -122, 81, -23, 108, 38, 78, -37, 109, -95, 51,
    103, 68, 84, 72, -86, 102, 23, 57, -123, 54, 123, 64, -121, 108, -86, 74, -79, 103, -98, 101, -30, 100, 64,
    89, -57, 70, 127, 74, -21, 40, 6, 119, -78, 70, 88, 72, 103, 54, 53, 63, -91, 107, -96, 118, -89, 104, -59,
    75, 88, 125, -70, 72, 105, 78, -58, 62, 57, 83, 38, 126, 38, 112, 126, 105, 104, 112, -108, 126, 20, 113,
    -11, 91, 114, 62, -28, 95, 114, 91, -55, 93, 32, 90, 49, 119, 11, 41, 19, 61, -110, 59, 19, 68, 70, 89,
    -118, 102, -10, 85, 18, 106, 4, 125, -78, 105, -5, 77, -54, 70, -62, 88, 36, 70, 39, 62, 107, 45, 65, 127,
    83, 60, -42, 80, 85, 108, -43, 70, 66, 66, 85, 70, 112, 122, 17, 74, 9, 116, -86, 119, -128, 94, 115, 124,
    8, 50, 43, 41, 124, 109, -97, 46, -20, 111, 59, 45, -91, 81, 96, 81, -75, 62, -76, 57, -67, 67, 122, 98,
    -21, 32, 60, 76, -107, 111, -78, 117, -7, 61, -65, 98, -43, 61, 86, 57, 40, 67, 68, 125, 2, 108, 88, 59, 32,
    57, 26, 99, -70, 110, 65, 101, -21, 42, -25, 97, -84, 96, 69, 108, -49, 38, -8, 86, 92, 78, -79, 79, -44,
    118, 122, 89, 11, 43, -110, 52, 28, 64, 65, 107, 11, 69, 20, 54, -73, 66, 67, 103, -80, 60, 103, 48, 32, 56,
    -126, 101, 56, 65, -9, 86, -78, 73, -101, 67, 38, 126, -26, 125, 83, 70, -77, 74, 29, 71, 114, 108, -6, 84,
    42, 91, 50, 60, 106, 100, -13, 94, -85, 40, 83, 76, -84, 66, -118, 108, -77, 86, -119, 88, -47, 125, 75,
    103, -113, 73, 26, 114, -60, 70, 11, 75, -44, 125, -30, 67, 35, 76, -107, 102, -48, 88, 59, 71, -90, 104,
    -10, 65, 121, 98, 70, 97, 34, 101, 93, 111, 84, 48, 58, 124, -14, 58, 33, 94, 41, 78, -76, 77, 113, 70, -15,
    80, -79, 76, 66, 77
    };
  
  private BubbleUnblockAct act;
  private BillingListener billingListener;
  private IABHelper iab;
  private boolean supported;
  
  public BubbleUnblockGoogleIAB(BubbleUnblockAct act) {
    this.act = act;
  }
  
  @Override
  public void onCreate() {
    String k = null;
    try {
      k = Strh.u(KH);
    }
    catch (IOException exception) {
      // A decoding failure is rethrown unchecked, so onCreate fails instead of leaving the helper
      // unset.
      throw new RuntimeException(exception);
    }
    
    iab = new IABHelper(act,this,k);
    iab.bind();
  }
  
  @Override
  public void onDestroy() {
    // Releases the binding made in onCreate.
    iab.unbind();
  }

  @Override
  public void setBillingListener(BillingListener listener) {
    this.billingListener = listener;
  }
  
  @Override
  public void purchase(String itemId) {
    Log.d(TAG,"Going to purchase product " + itemId);
    try {
      // An OK response triggers nothing here; only the non-OK responses are handled below.
      IABResponseCode response = iab.purchase(
        itemId,IAB_REQUEST_CODE,null);
      // An item already held is reported to the listener as purchased, so it unlocks just as after
      // a new purchase.
      if (response == IABResponseCode.ITEM_ALREADY_OWNED) {
        Log.d(TAG,"Product " + itemId + " already owned");
        
        if (billingListener != null) {
          billingListener.purchased(itemId);
        }
      }
      else if (response != IABResponseCode.OK) {
        Log.d(TAG,"Purchase of product " +
          itemId + " failed: " + response);
        
        if (billingListener != null) {
          // purchaseFailed only logs, so failures never reach the billing listener.
          purchaseFailed(
            "Purchase of product " + itemId + " failed: " + response);
        }
      }
    }
    catch (Exception exception) {
      // Any exception from the helper is caught and logged as a failure, so purchase never throws.
      if (billingListener != null) {
          purchaseFailed(
            "Purchase failed: " + exception.getMessage());
      }
    }
  }
  
  @Override
  public void iabConnected() {
    try {
      IABResponseCode response = iab.isSupported();
      // If the check throws, supported keeps its earlier value, which is false before the first
      // successful check.
      supported = response != null && response == IABResponseCode.OK;
      Log.d(TAG,"IAB supported: " + supported);
    }
    catch (RemoteException exception) {
      Log.e(TAG,"Error checking if IAB is supported",exception);
    }
    
    // Runs whether or not the support check succeeded.
    getPurchases();
  }
  
  private void getPurchases() {
    List<IABPurchase> purchases = new ArrayList<IABPurchase>();
    try {
      // The helper fills the list in place; a non-OK response ends the method with nothing
      // consumed.
      IABResponseCode response = iab.getPurchases(purchases);
      if (response != IABResponseCode.OK) {
        Log.e(TAG,"Error getting purchases. Response is " + response);
        return;
      }
    }
    catch (RemoteException exception) {
      // After a RemoteException the method goes on with whatever the list holds, possibly nothing.
      Log.e(TAG,"Error getting purchases",exception);
    }
    
    // Only the first purchase's token is consumed; any others are left as they are.
    if (purchases.size() != 0) {
      try {
        iab.consumePurchase(purchases.get(0).getPurchaseToken());
      }
      catch (RemoteException exception) {
        Log.e(TAG,"Error consuming purchase",exception);
      }
    }
  }
  
  private void purchaseFailed(String description) {
    Log.d(TAG,"Purchase failed: " + description);
  }
  
  @Override
  public void iabPurchaseFailed(String description) {
    purchaseFailed(description);
  }
  
  @Override
  public void iabPurchaseFailed(IABResponseCode response) {
    purchaseFailed(response.toString());
  }
  
  @Override
  public void iabPurchaseCanceled() {
    Log.d(TAG,"Purchase canceled");
  }
  
  @Override
  public void iabPurchased(IABPurchase purchase) {
    String itemId = purchase.getProductId();
    Log.d(TAG,"Purchase succesful (product " + itemId + ")");
    
    // There is no null check here, so setBillingListener must be called before a purchase
    // completes, or this throws NullPointerException.
    billingListener.purchased(itemId);
  }

  @Override
  public boolean onActivityResult(int requestCode,int resultCode,Intent data) {
    boolean handled = false;
    // Returns true only for the purchase request code, letting the activity handle every other
    // result itself.
    if (requestCode == IAB_REQUEST_CODE) {
      handled = true;
      
      iab.onActivityResult(requestCode,resultCode,data);
    }
    return handled;
  }
}
