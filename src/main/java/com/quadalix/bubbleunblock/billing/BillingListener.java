/*
 * Callback that receives the item id of each purchase reported as done or already owned.
 */
package com.quadalix.bubbleunblock.billing;

public interface BillingListener {
  void purchased(String itemId);
}
