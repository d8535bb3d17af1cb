/*
 * Tests the static AdManager ad flow under Robolectric. It covers the show-or-skip decision,
 * per-slot and total show counters, and the load, ready, show and destroy cycle for each of three
 * networks chosen by stored preference strings. It also covers a delayed show that goes through
 * the kulik screen and comes back through onActivityResult, and the debug-mode toasts. Each test
 * starts from App.reset, launches jackson and reads slot names and network values through
 * App.pref. An SDK show is counted by the log lines written under that SDK's tag.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
  /**
   * NETWORKS and SDK_TAGS are parallel arrays: index i pairs the pref key whose stored value
   * selects a network with the log tag that network's show writes, so the loops below must keep
   * the two in the same order.
   */
  private static final String[] NETWORKS = {"dakshesh", "atheist", "adwaita"};
  private static final String[] SDK_TAGS = {"AdMob", "AudienceNetwork", "UnityAds"};

  @Before
  public void setUp() throws Exception {
    // AdManager keeps its state in static fields that outlive a single test in the same JVM, so
    // every test clears them first.
    App.reset();
  }

  @Test
  public void shouldShowAdSkipsTheFirstRequestsThenShowsEveryIntervalWhileTheDrawAllows() {
    jackson gallery = App.start().get();
    String slot = App.pref("bouvet");
    // The stored count under "myth" plus the slot is passed to shouldShowAd, as draw + 1 in the
    // loop and as draw itself on the last check.
    long draw = App.count("myth" + slot);
    boolean[] shown = new boolean[8];
    for (int i = 0; i < shown.length; i++) {
      // Each call counts as one request. With a skip of 2 and an interval of 3, calls 3 and 6 of
      // the eight return true, as the expected array below shows.
      shown[i] = AdManager.shouldShowAd(gallery, slot, 2L, 3L, draw + 1);
    }
    assertArrayEquals(new boolean[] {false, false, true, false, false, true, false, false}, shown);
    // Even with no skip and an interval of 1, passing the draw value itself instead of draw + 1
    // gives false.
    assertFalse(AdManager.shouldShowAd(gallery, slot, 0L, 1L, draw));
  }

  @Test
  public void showsAndCompletedPlaysAreCountedPerSlotAndInTheTotalSlot() {
    jackson gallery = App.start().get();
    String slot = App.pref("hubs");
    String total = App.pref("repay");
    AdManager.setNetwork(App.pref("adwaita"));
    AdManager.loadAd("game#place", gallery, slot);
    // Idling the main looper delivers the load callback, so the ad is loaded before the shows
    // below.
    App.idle();
    AdManager.showInterstitial(gallery, 0, slot);
    AdManager.showInterstitial(gallery, 0, slot);
    // Two shows on one slot count twice, both under that slot and under the "repay" total slot,
    // while the unrelated "beyonce" slot stays at 0.
    assertEquals(2, AdManager.getShowCount(gallery, slot));
    assertEquals(2, AdManager.getShowCount(gallery, total));
    assertEquals(0, AdManager.getShowCount(gallery, App.pref("beyonce")));
    // For this network the click count also reaches 2, so each show here also counts as a
    // completed play.
    assertEquals(2, AdManager.getClickCount(gallery, slot));
    assertEquals(2, AdManager.getClickCount(gallery, total));
  }

  @Test
  public void eachNetworkLoadsReportsReadyShowsAndIsReleased() {
    jackson gallery = App.start().get();
    String slot = App.pref("hubs");
    for (int i = 0; i < NETWORKS.length; i++) {
      AdManager.setNetwork(App.pref(NETWORKS[i]));
      // Right after switching networks nothing is ready, because destroyAds at the end of the
      // previous iteration released the last ad.
      assertFalse(AdManager.isAdReady(gallery));
      AdManager.loadAd("game#" + NETWORKS[i], gallery, slot);
      App.idle();
      assertTrue(AdManager.isAdReady(gallery));
      AdManager.showInterstitial(gallery, 0, slot);
      assertEquals(1, App.shows(SDK_TAGS[i]));
      AdManager.destroyAds(gallery);
    }
    // After the loop the AdMob interstitial field is null, and switching networks again still
    // reports nothing ready.
    assertNull(AdManager.adMobInterstitial);
    AdManager.setNetwork(App.pref("atheist"));
    assertFalse(AdManager.isAdReady(gallery));
  }

  @Test
  public void eachNetworkShowsOnLoadAndAShowWithADelayGoesThroughTheCountdown() {
    jackson gallery = App.start().get();
    String slot = App.pref("beyonce");
    for (int i = 0; i < NETWORKS.length; i++) {
      AdManager.setNetwork(App.pref(NETWORKS[i]));
      // A delay of 0 shows the ad as soon as the load completes, which the idle on the next line
      // delivers.
      AdManager.loadAndShowAd("game#" + NETWORKS[i], gallery, 0L, slot);
      App.idle();
      assertEquals(1, App.shows(SDK_TAGS[i]));
    }
    // This repeat call for the third network is not followed by idle, yet the UnityAds count
    // reaches 2, so it shows without waiting on the looper.
    AdManager.loadAndShowAd("game#" + NETWORKS[2], gallery, 0L, slot);
    assertEquals(2, App.shows("UnityAds"));
    AdManager.setNetwork(App.pref("dakshesh"));
    AdManager.loadAd("unit", gallery, slot);
    App.idle();
    // A delay of 1500 starts kulik for a result instead of showing at once.
    AdManager.showInterstitial(gallery, 1500, slot);
    assertEquals(kulik.class.getName(),
        shadowOf(gallery).getNextStartedActivityForResult().intent.getComponent().getClassName());
    AdManager.onActivityResult(Integer.parseInt(App.pref("padmanabha")), 0, null);
    assertEquals(1, App.shows("AdMob"));
    AdManager.onActivityResult(Integer.parseInt(App.pref("padmanabha")), -1, null);
    assertEquals(2, App.shows("AdMob"));
  }

  @Test
  public void inDebugModeAnUnknownNetworkABadUnityIdOrAShowFromAnotherScreenOnlyToast() {
    jackson gallery = App.start().get();
    String slot = App.pref("hubs");
    // With the debug flag off, an unknown network such as "none" fails silently with no toast.
    AdManager.setNetwork("none");
    AdManager.loadAd("unit", gallery, slot);
    assertEquals(0, ShadowToast.shownToastCount());
    // Setting the "dragon" flag makes the same failing load toast the text stored under "venu".
    App.prefs().edit().putBoolean("dragon", true).commit();
    AdManager.loadAd("unit", gallery, slot);
    assertEquals(App.pref("venu"), ShadowToast.getTextOfLatestToast());
    AdManager.setNetwork(App.pref("adwaita"));
    // An ad id that the third network rejects also toasts, bringing the count to two.
    AdManager.loadAndShowAd("no-placement", gallery, 0L, slot);
    assertEquals(2, ShadowToast.shownToastCount());
    assertEquals(App.pref("venu"), ShadowToast.getTextOfLatestToast());
    AdManager.setNetwork(App.pref("dakshesh"));
    AdManager.loadAd("unit", gallery, slot);
    App.idle();
    // Showing from a kulik activity instead of the activity that loaded the ad toasts the "evite"
    // text and counts no show.
    AdManager.showInterstitial(Robolectric.buildActivity(kulik.class).setup().get(), 0, slot);
    assertEquals(App.pref("evite"), ShadowToast.getTextOfLatestToast());
    assertEquals(0, AdManager.getShowCount(gallery, slot));
    assertEquals(0, App.shows("AdMob"));
  }
}
