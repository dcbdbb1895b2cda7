/*
 * Persists in StateProperties whether the level packs were bought. enableBilling is its inverse,
 * so billing stays offered only until that purchase is recorded.
 */
package com.quadalix.bubbleunblock.billing;

import com.quadalix.bubbleunblock.state.StateProperties;

public class BillingState {
  private static final String PREFIX = "billing";
  private static final String PROP_LEVEL_PACKS_PURCHASED =
    PREFIX + ".purchased.levelpacks";
  
  private StateProperties state;
  
  public BillingState(StateProperties state) {
    this.state = state;
  }
  
  public void setLevelPacksPurchased(boolean value) {
    state.putBoolean(PROP_LEVEL_PACKS_PURCHASED,value);
  }
  
  public boolean getLevelPacksPurchsed() {
    // Defaults to false when nothing has been stored yet.
    return state.getBoolean(PROP_LEVEL_PACKS_PURCHASED,false);
  }
  
  public boolean enableBilling() {
    return getLevelPacksPurchsed() == false;
  }
}
