/*
 * In-app billing lifecycle: connect in onCreate, buy items, report them to a listener, release in
 * onDestroy.
 */
package com.quadalix.bubbleunblock.billing;

import android.content.Intent;

public interface BubbleUnblockIAB {
  void onCreate();
  void onDestroy();
  void setBillingListener(BillingListener listener);
  void purchase(String itemId);
  boolean onActivityResult(int requestCode,int resultCode,Intent data);
}
