/*
 * Billing that does nothing: purchases never reach a listener, and onActivityResult returns false,
 * so billing claims no activity result.
 */
package com.quadalix.bubbleunblock.billing;

import android.content.Intent;

public class DummyBubbleUnblockIAB implements BubbleUnblockIAB {
  @Override
  public void onCreate() {
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void setBillingListener(BillingListener listener) {
  }
  
  @Override
  public void purchase(String itemId) {
  }
  
  @Override
  public boolean onActivityResult(int requestCode,int resultCode,Intent data)
  {
    return false;
  }
}
