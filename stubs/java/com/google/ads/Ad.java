// Stand-in for the old AdMob SDK (com.google.ads, GoogleAdMobAdsSdk): only the members the app calls.
package com.google.ads;

/**
 * An ad, as handed to the AdListener.
 */
public interface Ad {
}
