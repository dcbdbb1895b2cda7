/*
 * No-op banner: reports a fixed 0.05 GL units of height and ignores visibility changes.
 */
package com.quadalix.bubbleunblock.ad;

public class DummyAdBanner implements AdBanner {
  private static final float BANNER_GL_HEIGHT = 0.05f;
  
  @Override
  public float getAdBannerGLHeight() {
    return BANNER_GL_HEIGHT;
  }
  
  @Override
  public void setVisible(boolean visible) {
  }
}
