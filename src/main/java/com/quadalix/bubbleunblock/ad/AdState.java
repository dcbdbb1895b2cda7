/*
 * Persists whether ads should be shown, as one boolean in the shared StateProperties under the key
 * ad.visible.
 */
package com.quadalix.bubbleunblock.ad;

import com.quadalix.bubbleunblock.state.StateProperties;

public class AdState {
  private static final String PREFIX = "ad";
  private static final String PROP_VISIBLE = PREFIX + ".visible";
  
  private StateProperties state;
  
  public AdState(StateProperties state) {
    this.state = state;
  }
  
  public boolean isVisible() {
    // Defaults to true, so ads show until something stores false.
    return state.getBoolean(PROP_VISIBLE,true);
  }
  
  public void setVisible(boolean value) {
    state.putBoolean(PROP_VISIBLE,value);
  }
}
