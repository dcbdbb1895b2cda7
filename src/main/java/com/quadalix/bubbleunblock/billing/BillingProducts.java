/*
 * Item id that BillingController matches to unlock the level packs.
 */
package com.quadalix.bubbleunblock.billing;

public class BillingProducts {
  public static final String LEVEL_PACKS_ID = "product.0";
}
