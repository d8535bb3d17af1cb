/*
 * Tests erin, the prompt that App.prompt opens after setting a wallpaper. It covers which stored
 * texts appear, which buttons are shown and where, the main button's store and link sequence, the
 * secondary button's ad-or-close choice, whether the prompt stays open on resume after the
 * countdown, thankful or an ad, and the debug toasts. Each test edits the served record with
 * startWith to choose the group 3 rules and other options before opening the prompt.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErinTest {
  @Before
  public void setUp() throws Exception {
    App.reset();
  }

  @Test
  public void promptShowsStoredTextsRatingAndOnlyTheCentredMainButtonAndLoadsItsPassiveAd() {
    jackson gallery = App.startWith(r -> {
      // With a limit of 0, databases set to the "praised" value and only a passive group 3 rule,
      // the prompt hides the secondary button, centres the main one, raises "driving" to 1 and
      // loads the "damp" passive ad.
      r.limit = 0;
      r.databases = App.pref("praised");
      r.group3Second = App.rule("dakshesh", 0);
    }).get();
    erin prompt = App.prompt(gallery).get();
    Button main = prompt.findViewById(R.id.lagoon);
    assertEquals(App.pref("global"), main.getText().toString());
    assertEquals(App.pref("policy"), text(prompt, R.id.redesign));
    assertEquals(App.pref("hats"), text(prompt, R.id.seem));
    assertEquals(App.pref("healthy"), text(prompt, R.id.myriad));
    assertEquals(App.pref("vault"), text(prompt, R.id.latino));
    assertEquals(View.VISIBLE, prompt.findViewById(R.id.nausea).getVisibility());
    assertEquals(View.GONE, prompt.findViewById(R.id.redesign).getVisibility());
    // getRules is indexed by rule verb: RelativeLayout.TRUE (-1) means the rule is set and 0 means
    // it is absent.
    int[] rules = ((RelativeLayout.LayoutParams) main.getLayoutParams()).getRules();
    assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
    assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
    assertEquals(1, App.count("driving"));
    assertEquals(App.pref("damp"), AdManager.placementPassive);
    assertTrue(AdManager.isAdReady(prompt));
  }

  @Test
  public void groupThreesFirstRuleShowsAnAdAndTheOtherTextInsteadOfTheRating() {
    // A group3First rule shows an ad as soon as the prompt opens, counted under "someone" and the
    // "repay" total. The rating view is then hidden, and R.id.latino shows the "reject" text.
    jackson gallery = App.startWith(r -> r.group3First = App.rule("dakshesh", 0)).get();
    erin prompt = App.prompt(gallery).get();
    assertEquals(1, AdManager.getShowCount(prompt, App.pref("someone")));
    assertEquals(1, AdManager.getShowCount(prompt, App.pref("repay")));
    assertEquals(View.GONE, prompt.findViewById(R.id.nausea).getVisibility());
    assertEquals(App.pref("reject"), text(prompt, R.id.latino));
  }

  @Test
  public void mainButtonRatesOnTheStoreThenOpensTheConfiguredLink() {
    // The "buddhadeva" label makes the first click open the store URI built from "efficiency" and
    // the package name, raising "mesh" to 1. The second click opens the "sadly" plus "producing"
    // link instead and leaves "mesh" at 1.
    jackson gallery = App.startWith(r -> r.label = App.pref("buddhadeva")).get();
    erin prompt = App.prompt(gallery).get();
    prompt.findViewById(R.id.lagoon).performClick();
    Intent store = shadowOf(prompt).getNextStartedActivity();
    assertEquals(Uri.parse(App.pref("efficiency") + prompt.getPackageName()), store.getData());
    assertEquals(1, App.count("mesh"));
    prompt.findViewById(R.id.lagoon).performClick();
    Intent link = shadowOf(prompt).getNextStartedActivity();
    assertEquals(Uri.parse(App.pref("sadly") + App.pref("producing")), link.getData());
    int flags = Integer.parseInt(App.pref("purifier"));
    // Masking with the expected flags and comparing checks that every bit in "purifier" is set.
    assertEquals(flags, link.getFlags() & flags);
    // After the link opens, "baylor" holds the same value as "sars".
    assertEquals(App.pref("sars"), App.pref("baylor"));
    assertEquals(1, App.count("mesh"));
  }

  @Test
  public void mainButtonUsesTheStoreAppAndOpensMoreAppsOrTheLinkOnEvenUses() {
    // With the "suction" label and a store app installed, the first click starts that app's
    // package with NEW_TASK. The second click opens thankful, and the first click on a fresh
    // prompt opens the link.
    jackson gallery = App.startWith(r -> r.label = App.pref("suction")).get();
    App.installStoreApp(App.pref("clue") + gallery.getPackageName());
    erin prompt = App.prompt(gallery).get();
    prompt.findViewById(R.id.lagoon).performClick();
    Intent store = shadowOf(prompt).getNextStartedActivity();
    assertEquals(App.pref("toxicology"), store.getComponent().getPackageName());
    assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    prompt.findViewById(R.id.lagoon).performClick();
    App.open(prompt, thankful.class);
    erin second = App.prompt(gallery).get();
    second.findViewById(R.id.lagoon).performClick();
    assertEquals(Uri.parse(App.pref("sadly") + App.pref("producing")),
        shadowOf(second).getNextStartedActivity().getData());
  }

  @Test
  public void secondaryButtonShowsTheLoadedAdElseClosesAndCloseCloses() {
    jackson gallery = App.startWith(r -> r.group3Second = App.rule("dakshesh", 0)).get();
    erin prompt = App.prompt(gallery).get();
    // The secondary button shows the loaded passive ad, counted under "damp" and logged once by
    // AdMob, and the prompt stays open with "baylor" set to "arrived".
    prompt.findViewById(R.id.redesign).performClick();
    assertEquals(1, AdManager.getShowCount(prompt, App.pref("damp")));
    assertEquals(1, App.shows("AdMob"));
    assertEquals(App.pref("arrived"), App.pref("baylor"));
    assertFalse(prompt.isFinishing());
    // Once destroyAds releases the ad, the same button closes the prompt instead.
    AdManager.destroyAds(prompt);
    prompt.findViewById(R.id.redesign).performClick();
    assertTrue(prompt.isFinishing());
    erin other = App.prompt(gallery).get();
    // R.id.amature closes the prompt directly.
    other.findViewById(R.id.amature).performClick();
    assertTrue(other.isFinishing());
  }

  @Test
  public void resumeStaysAfterTheCountdownAndClosesAfterMoreApps() {
    // Using the default record, creating a kulik activity while the prompt is paused leaves it
    // open on resume with "baylor" set to "seal". Creating thankful instead makes the next resume
    // finish it.
    ActivityController<erin> controller = App.prompt(App.start().get());
    controller.pause();
    Robolectric.buildActivity(kulik.class).create();
    controller.resume();
    assertFalse(controller.get().isFinishing());
    assertEquals(App.pref("seal"), App.pref("baylor"));
    controller.pause();
    Robolectric.buildActivity(thankful.class).setup();
    controller.resume();
    assertTrue(controller.get().isFinishing());
  }

  @Test
  public void resumeAfterAnAdStaysOnlyWhenTheAdWasTheScreensFirstSlot() {
    // Both rules are set, so the first one shows an ad on opening and "baylor" becomes "arrived".
    // A resume after that first-slot ad keeps the prompt open.
    jackson gallery = App.startWith(r -> {
      r.group3First = App.rule("dakshesh", 0);
      r.group3Second = App.rule("dakshesh", 0);
    }).get();
    ActivityController<erin> controller = App.prompt(gallery);
    assertEquals(App.pref("arrived"), App.pref("baylor"));
    controller.pause().resume();
    assertFalse(controller.get().isFinishing());
    controller.get().findViewById(R.id.redesign).performClick();
    // The secondary click shows the "damp" ad, so adTag changes, and the next resume closes the
    // prompt.
    assertEquals(App.pref("damp"), AdManager.adTag);
    controller.pause().resume();
    assertTrue(controller.get().isFinishing());
  }

  @Test
  public void inDebugModeAnUnknownPassiveNetworkToastsOnTheSecondaryButtonAndAfterTheCountdown() {
    // The "latch" title turns on debug mode, the first rule's 3000 ms delay sends the first ad
    // through the countdown, and the second rule names an unknown network. The prompt toasts once
    // when it opens and again after the countdown result.
    jackson gallery = App.startWith(r -> {
      r.title = App.pref("latch");
      r.group3First = App.rule("dakshesh", 3000);
      r.group3Second = "9,9,0,1000000,1,0,unknown,unit";
    }).get();
    erin prompt = App.prompt(gallery).get();
    assertEquals(1, ShadowToast.shownToastCount());
    ShadowActivity.IntentForResult countdown = shadowOf(prompt).getNextStartedActivityForResult();
    // Feeding RESULT_OK back stands in for the countdown finishing.
    shadowOf(prompt).receiveResult(countdown.intent, Activity.RESULT_OK, new Intent());
    assertEquals(2, ShadowToast.shownToastCount());
    prompt.findViewById(R.id.redesign).performClick();
    // The secondary button then toasts the "venu" text a third time and closes the prompt, since
    // no passive ad loaded.
    assertEquals(3, ShadowToast.shownToastCount());
    assertEquals(App.pref("venu"), ShadowToast.getTextOfLatestToast());
    assertTrue(prompt.isFinishing());
  }

  /**
   * Reads a TextView's text by id from the prompt.
   */
  private static String text(erin prompt, int id) {
    return ((TextView) prompt.findViewById(id)).getText().toString();
  }
}
