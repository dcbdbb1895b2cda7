/*
 * Abstracts the ad strip so rendering can reserve its height in GL units and switch it on or off.
 */
package com.quadalix.bubbleunblock.ad;

public interface AdBanner {
  float getAdBannerGLHeight();
  void setVisible(boolean visible);
}
