// Stand-in for the Unity Ads SDK; ad services are not rebuilt here. initialize reports ready, on
// the main looper, the placements the app has asked about with isReady, which stay ready; a show
// is logged and reports started, then finished COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
  public enum FinishState { ERROR, SKIPPED, COMPLETED }

  public enum UnityAdsError { INTERNAL_ERROR }

  private static final Set<String> asked = new HashSet<>();
  private static final Set<String> ready = new HashSet<>();
  private static IUnityAdsListener listener;

  public static synchronized boolean isReady(String placementId) {
    asked.add(placementId);
    return ready.contains(placementId);
  }

  public static void initialize(Activity activity, String gameId, final IUnityAdsListener adsListener,
      boolean testMode) {
    listener = adsListener;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        String[] placements;
        synchronized (UnityAds.class) {
          ready.addAll(asked);
          placements = asked.toArray(new String[0]);
        }
        for (String placement : placements) {
          adsListener.onUnityAdsReady(placement);
        }
      }
    });
  }

  public static void show(Activity activity, String placementId) {
    Log.i("UnityAds", "show " + placementId);
    if (listener != null) {
      listener.onUnityAdsStart(placementId);
      listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
  }
}
