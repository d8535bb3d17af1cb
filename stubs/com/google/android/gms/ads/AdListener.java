// Stand-in for the AdMob SDK's ad listener; ad services are not rebuilt here.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdClosed() {}

  public void onAdFailedToLoad(int errorCode) {}

  public void onAdLeftApplication() {}

  public void onAdOpened() {}

  public void onAdLoaded() {}
}
