/*
 * Smoke run that launches the app the way the launcher does and prints its first screen instead of
 * asserting anything. It resolves the launcher class by name from the launch intent, runs it
 * through setup, idles the main looper, then prints the activity's simple name, the gallery item
 * count and the texts of three buttons.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and prints its first screen: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // asSubclass throws ClassCastException if the launcher class is not an Activity.
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("screen: " + activity.getClass().getSimpleName());
    System.out.println("gallery items: " + ((Gallery) activity.findViewById(R.id.biblical)).getCount());
    // The three buttons looked up here are the same ones the other tests click to set, save and
    // share.
    for (int id : new int[] {R.id.andale, R.id.studios, R.id.value}) {
      System.out.println("button: " + ((Button) activity.findViewById(id)).getText());
    }
  }
}
