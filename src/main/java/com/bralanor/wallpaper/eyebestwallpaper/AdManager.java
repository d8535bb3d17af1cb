/*
 * Loads and shows full-screen interstitial ads from one of three SDKs: AdMob, Facebook Audience
 * Network or Unity Ads. The SDK is picked by matching the lowercased network name against keys
 * read from the "primer" preferences. loadSettings must run first, since it fills the keys, the
 * dash separator and the request code that the other methods read, and setNetwork must run before
 * any load. loadAd preloads a passive ad that a caller later checks with isAdReady and shows with
 * showInterstitial, while loadAndShowAd loads an ad that shows itself once loaded. A show may
 * first pass through the kulik activity, whose OK result comes back through onActivityResult to
 * showLoadedAd, and per-day show and click counters are kept as preference longs.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {
  /**
   * Activity given to the latest loadAd or loadAndShowAd call; show calls compare their activity's
   * class name with its class name, and Unity shows and kulik launches from showFromActivity go
   * through it.
   */
  private static Activity hostActivity;
  /**
   * Activity given to the latest showInterstitial call, which launches kulik for that path.
   */
  private static Activity pendingActivity;
  private static Context appContext;
  private static Context currentContext;
  /**
   * Passive AdMob ad from loadAd; isAdReady and showLoadedAd read it.
   */
  public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
  /**
   * AdMob ad from loadAndShowAd, shown by showLoadedAd when fromActivity is true.
   */
  private static com.google.android.gms.ads.InterstitialAd adMobInterstitialTurbulence;
  /**
   * Passive Facebook ad from loadAd.
   */
  private static InterstitialAd fbInterstitial;
  /**
   * Facebook ad from loadAndShowAd.
   */
  private static com.facebook.ads.InterstitialAd fbInterstitialLocal;
  /**
   * Becomes non-null once loadSettings has run, so later loadSettings calls skip their body.
   */
  private static String facebookKey;
  private static String adMobKey;
  private static String unityKey;
  /**
   * Holds a lowercased value set by setNetwork and is null until then, so a load before setNetwork
   * throws NullPointerException inside its try and only logs it.
   */
  private static String network;
  private static String logSuffix;
  private static AdRequest adRequest;
  private static SharedPreferences prefs;
  public static String unityGameIdTurbulence = "";
  public static String unityPlacementTurbulence = "";
  public static String unityGameIdPassive = "";
  public static String unityPlacementPassive = "";
  /**
   * True when the ad to show is the loadAndShowAd one and false for the loadAd one; the show
   * methods set it and showLoadedAd reads it later, possibly after the kulik round trip.
   */
  private static boolean fromActivity;
  private static String empty;
  private static int requestCode;
  private static String dash;
  private static String pulledDefault;
  /**
   * Counts load calls since loadSettings; isAdReady answers false while it is zero.
   */
  private static int loadCount;
  public static String lastPlacement;
  public static String adTag;

  /**
   * Slot of the latest loadAndShowAd call; click listeners read this field when they fire, so a
   * later load with another slot sends their counts to that slot.
   */
  public static String placementTurbulence;
  public static String placementPassive;

  /**
   * n must be non-null, and this must run before any load or show call.
   */
  public static void setNetwork(String n) {
    network = n.toLowerCase();
  }

  /**
   * The body runs only while facebookKey is null, so later calls keep the first activity's values.
   * The "padmanabha" string is parsed as an int, defaulting to the "pulled" string; a non-numeric
   * value throws NumberFormatException, and this method does not catch it.
   */
  public static void loadSettings(Activity a) {
    if (facebookKey == null) {
      appContext = a.getApplicationContext();
      prefs = a.getSharedPreferences("primer", 0);
      loadCount = 0;
      empty = "";
      logSuffix = prefs.getString("exemplary", empty);
      pulledDefault = prefs.getString("pulled", empty);
      facebookKey = prefs.getString("atheist", empty);
      adMobKey = prefs.getString("dakshesh", empty);
      unityKey = prefs.getString("adwaita", empty);
      requestCode = Integer.parseInt(prefs.getString("padmanabha", pulledDefault));
      dash = "-";
    }
  }

  /**
   * Reads today's show count for a slot. java.sql.Date.toString gives yyyy-mm-dd and the dashes
   * are removed, so the key is "fatal", then the eight-digit day, then the slot, and each new day
   * starts from zero. dash is null until loadSettings runs, and replace then throws.
   */
  public static long getShowCount(Activity a, String slot) {
    String b = new Date(System.currentTimeMillis()).toString();
    b = "fatal" + b.replace(dash, empty) + slot;
    prefs = a.getSharedPreferences("primer", 0);
    return prefs.getLong(b, 0);
  }

  /**
   * Same lookup as getShowCount, but for the click counter under the "clit" prefix.
   */
  public static long getClickCount(Activity a, String slot) {
    String b = new Date(System.currentTimeMillis()).toString();
    b = "clit" + b.replace(dash, empty) + slot;
    prefs = a.getSharedPreferences("primer", 0);
    return prefs.getLong(b, 0);
  }

  // Bumps the request counter for the slot and decides whether this request gets an ad.
  public static Boolean shouldShowAd(
      Activity a, String slot, Long skipFirst, Long interval, Long maxPerDay) {
    Long d, e, f;
    prefs = a.getSharedPreferences("primer", 0);
    SharedPreferences.Editor ed = prefs.edit();
    String adTagPrefix = "vendors";
    // This request counter's key has no day in it, so it keeps growing across days.
    e = prefs.getLong(adTagPrefix + slot, 0);
    e = e + 1;
    ed.putLong(adTagPrefix + slot, e);
    ed.apply();
    prefs = a.getSharedPreferences("primer", 0);
    String countPrefix = "myth";
    // The daily limit is checked against this "myth" counter, not against the show counter that
    // getShowCount reads.
    f = prefs.getLong(countPrefix + slot, 0);
    // With skipFirst 2 and interval 3, requests 1 and 2 are refused, and requests 3, 6 and 9 give
    // d values of 0, 3 and 6 and pass, as long as f is below maxPerDay. An interval of 0 throws
    // ArithmeticException once e exceeds skipFirst, and a null argument throws on unboxing.
    d = e - skipFirst - 1;
    if (e > skipFirst && d % interval == 0 && f < maxPerDay) {
      return true;
    }
    return false;
  }

  /**
   * Loads an ad for the current network and shows it as soon as it loads; for AdMob, highlyValue
   * goes on to showFromActivity, where a non-zero value sends the user through kulik first.
   * Exceptions during setup are caught and logged, with a toast when the dragon flag is set.
   */
  public static void loadAndShowAd(
      String turbulenceAdId, Activity h, Long highlyValue, String slot) {
    prefs = h.getSharedPreferences("primer", 0);
    try {
      hostActivity = h;
      currentContext = h;
      placementTurbulence = slot;
      lastPlacement = slot;
      loadCount++;
      // Branch order settles ties: if two stored keys are equal, the earlier network wins, and a
      // network matching no key does nothing here.
      if (network.equals(adMobKey)) {
        // Each call builds a new ad object and replaces the previous one, so showLoadedAd only
        // sees the latest.
        adMobInterstitialTurbulence = new com.google.android.gms.ads.InterstitialAd(h);
        adMobInterstitialTurbulence.setAdUnitId(turbulenceAdId);
        adRequest = new AdRequest.Builder().build();
        adMobInterstitialTurbulence.setAdListener(
            new AdListener() {
              @Override
              public void onAdClosed() {
              }

              @Override
              public void onAdFailedToLoad(int arg0) {
                System.out.println(arg0 + logSuffix);
                if (prefs.getBoolean("dragon", false)) {
                  Toast.makeText(currentContext, arg0 + logSuffix, 1).show();
                }
              }

              @Override
              public void onAdLeftApplication() {
                // A click that leaves the app adds one to today's click counter for the current
                // turbulence slot and one to the counter for the slot name stored under "repay",
                // both in a single edit.
                SharedPreferences.Editor e = prefs.edit();
                String day = new Date(System.currentTimeMillis()).toString();
                String c = "clit" + day.replace(dash, empty) + placementTurbulence;
                e.putLong(c, prefs.getLong(c, 0) + 1);
                c = "clit" + day.replace(dash, empty)
                    + prefs.getString("repay", empty);
                e.putLong(c, prefs.getLong(c, 0) + 1);
                e.apply();
                prefs = hostActivity.getSharedPreferences("primer", 0);
              }

              @Override
              public void onAdOpened() {
              }

              @Override
              public void onAdLoaded() {
                if (adMobInterstitialTurbulence != null) {
                  // Loaded AdMob ads go through showFromActivity, which counts the show and sets
                  // fromActivity so that showLoadedAd picks this ad.
                  showFromActivity(hostActivity, highlyValue, slot);
                }
              }
            });
        adMobInterstitialTurbulence.loadAd(adRequest);
      } else if (network.equals(facebookKey)) {
        fbInterstitialLocal = new InterstitialAd(h, turbulenceAdId);
        fbInterstitialLocal.setAdListener(
            new InterstitialAdListener() {
              @Override
              public void onInterstitialDisplayed(Ad arg0) {
              }

              @Override
              public void onAdLoaded(Ad ad) {
                if (fbInterstitialLocal != null) {
                  // Facebook ads show here at once without going through showFromActivity, so no
                  // show is counted for them.
                  fbInterstitialLocal.show();
                }
              }

              @Override
              public void onAdClicked(Ad arg0) {
                SharedPreferences.Editor e = prefs.edit();
                String day = new Date(System.currentTimeMillis()).toString();
                String c = "clit" + day.replace(dash, empty) + placementTurbulence;
                e.putLong(c, prefs.getLong(c, 0) + 1);
                c = "clit" + day.replace(dash, empty)
                    + prefs.getString("repay", empty);
                e.putLong(c, prefs.getLong(c, 0) + 1);
                e.apply();
                prefs = hostActivity.getSharedPreferences("primer", 0);
              }

              @Override
              public void onInterstitialDismissed(Ad arg0) {
              }

              @Override
              public void onError(Ad arg0, AdError arg1) {
                System.out.println(arg1.getErrorMessage());
                if (prefs.getBoolean("dragon", false)) {
                  Toast.makeText(currentContext, arg1.getErrorMessage(), 1).show();
                }
              }

              @Override
              public void onLoggingImpression(Ad arg0) {
              }
            });
        fbInterstitialLocal.loadAd();
      } else if (network.equals(unityKey)) {
        // Unity ids come as "gameId#placementId"
        String[] t;
        t = turbulenceAdId.split("#");
        unityGameIdTurbulence = "";
        unityPlacementTurbulence = "";
        // Any id that does not split into exactly two parts, such as "abc" or "a#b#c", leaves both
        // ids empty and only shows the "venu" toast when dragon is set.
        if (t.length == 2) {
          unityGameIdTurbulence = t[0];
          unityPlacementTurbulence = t[1];
          // A ready placement is shown at once. Otherwise initialization runs, and its listener
          // shows the ad once that placement reports ready.
          if (!UnityAds.isReady(unityPlacementTurbulence)) {
            UnityAds.initialize(
                hostActivity,
                unityGameIdTurbulence,
                new IUnityAdsListener() {
                  @Override
                  public void onUnityAdsReady(String s) {
                    // Only the placement from this call's id triggers a show; ready events for
                    // other placements are ignored.
                    if (s.equals(t[1])) {
                      UnityAds.show(hostActivity, t[1]);
                    }
                  }

                  @Override
                  public void onUnityAdsStart(String s) {
                  }

                  @Override
                  public void onUnityAdsFinish(String s, UnityAds.FinishState o) {
                    // Both COMPLETED and ERROR add one to the same two click counters; SKIPPED
                    // adds nothing.
                    if (o == UnityAds.FinishState.COMPLETED) {
                      SharedPreferences.Editor e = prefs.edit();
                      String day = new Date(System.currentTimeMillis()).toString();
                      String c = "clit" + day.replace(dash, empty) + placementTurbulence;
                      e.putLong(c, prefs.getLong(c, 0) + 1);
                      c = "clit"
                          + day.replace(dash, empty)
                          + prefs.getString("repay", empty);
                      e.putLong(c, prefs.getLong(c, 0) + 1);
                      e.apply();
                      prefs = hostActivity.getSharedPreferences("primer", 0);
                    } else if (o == UnityAds.FinishState.SKIPPED) {
                    } else if (o == UnityAds.FinishState.ERROR) {
                      SharedPreferences.Editor e;
                      e = prefs.edit();
                      String day = new Date(System.currentTimeMillis()).toString();
                      String c = "clit" + day.replace(dash, empty) + placementTurbulence;
                      e.putLong(c, prefs.getLong(c, 0) + 1);
                      c = "clit"
                          + day.replace(dash, empty)
                          + prefs.getString("repay", empty);
                      e.putLong(c, prefs.getLong(c, 0) + 1);
                      e.apply();
                      prefs = hostActivity.getSharedPreferences("primer", 0);
                    }
                  }

                  @Override
                  public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    System.out.println(message);
                    if (prefs.getBoolean("dragon", false)) {
                      Toast.makeText(currentContext, message, 1).show();
                    }
                  }
                },
                prefs.getBoolean("dragon", false));
          } else {
            // An already-ready placement is shown at once, without counting a show.
            UnityAds.show(hostActivity, unityPlacementTurbulence);
          }
        } else if (prefs.getBoolean("dragon", false)) {
          Toast.makeText(currentContext, prefs.getString("venu", empty), 1).show();
        }
      }
    } catch (Exception e) {
      System.out.println(e.getMessage());
      if (prefs.getBoolean("dragon", false)) {
        Toast.makeText(currentContext, e.getMessage(), 1).show();
      }
    }
  }

  /**
   * Preloads an ad without showing it; the caller later checks isAdReady and calls
   * showInterstitial. The id n uses the same per-network format as in loadAndShowAd, including
   * "gameId#placementId" for Unity.
   */
  public static void loadAd(String n, Activity h, String slot) {
    prefs = h.getSharedPreferences("primer", 0);
    try {
      hostActivity = h;
      currentContext = h;
      placementPassive = slot;
      lastPlacement = slot;
      loadCount++;
      if (network.equals(adMobKey)) {
        // Replaces the previous passive ad; its listener only logs errors and counts clicks, and
        // never shows the ad on load.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(h);
        adMobInterstitial.setAdUnitId(n);
        adRequest = new AdRequest.Builder().build();
        adMobInterstitial.setAdListener(
            new AdListener() {
              @Override
              public void onAdClosed() {
              }

              @Override
              public void onAdFailedToLoad(int arg0) {
                Log.e("ibhya", arg0 + logSuffix);
                if (prefs.getBoolean("dragon", false)) {
                  Toast.makeText(currentContext, arg0 + logSuffix, 1).show();
                }
              }

              @Override
              public void onAdLeftApplication() {
                SharedPreferences.Editor e = prefs.edit();
                String day = new Date(System.currentTimeMillis()).toString();
                String c = "clit" + day.replace(dash, empty) + placementPassive;
                e.putLong(c, prefs.getLong(c, 0) + 1);
                c = "clit" + day.replace(dash, empty)
                    + prefs.getString("repay", empty);
                e.putLong(c, prefs.getLong(c, 0) + 1);
                e.apply();
                prefs = hostActivity.getSharedPreferences("primer", 0);
              }

              @Override
              public void onAdOpened() {
              }

              @Override
              public void onAdLoaded() {
              }
            });
        adMobInterstitial.loadAd(adRequest);
      } else if (network.equals(facebookKey)) {
        fbInterstitial = new InterstitialAd(h, n);
        fbInterstitial.setAdListener(
            new InterstitialAdListener() {
              @Override
              public void onInterstitialDisplayed(Ad arg0) {
              }

              @Override
              public void onAdLoaded(Ad ad) {
              }

              @Override
              public void onAdClicked(Ad arg0) {
                SharedPreferences.Editor e = prefs.edit();
                String day = new Date(System.currentTimeMillis()).toString();
                String c = "clit" + day.replace(dash, empty) + placementPassive;
                e.putLong(c, prefs.getLong(c, 0) + 1);
                c = "clit" + day.replace(dash, empty)
                    + prefs.getString("repay", empty);
                e.putLong(c, prefs.getLong(c, 0) + 1);
                e.apply();
                prefs = hostActivity.getSharedPreferences("primer", 0);
              }

              @Override
              public void onInterstitialDismissed(Ad arg0) {
              }

              @Override
              public void onError(Ad arg0, AdError arg1) {
                Log.e("ibhya", arg1.getErrorMessage() + logSuffix);
                if (prefs.getBoolean("dragon", false)) {
                  Toast.makeText(currentContext, arg1.getErrorMessage(), 1).show();
                }
              }

              @Override
              public void onLoggingImpression(Ad arg0) {
              }
            });
        fbInterstitial.loadAd();
      } else if (network.equals(unityKey)) {
        // Unity ids come as "gameId#placementId"
        String[] t;
        t = n.split("#");
        unityGameIdPassive = "";
        unityPlacementPassive = "";
        if (t.length == 2) {
          unityGameIdPassive = t[0];
          unityPlacementPassive = t[1];
          // When the placement is already ready, nothing more happens here; isAdReady reports that
          // ready state later.
          if (!UnityAds.isReady(unityPlacementPassive)) {
            UnityAds.initialize(
                hostActivity,
                unityGameIdPassive,
                new IUnityAdsListener() {
                  @Override
                  public void onUnityAdsReady(String s) {
                  }

                  @Override
                  public void onUnityAdsStart(String s) {
                  }

                  @Override
                  public void onUnityAdsFinish(String s, UnityAds.FinishState o) {
                    if (o == UnityAds.FinishState.COMPLETED) {
                      SharedPreferences.Editor e = prefs.edit();
                      String day = new Date(System.currentTimeMillis()).toString();
                      String c = "clit" + day.replace(dash, empty) + placementPassive;
                      e.putLong(c, prefs.getLong(c, 0) + 1);
                      c = "clit"
                          + day.replace(dash, empty)
                          + prefs.getString("repay", empty);
                      e.putLong(c, prefs.getLong(c, 0) + 1);
                      e.apply();
                      prefs = hostActivity.getSharedPreferences("primer", 0);
                    } else if (o == UnityAds.FinishState.SKIPPED) {
                    } else if (o == UnityAds.FinishState.ERROR) {
                      SharedPreferences.Editor e;
                      e = prefs.edit();
                      String day = new Date(System.currentTimeMillis()).toString();
                      String c = "clit" + day.replace(dash, empty) + placementPassive;
                      e.putLong(c, prefs.getLong(c, 0) + 1);
                      c = "clit"
                          + day.replace(dash, empty)
                          + prefs.getString("repay", empty);
                      e.putLong(c, prefs.getLong(c, 0) + 1);
                      e.apply();
                      prefs = hostActivity.getSharedPreferences("primer", 0);
                    }
                  }

                  @Override
                  public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    System.out.println(message);
                    if (prefs.getBoolean("dragon", false)) {
                      Toast.makeText(currentContext, message, 1).show();
                    }
                  }
                },
                prefs.getBoolean("dragon", false));
          }
        }
      } else if (prefs.getBoolean("dragon", false)) {
        Toast.makeText(currentContext,
                currentContext.getSharedPreferences("primer", 0).getString("venu", empty),
                1)
            .show();
      }
    } catch (Exception e) {
      System.out.println(e.getMessage());
      Log.e("ibhya", e.getMessage() + logSuffix);
      if (prefs.getBoolean("dragon", false)) {
        Toast.makeText(currentContext, e.getMessage(), 1).show();
      }
    }
  }

  /**
   * Returns false when nothing has been loaded, when a is null, or when a's class name differs
   * from the loading activity's, so an ad loaded on one screen is not offered on another.
   */
  public static boolean isAdReady(Activity a) {
    if (hostActivity == null) {
      return false;
    } else if (a == null) {
      return false;
    }
    prefs = a.getSharedPreferences("primer", 0);
    if (!hostActivity.getLocalClassName().equals(a.getLocalClassName())) {
      return false;
    }
    try {
      if (loadCount == 0) {
        return false;
      } else if (network.equals(adMobKey)) {
        if (adMobInterstitial == null) {
          return false;
        }
        return adMobInterstitial.isLoaded();
      } else if (network.equals(facebookKey)) {
        if (fbInterstitial == null) {
          return false;
        }
        return fbInterstitial.isAdLoaded();
      } else if (network.equals(unityKey)) {
        // For Unity, only the passive placement's readiness is checked, and the turbulence ids are
        // cleared first.
        unityGameIdTurbulence = "";
        unityPlacementTurbulence = "";
        return UnityAds.isReady(unityPlacementPassive);
      } else {
        if (prefs.getBoolean("dragon", false)) {
          Toast.makeText(appContext, prefs.getString("venu", empty), 1).show();
        }
        return false;
      }
    } catch (Exception e) {
      Log.e("ibhya", e.getMessage() + logSuffix);
      if (prefs.getBoolean("dragon", false)) {
        Toast.makeText(appContext, e.getMessage(), 1).show();
      }
      return false;
    }
  }

  /**
   * Shows the passive ad for activity a. If a's class differs from the loading activity's, it
   * returns without counting a show; if no load has run yet, hostActivity is null and the
   * resulting NullPointerException is caught and logged.
   */
  public static void showInterstitial(Activity a, long highlightValue, String slot) {
    prefs = a.getSharedPreferences("primer", 0);
    fromActivity = false;
    try {
      pendingActivity = a;
      appContext = a.getApplicationContext();
      if (!hostActivity.getLocalClassName().equals(pendingActivity.getLocalClassName())) {
        if (prefs.getBoolean("dragon", false)) {
          Toast.makeText(appContext, prefs.getString("evite", empty), 1).show();
        }
        return;
      }
      adTag = slot;
      // A show is counted for today, for both the slot and the "repay" slot, before the ad
      // actually appears, so a kulik screen that is cancelled still adds to the count.
      SharedPreferences.Editor e = prefs.edit();
      String day = new Date(System.currentTimeMillis()).toString();
      String c = "fatal" + day.replace(dash, empty) + slot;
      e.putLong(c, prefs.getLong(c, 0) + 1);
      c = "fatal" + day.replace(dash, empty)
          + prefs.getString("repay", empty);
      e.putLong(c, prefs.getLong(c, 0) + 1);
      e.apply();
      prefs = a.getSharedPreferences("primer", 0);
      // A non-zero highlightValue launches kulik with that value and the "influence" string, and
      // the ad then waits for onActivityResult with requestCode; a value of zero shows the ad at
      // once.
      if (highlightValue != 0) {
        Intent i = new Intent(appContext, kulik.class);
        i.putExtra("highly", highlightValue);
        i.putExtra("influence", prefs.getString("influence", empty));
        pendingActivity.startActivityForResult(i, requestCode);
      } else {
        showLoadedAd();
      }
    } catch (Exception e) {
      Log.e("ibhya", e.getMessage() + logSuffix);
      if (prefs.getBoolean("dragon", false)) {
        Toast.makeText(appContext, e.getMessage(), 1).show();
      }
    }
  }

  /**
   * Counterpart of showInterstitial for the loadAndShowAd ad, called from its load callback; it
   * skips the class check and starts kulik from hostActivity.
   */
  public static void showFromActivity(Activity activityFrom, long highlightValue, String slot) {
    prefs = activityFrom.getSharedPreferences("primer", 0);
    fromActivity = true;
    try {
      adTag = slot;
      SharedPreferences.Editor e = prefs.edit();
      String day = new Date(System.currentTimeMillis()).toString();
      String c = "fatal" + day.replace(dash, empty) + slot;
      e.putLong(c, prefs.getLong(c, 0) + 1);
      c = "fatal" + day.replace(dash, empty)
          + prefs.getString("repay", empty);
      e.putLong(c, prefs.getLong(c, 0) + 1);
      e.apply();
      prefs = activityFrom.getSharedPreferences("primer", 0);
      if (highlightValue != 0) {
        // Only this path stores the "enrolled" string under "baylor" before kulik starts;
        // showLoadedAd later overwrites "baylor" with the "arrived" string.
        prefs.edit().putString("baylor", prefs.getString("enrolled", empty)).apply();
        Intent i = new Intent(currentContext, kulik.class);
        i.putExtra("highly", highlightValue);
        i.putExtra("influence", prefs.getString("influence", empty));
        hostActivity.startActivityForResult(i, requestCode);
      } else {
        showLoadedAd();
      }
    } catch (Exception e) {
      if (prefs.getBoolean("dragon", false)) {
        Toast.makeText(currentContext, e.getMessage(), 1).show();
      }
    }
  }

  /**
   * Releases the ads of the current network only: AdMob fields are set to null, Facebook ads are
   * destroyed through the SDK, and Unity has nothing to release. Returns at once when setNetwork
   * has not run.
   */
  public static void destroyAds(Activity activityFrom) {
    try {
      if (network == null) {
        return;
      } else if (network.equals(adMobKey)) {
        if (adMobInterstitial != null) {
          adMobInterstitial = null;
        }
        if (adMobInterstitialTurbulence != null) {
          adMobInterstitialTurbulence = null;
        }
      } else if (network.equals(facebookKey)) {
        if (fbInterstitial != null) {
          fbInterstitial.destroy();
        }
        if (fbInterstitialLocal != null) {
          fbInterstitialLocal.destroy();
        }
      } else if (network.equals(unityKey)) {
      } else {
        if (prefs.getBoolean("dragon", false)) {
          Toast.makeText(activityFrom, prefs.getString("venu", empty), 1).show();
        }
      }
    } catch (Exception e) {
      Log.e("ibhya", e.getMessage());
      if (prefs.getBoolean("dragon", false)) {
        Toast.makeText(activityFrom, e.getMessage(), 1).show();
      }
    }
  }

  /**
   * The host activity has to forward its results here. Only RESULT_OK shows the ad, so a cancelled
   * kulik screen shows no ad.
   */
  static void onActivityResult(int reqCode, int resCode, Intent intent) {
    // fromActivity still holds the value set by the show call that launched kulik, and that value
    // picks which ad appears.
    if (reqCode == requestCode && resCode == Activity.RESULT_OK) {
      showLoadedAd();
    }
  }

  /**
   * Shows the pending ad chosen by network and fromActivity, after storing the "arrived" string
   * under "baylor". It uses whichever prefs the last caller set and skips null ads without a
   * message; for Unity, the show call runs even when the placement is not ready.
   */
  static void showLoadedAd() {
    try {
      String influenceValue = prefs.getString("arrived", empty);
      if (network.equals(adMobKey)) {
        if (fromActivity) {
          if (adMobInterstitialTurbulence != null) {
            prefs.edit().putString("baylor", influenceValue).apply();
            adMobInterstitialTurbulence.show();
          }
        } else if (adMobInterstitial != null) {
          prefs.edit().putString("baylor", influenceValue).apply();
          adMobInterstitial.show();
        }
      } else if (network.equals(facebookKey)) {
        if (fromActivity) {
          if (fbInterstitialLocal != null) {
            prefs.edit().putString("baylor", influenceValue).apply();
            fbInterstitialLocal.show();
          }
        } else if (fbInterstitial != null) {
          prefs.edit().putString("baylor", influenceValue).apply();
          fbInterstitial.show();
        }
      } else if (network.equals(unityKey)) {
        if (fromActivity) {
          prefs.edit().putString("baylor", influenceValue).apply();
          UnityAds.show(hostActivity, unityPlacementTurbulence);
        } else {
          prefs.edit().putString("baylor", influenceValue).apply();
          UnityAds.show(hostActivity, unityPlacementPassive);
        }
      } else if (prefs.getBoolean("dragon", false)) {
        Toast.makeText(appContext, prefs.getString("venu", empty), 1).show();
      }
    } catch (Exception e) {
      Log.e("ibhya", e.getMessage());
      if (prefs.getBoolean("dragon", false)) {
        Toast.makeText(appContext, e.getMessage(), 1).show();
      }
    }
  }
}
