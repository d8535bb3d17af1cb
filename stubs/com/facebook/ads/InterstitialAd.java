// Stand-in for the Audience Network SDK's interstitial ad; ad services are not rebuilt here. A
// load succeeds and reports loaded on the main looper; a show is logged and reports displayed,
// then dismissed; destroy drops the ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
  private final String placementId;
  private InterstitialAdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context, String placementId) {
    this.placementId = placementId;
  }

  public void setAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        loaded = true;
        listener.onAdLoaded(InterstitialAd.this);
      }
    });
  }

  public boolean isAdLoaded() {
    return loaded;
  }

  public boolean show() {
    Log.i("AudienceNetwork", "show " + placementId);
    listener.onInterstitialDisplayed(this);
    listener.onInterstitialDismissed(this);
    return true;
  }

  public void destroy() {
    loaded = false;
  }
}
