/*
 * Receives purchase notifications and applies their effects. Buying the level packs item records
 * the purchase in BillingState and hides ads, both persistently through AdState and at once
 * through the activity's banner. Every notification, whatever its item id, is then forwarded to
 * the optional listener.
 */
package com.quadalix.bubbleunblock.billing;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.ad.AdState;

public class BillingController implements BillingListener {
  private BubbleUnblockAct act;
  private BillingListener listener;
  private BillingState billingState;
  
  public BillingController(BubbleUnblockAct act) {
    this(act,null);
  }
  
  public BillingController(BubbleUnblockAct act,BillingListener listener) {
    this.act = act;
    this.listener = listener;
    
    create();
  }
  
  private void create() {
    billingState = new BillingState(act.getState());
  }
  
  private void levelPacksPurchased() {
    billingState.setLevelPacksPurchased(true);
    
    // The stored flag keeps ads hidden on later launches, while the banner call hides them now.
    AdState state = new AdState(act.getState());
    state.setVisible(false);
    act.getAdBanner().setVisible(false);
  }

  public BillingState getBillingState() {
    return billingState; 
  }
  
  @Override
  public void purchased(String itemId) {
    if (BillingProducts.LEVEL_PACKS_ID.equals(itemId)) {
      levelPacksPurchased();
    }
    
    // The listener is null when the controller is built with the one-argument constructor.
    if (listener != null) {
      listener.purchased(itemId);
    }
  }
}
