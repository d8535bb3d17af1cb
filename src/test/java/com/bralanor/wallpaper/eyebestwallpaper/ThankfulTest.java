/*
 * Robolectric tests that reach the thankful screen through a jackson gallery and an erin prompt,
 * then check what that screen shows and what its clicks start. Expected strings are read through
 * App.pref rather than written out. App.reset runs before each test so that every test starts from
 * the same App state. Started intents are read from Robolectric one at a time with
 * getNextStartedActivity.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThankfulTest {
  /**
   * The three arrays are parallel: TITLES[i] is the pref key for the text of view TITLE_VIEWS[i],
   * and LABEL_VIEWS[i] is the matching label view, so the loop below needs all three to hold eight
   * entries.
   */
  private static final String[] TITLES = {"shenzhen", "universe", "switchfoot", "balamurugan",
      "elegant", "lasik", "indoor", "tiffany"};
  private static final int[] TITLE_VIEWS = {R.id.notions, R.id.first, R.id.undercover, R.id.asian,
      R.id.plastic, R.id.madison, R.id.brewers, R.id.with};
  private static final int[] LABEL_VIEWS = {R.id.labor, R.id.ride, R.id.nathaniel, R.id.charset,
      R.id.ymca, R.id.etiquette, R.id.cardiff, R.id.rather};

  @Before
  public void setUp() throws Exception {
    App.reset();
  }

  /** Once an ad was shown today, erin's main button opens this screen instead of rating. */
  private static thankful moreApps() {
    jackson gallery = App.startWith(r -> {
      r.label = "-";
      r.group2First = App.rule("dakshesh", 0);
      r.group4First = App.rule("dakshesh", 0);
    }).get();
    erin prompt = App.prompt(gallery).get();
    // This click has to come before App.open, which is handed this prompt and the thankful class.
    prompt.findViewById(R.id.lagoon).performClick();
    return App.open(prompt, thankful.class).get();
  }

  @Test
  public void listShowsEightAppsOpensThemInTheStoreAppOrOnTheWebAndShowsGroupFoursAd() {
    thankful more = moreApps();
    assertEquals(App.pref("locus"), ((TextView) more.findViewById(R.id.purse)).getText().toString());
    for (int i = 0; i < TITLES.length; i++) {
      assertEquals(App.pref(TITLES[i]), ((TextView) more.findViewById(TITLE_VIEWS[i])).getText().toString());
      assertEquals(App.pref("achalendra"), ((TextView) more.findViewById(LABEL_VIEWS[i])).getText().toString());
    }
    assertEquals(1, AdManager.getShowCount(more, App.pref("bristol")));
    assertEquals(2, App.shows("AdMob"));
    more.findViewById(R.id.joplin).performClick();
    assertEquals(Uri.parse(App.pref("efficiency") + App.pref("hsbc")),
        shadowOf(more).getNextStartedActivity().getData());
    // The store app is installed only after the joplin click, so that click is checked for its Uri
    // alone, while the backing click is also checked for a target package.
    App.installStoreApp(App.pref("clue") + App.pref("wikimedia"));
    more.findViewById(R.id.backing).performClick();
    Intent opened = shadowOf(more).getNextStartedActivity();
    assertEquals(Uri.parse(App.pref("clue") + App.pref("wikimedia")), opened.getData());
    assertEquals(App.pref("toxicology"), opened.getComponent().getPackageName());
  }

  @Test
  public void shareMenuSendsThisAppsStoreLinkAndCloseCloses() {
    thankful more = moreApps();
    assertTrue(shadowOf(more).clickMenuItem(R.id.action_share));
    Intent send = shadowOf(more).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(App.pref("svenska"), send.getType());
    // The shared text is the pref value followed by this app's own package name.
    assertEquals(App.pref("efficiency") + more.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    more.findViewById(R.id.according).performClick();
    assertTrue(more.isFinishing());
  }
}
