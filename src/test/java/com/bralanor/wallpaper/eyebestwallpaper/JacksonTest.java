/*
 * Tests jackson, the launcher gallery. It covers counters and draws on startup, writing and
 * fetching the remote record, the switches that turn ads off, preview decoding and interstitials
 * while browsing, setting the wallpaper, saving to Downloads, sharing through a content URI in a
 * chooser, the storage permission request, and reloading the passive ad on resume and releasing it
 * on destroy. Most tests set the ad rules through startWith, and several end by opening erin with
 * App.open, which also checks that the prompt was started.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class JacksonTest {
  /**
   * The one permission that saving and sharing need, used both to grant it and to answer the
   * request.
   */
  private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

  @Before
  public void setUp() throws Exception {
    App.reset();
  }

  @Test
  public void startLoadsConfigResetsSessionDrawsPicksAndShowsTheGallery() {
    jackson gallery = App.start().get();
    assertFalse(App.pref("barrie").isEmpty());
    // After one start, "salarjung" is 1, the three action counters are 0, and the draw for
    // "beyonce" lies between 1 and the "punyabrata" value inclusive.
    assertEquals(1, App.count("salarjung"));
    assertEquals(0, App.count("subsystem") + App.count("jenkins") + App.count("driving"));
    long pick = App.count("myth" + App.pref("beyonce"));
    assertTrue(pick >= 1 && pick <= Long.parseLong(App.pref("punyabrata")));
    Gallery list = gallery.findViewById(R.id.biblical);
    // The gallery holds one item per entry in R.array.mpegs, and the preview starts on wallpaper
    // 0.
    assertEquals(gallery.getResources().getStringArray(R.array.mpegs).length, list.getCount());
    assertEquals(App.wallpaperColour(0), App.previewColour(gallery));
  }

  @Test
  public void remoteRecordIsWrittenWhenMissingThenANewerOneIsFetchedAndApplied() {
    // reset left the server empty, so the first run writes its own record, and the server's
    // "applying" then equals the cached "mystic" version.
    App.start().pause().stop().destroy();
    long cached = App.count("mystic");
    assertEquals(cached, App.server("applying", Long.class));
    jackson gallery = App.startWith(r -> {
      r.group2First = App.rule("dakshesh", 0);
      r.group2Second = App.rule("dakshesh", 0);
    }).get();
    assertEquals(cached + 1, App.count("mystic"));
    // The group 2 rules show one interstitial on start, counted under "beyonce" and logged once by
    // AdMob, and also leave a passive ad ready.
    assertEquals(1, AdManager.getShowCount(gallery, App.pref("beyonce")));
    assertEquals(1, App.shows("AdMob"));
    assertTrue(AdManager.isAdReady(gallery));
  }

  @Test
  public void recordsLaunchDrawAndDebugMarkerTurnTheAdsOff() {
    App.startWith(r -> {
      // An option of 0 turns "seville" off and loads no passive placement.
      r.option = 0;
      r.group2Second = App.rule("dakshesh", 0);
    });
    assertFalse(App.prefs().getBoolean("seville", true));
    assertNull(AdManager.placementPassive);
    jackson gallery = App.startWith(r -> {
      // The "latch" title sets the "dragon" flag, and no ad is ready afterwards.
      r.title = App.pref("latch");
      r.group2Second = App.rule("dakshesh", 0);
    }).get();
    assertTrue(App.prefs().getBoolean("dragon", false));
    assertFalse(AdManager.isAdReady(gallery));
  }

  @Test
  public void browsingDecodesEachSelectionAndReportsAnInterstitial() {
    jackson gallery = App.startWith(r -> {
      // A startTime of 0 and an interval of 1 let browsing trigger interstitials. i % count wraps
      // the eight selections around the list, and each selection's preview must match its
      // wallpaper after idle.
      r.startTime = 0;
      r.interval = 1;
      r.group2Second = App.rule("dakshesh", 0);
    }).get();
    Gallery list = gallery.findViewById(R.id.biblical);
    for (int i = 1; i <= 8; i++) {
      list.setSelection(i % list.getCount());
      App.idle();
      assertEquals(App.wallpaperColour(i % list.getCount()), App.previewColour(gallery));
    }
    assertTrue(AdManager.getShowCount(gallery, App.pref("hubs")) > 0);
    // Every show counted under "hubs" matches one AdMob log line.
    assertEquals(AdManager.getShowCount(gallery, App.pref("hubs")), App.shows("AdMob"));
  }

  @Test
  public void setWallpaperSetsTheImageCountsAndOpensThePrompt() {
    jackson gallery = App.start().get();
    ((Gallery) gallery.findViewById(R.id.biblical)).setSelection(1);
    App.idle();
    gallery.findViewById(R.id.andale).performClick();
    // The system wallpaper bitmap set through the shadow WallpaperManager must be the selected
    // wallpaper, here at position 1.
    assertEquals(App.wallpaperColour(1), shadowOf(WallpaperManager.getInstance(gallery))
        .getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    assertEquals(1, App.count("subsystem"));
    assertEquals(1, App.count("complete"));
    assertEquals(App.pref("healthy"), App.pref("mediawiki"));
    App.open(gallery, erin.class);
  }

  @Test
  public void saveCopiesToDownloadsRegistersCountsAndOpensThePrompt() throws Exception {
    jackson gallery = App.start().get();
    // Granting the permission beforehand lets the save go ahead without a request.
    shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
    gallery.findViewById(R.id.studios).performClick();
    File saved = assertSaved(gallery, 0);
    assertEquals(1, App.count("jenkins"));
    assertEquals(1, App.count("douglas"));
    App.open(gallery, erin.class);
    // A second save leaves the file's length unchanged.
    long size = saved.length();
    gallery.findViewById(R.id.studios).performClick();
    assertEquals(size, saved.length());
  }

  @Test
  public void shareWritesTheImageToTheCacheAndOpensAChooserWithItsContentUri() throws Exception {
    jackson gallery = App.start().get();
    shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
    gallery.findViewById(R.id.value).performClick();
    assertShared(gallery, 0);
  }

  @Test
  public void permissionGrantResumesThePendingSaveOrShareAndDenialDoesNothing() throws Exception {
    jackson gallery = App.start().get();
    gallery.findViewById(R.id.studios).performClick();
    assertStorageRequested(gallery);
    gallery.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
    assertNull(shadowOf(gallery).getNextStartedActivity());
    gallery.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
    assertSaved(gallery, 0);
    App.open(gallery, erin.class);
    gallery.findViewById(R.id.value).performClick();
    assertStorageRequested(gallery);
    gallery.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
    assertShared(gallery, 0);
  }

  private static void assertStorageRequested(jackson gallery) {
    assertTrue(Arrays.asList(shadowOf(gallery).getLastRequestedPermission().requestedPermissions)
        .contains(STORAGE[0]));
    assertEquals(PackageManager.PERMISSION_DENIED, gallery.checkSelfPermission(STORAGE[0]));
    // Removes one started intent left behind by the request, so the null check after a denial sees
    // an empty queue.
    shadowOf(gallery).getNextStartedActivity();
  }

  @Test
  public void aLaterResumeReloadsThePassiveAdAndDestroyReleasesIt() {
    ActivityController<jackson> controller = App.startWith(r -> {
      r.group2Second = App.rule("dakshesh", 0);
      r.group3Second = App.rule("dakshesh", 0);
    });
    jackson gallery = controller.get();
    controller.pause();
    // Opening and closing the prompt while the gallery is paused switches the passive placement to
    // "damp". The gallery's resume reloads it as "hubs", and destroying the gallery nulls the
    // AdMob interstitial.
    App.prompt(gallery).pause().stop().destroy();
    assertEquals(App.pref("damp"), AdManager.placementPassive);
    controller.resume();
    App.idle();
    assertEquals(App.pref("hubs"), AdManager.placementPassive);
    assertTrue(AdManager.isAdReady(gallery));
    controller.pause().stop().destroy();
    assertNull(AdManager.adMobInterstitial);
  }

  private static File assertSaved(jackson gallery, int position) throws Exception {
    // The file name is the "grip" and "maestro" prefs, the wallpaper name, then "relatively" and
    // "dragonfly". The path is the Downloads directory plus "acclaim" plus that name.
    String name = App.pref("grip") + App.pref("maestro") + App.wallpaperName(position)
        + App.pref("relatively") + App.pref("dragonfly");
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        .getAbsolutePath() + App.pref("acclaim") + name);
    assertEquals(App.wallpaperColour(position), BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0));
    ShadowContentResolver.InsertStatement insert =
        shadowOf(gallery.getContentResolver()).getInsertStatements().get(0);
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
    ContentValues values = insert.getContentValues();
    assertEquals(saved.getAbsolutePath(), values.getAsString(App.pref("maestro") + App.pref("jane")));
    assertEquals(App.pref("nordic") + name, App.pref("mediawiki"));
    return saved;
  }

  private static void assertShared(jackson gallery, int position) throws Exception {
    Intent chooser = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser is titled with the "ante" text and wraps an ACTION_SEND with read permission
    // granted. The stream URI's authority is the package name, and the image read through it must
    // match the wallpaper.
    assertEquals(App.pref("ante"), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(gallery.getPackageName(), image.getAuthority());
    assertEquals(App.wallpaperColour(position), BitmapFactory.decodeStream(
        gallery.getContentResolver().openInputStream(image)).getPixel(0, 0));
  }
}
