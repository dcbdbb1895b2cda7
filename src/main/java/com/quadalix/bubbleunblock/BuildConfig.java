package com.quadalix.bubbleunblock;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
