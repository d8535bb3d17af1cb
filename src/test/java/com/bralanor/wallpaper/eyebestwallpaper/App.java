/*
 * Test helper that drives the app as a real process would. reset wipes static state that a new
 * process would not carry, start launches jackson from the launch intent, and startWith publishes
 * an edited, newer record to the in-memory Firebase database before starting again. The other
 * helpers read the "primer" preferences, idle the main looper, follow started intents, register a
 * fake store app, count SDK log lines and compare the top-left pixels of previews with drawable
 * resources. reset must run before any start, and startWith depends on the record that a first
 * start caches.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as the launcher does, serves it a remote record and reads what it stored. */
final class App {
  /**
   * Static helpers only, so no instances are made.
   */
  private App() {}

  /** Clears the static state a new process would not have, and decodes previews at once. */
  static void reset() throws Exception {
    // For each of these three classes, every non-synthetic static field is reset.
    for (Class<?> type : new Class<?>[] {AdManager.class, UnityAds.class, FileProvider.class}) {
      for (Field f : type.getDeclaredFields()) {
        if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
        f.setAccessible(true);
        // Collections and maps are emptied in place, even when the field is final. Any other final
        // field is left alone, because the fields set below must be writable.
        if (f.get(null) instanceof Collection) {
          ((Collection<?>) f.get(null)).clear();
        } else if (f.get(null) instanceof Map) {
          ((Map<?, ?>) f.get(null)).clear();
        } else if (Modifier.isFinal(f.getModifiers())) {
          continue;
        } else if (f.getType() == int.class) {
          f.setInt(null, 0);
        } else if (f.getType() == boolean.class) {
          f.setBoolean(null, false);
        } else {
          // Reference fields whose name starts with "unity" get an empty string; every other
          // reference field becomes null.
          f.set(null, f.getName().startsWith("unity") ? "" : null);
        }
      }
    }
    // The test FirebaseDatabase keeps its data in a JsonObject field named "root". Clearing its
    // entries empties the database, so each test starts with nothing on the server.
    Field root = FirebaseDatabase.class.getDeclaredField("root");
    root.setAccessible(true);
    ((JsonObject) root.get(FirebaseDatabase.getInstance())).entrySet().clear();
    // AsyncTasks now run inline on the calling thread, so their results exist as soon as execute
    // returns.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  static SharedPreferences prefs() {
    // Every pref and count in the tests comes from the private "primer" preferences file.
    return RuntimeEnvironment.getApplication().getSharedPreferences("primer", Context.MODE_PRIVATE);
  }

  static String pref(String key) {
    // A missing key reads as an empty string here and as 0 in count.
    return prefs().getString(key, "");
  }

  static long count(String key) {
    return prefs().getLong(key, 0);
  }

  static void idle() {
    // Runs every task already due on the main looper without moving its clock forward. Delayed
    // posts need idleFor, as KulikTest uses.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts the launcher activity from the launch intent, as the launcher does. */
  static ActivityController<jackson> start() {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Fails fast if the manifest's launcher is ever not jackson.
    assertEquals(jackson.class.getName(), launch.getComponent().getClassName());
    // setup takes the activity through create, start and resume before it is used.
    ActivityController<jackson> controller = Robolectric.buildActivity(jackson.class, launch).setup();
    idle();
    return controller;
  }

  /** A first start and exit, then a newer server record, edited from the cached one, then a start. */
  static ActivityController<jackson> startWith(Consumer<AdRecord> edit) {
    // A full first lifecycle lets the app cache its record under "suitable" and that record's
    // version under "mystic".
    start().pause().stop().destroy();
    AdRecord record = new Gson().fromJson(pref("suitable"), AdRecord.class);
    // option is set before edit runs, so an edit may still override it, as JacksonTest does with
    // 0.
    record.option = Long.MAX_VALUE;
    edit.accept(record);
    VersionedAdRecord served = new VersionedAdRecord();
    // One above the cached version, so the app treats the served record as newer; JacksonTest
    // checks that "mystic" becomes cached + 1.
    served.applying = count("mystic") + 1;
    served.amex = record;
    // The record's path is the "colonial" pref followed by the "emissions" pref, the same path
    // that server reads from.
    FirebaseDatabase.getInstance().getReference(pref("colonial") + pref("emissions")).setValue(served);
    return start();
  }

  /** A rule that passes every gate: shows,clicks,skip,percent,interval,delay,network,ad id. */
  static String rule(String networkKey, long delay) {
    // For example, rule("dakshesh", 3000) gives "9,9,0,1000000,1,3000," followed by the stored
    // value of "dakshesh" and then ",game#dakshesh". The network field is the stored value, but
    // the ad id uses the key itself.
    return "9,9,0,1000000,1," + delay + "," + pref(networkKey) + ",game#" + networkKey;
  }

  static Object server(String child, Class<?> type) {
    // A one-element array lets the anonymous listener hand back the value. The idle below delivers
    // the single event before returning, and the result stays null if the callback never ran.
    Object[] value = new Object[1];
    FirebaseDatabase.getInstance().getReference(pref("colonial") + pref("emissions")).child(child)
        .addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot snapshot) {
            value[0] = snapshot.getValue(type);
          }

          @Override
          public void onCancelled(DatabaseError error) {}
        });
    idle();
    return value[0];
  }

  /** Checks that the activity started the given screen, and starts it with that intent. */
  static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
    // getNextStartedActivity removes the intent from the shadow's queue, so each started screen
    // can be opened only once.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
    idle();
    return controller;
  }

  /** Sets the selected wallpaper, which opens the prompt. */
  static ActivityController<erin> prompt(jackson gallery) {
    // Clicks the R.id.andale button.
    gallery.findViewById(R.id.andale).performClick();
    return open(gallery, erin.class);
  }

  /** Installs the store app, so that it handles the given store URI. */
  static void installStoreApp(String uri) {
    // A fake resolver entry whose package is the "toxicology" pref, so an ACTION_VIEW intent for
    // exactly this URI resolves to it.
    ResolveInfo storeApp = new ResolveInfo();
    storeApp.activityInfo = new ActivityInfo();
    storeApp.activityInfo.name = "StoreActivity";
    storeApp.activityInfo.applicationInfo = new ApplicationInfo();
    storeApp.activityInfo.applicationInfo.packageName = pref("toxicology");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), storeApp);
  }

  static int shows(String sdkTag) {
    // Each show logs one line under its SDK's tag in these tests, so the number of log lines under
    // a tag is the number of shows.
    return ShadowLog.getLogsForTag(sdkTag).size();
  }

  static int previewColour(jackson gallery) {
    // The top-left pixel of the preview bitmap is compared with wallpaperColour to tell which
    // wallpaper is showing.
    return ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.density)).getDrawable())
        .getBitmap().getPixel(0, 0);
  }

  static String wallpaperName(int position) {
    return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.belarus)[position];
  }

  static int wallpaperColour(int position) {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    // The resource type is the "barrie" pref, which JacksonTest checks is not empty, and the
    // package name is fixed.
    int id = res.getIdentifier(wallpaperName(position), pref("barrie"), "com.bralanor.wallpaper.eyebestwallpaper");
    return BitmapFactory.decodeResource(res, id).getPixel(0, 0);
  }
}
