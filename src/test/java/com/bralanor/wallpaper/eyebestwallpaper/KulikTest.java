/*
 * Tests the delayed-show path end to end. A group2First rule with a 3000 ms delay makes jackson
 * start kulik for a result, using the request code stored under "padmanabha". kulik shows the
 * "herbert" text full screen on black and finishes with RESULT_OK and an "arizona" extra. Handing
 * that result back to jackson is what shows the AdMob ad.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class KulikTest {
  @Before
  public void setUp() throws Exception {
    App.reset();
  }

  @Test
  public void countdownShowsItsTextThenReturnsOkAndTheCallerShowsTheAd() {
    jackson gallery = App.startWith(r -> r.group2First = App.rule("dakshesh", 3000)).get();
    ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
    assertEquals(kulik.class.getName(), request.intent.getComponent().getClassName());
    assertEquals(Integer.parseInt(App.pref("padmanabha")), request.requestCode);
    kulik countdown = Robolectric.buildActivity(kulik.class, request.intent).setup().get();
    // The first child of the content frame is kulik's root view, and its first child holds the
    // text.
    ViewGroup screen = (ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(App.pref("herbert"), ((TextView) screen.getChildAt(0)).getText().toString());
    assertTrue((countdown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertEquals(Color.BLACK, ((ColorDrawable) countdown.getWindow().getDecorView().getBackground()).getColor());
    // The screen is still open after 2500 ms of looper time and finishing after 3000 ms, the delay
    // given in the rule.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    assertFalse(countdown.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(countdown.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
    assertTrue(shadowOf(countdown).getResultIntent().hasExtra(App.pref("arizona")));
    // Nothing is shown until jackson receives the result.
    assertEquals(0, App.shows("AdMob"));
    shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(countdown).getResultIntent());
    assertEquals(1, App.shows("AdMob"));
    // After the show, "baylor" holds the "arrived" value.
    assertEquals(App.pref("arrived"), App.pref("baylor"));
  }
}
