/*
 * Shows a gallery of bundled wallpaper images and lets the user set one as wallpaper, save it to
 * Downloads, or share it, while ad rules come from a cached or remote record. onCreate loads a
 * bundled config into the "primer" preferences with aran, reads its many strings into fields, and
 * builds the gallery. It then compares the cached AdRecord version with the one at a Firebase
 * Realtime Database path, refreshing the cache through alma when they differ, before installer
 * applies the rules. The preferences file is the shared state: each writer calls apply and then
 * re-reads primer. ImageAdapter counts item views to trigger report, and IntrinsicSize decodes the
 * selected image off the UI thread into the preview.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Listens to its own gallery selections and button clicks. Fields declared at the bottom of the
 * class are filled in onCreate the same way as those at the top.
 */
public class jackson extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Request code passed to requestPermissions. It is not assigned, so it stays 0, and
     * onRequestPermissionsResult does not read it.
     */
    int johnston;
    String caching;
    String matched;
    String bare;
    String mythology;
    String pasadena;
    String resourceType;
    String download;
    FirebaseDatabase sulfur;
    String positively;
    String comply;
    String innings;
    String chairs;
    String aadi;
    String bliss;
    String wallpaperName;
    long sybase;
    /**
     * Version number given to records built locally by advanced and croydon, and the bar the
     * cached version must reach before the cache is used without a server check. It is parsed from
     * the same preference as exams.
     */
    long netbsd;

    /**
     * Number of getView calls since the last report. ImageAdapter compares it with the record's
     * startTime and interval.
     */
    int rumor = 0;
    /**
     * The gallery. Its selected position indexes magellan for setting, saving, sharing and
     * previewing.
     */
    private Gallery adapted;

    private ImageView marrow;
    /**
     * Bitmap currently shown in marrow. IntrinsicSize recycles it before putting a new one in.
     */
    private Bitmap donation;
    /**
     * Resource ids from the first string array. These are the images that are decoded, set, saved
     * and shared.
     */
    private ArrayList<Integer> magellan;
    /**
     * Resource ids from the second string array. These are the gallery items, and their count is
     * the gallery size.
     */
    private ArrayList<Integer> adityanandana;
    /**
     * The decode task in flight, or null once a task has delivered its bitmap.
     */
    private IntrinsicSize nipun;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // plan counts onResume calls and xxxx counts reports made from the gallery. Both restart
        // at 0 on each creation.
        plan = 0;
        xxxx = 0;
        // aran writes through an editor of primer, so primer must be opened first. Every getString
        // below reads keys that aran has just stored.
        primer = getSharedPreferences("primer", MODE_PRIVATE);
        roasting = primer.edit();
        aran();
        // The empty string is the default for every read, so a key missing from the config leaves
        // its field empty.
        bare = "";

        screens = primer.getString("pulled", bare);
        mythology = primer.getString("purifier", bare);
        positively = primer.getString("afraid", bare);
        bliss = primer.getString("bouvet", bare);
        seven = primer.getString("sonata", bare);
        aadi = primer.getString("virtue", bare);
        borders = primer.getString("beyonce", bare);
        analytical = primer.getString("hubs", bare);
        pose = primer.getString("seal", bare);
        pasadena = primer.getString("someone", bare);
        rene = primer.getString("damp", bare);
        dataset = primer.getString("fairbanks", bare);
        caching = primer.getString("bristol", bare);
        doing = primer.getString("consultant", bare);
        aghat = primer.getString("colonial", bare);
        ohas = primer.getString("arrived", bare);
        investors = primer.getString("enrolled", bare);
        appetizers = primer.getString("latch", bare);
        decorating = primer.getString("entirely", bare);
        gladly = primer.getString("exemplary", bare);

        download = primer.getString("femdom", bare);
        prof = primer.getString("freestyle", bare);


        murugan = primer.getString("relatively", bare);
        linked = primer.getString("maestro", bare);
        perry = primer.getString("workers", bare);
        quality = primer.getString("acclaim", bare);
        matched = primer.getString("rhymes", bare);
        agent = primer.getString("dragonfly", bare);
        nayan = primer.getString("jane", bare);
        chairs = primer.getString("unstable", bare);
        comply = primer.getString("lawsuit", bare);
        mythology = primer.getString("purifier", bare);
        innings = primer.getString("praised", bare);
        resourceType = primer.getString("barrie", bare);
        unusual = primer.getString("ante", bare);

        // If "punyabrata" is missing, the default is screens. An empty string there makes parseInt
        // or parseLong throw NumberFormatException, and onCreate fails.
        exams = Integer.parseInt(primer.getString("punyabrata", screens));
        netbsd = Long.parseLong(primer.getString("punyabrata", screens));
        sybase = Long.parseLong(primer.getString("khan", screens));



        try {
            int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        rumor = 0;

        AdManager.loadSettings(this);

        // Draw in 1..exams for this launch. With exams = 100 it falls in 1..100, and installer
        // compares it with the record's option.
        twilight = new Random().nextInt(exams)+1;

        // Per-launch bookkeeping: "salarjung" counts launches, and the session counters
        // ("subsystem" for sets, "jenkins" for saves, "driving") restart at 0.
        roasting = primer.edit();
        roasting.putString("baylor", aadi);
        roasting.putLong("salarjung", 1 + primer.getLong("salarjung", 0));
        roasting.putLong("subsystem", 0);
        roasting.putLong("jenkins", 0);
        roasting.putLong("driving", 0);

        // Stores a fresh draw in 1..exams under "myth" plus each of eight placement strings.
        int pick = new Random().nextInt(exams)+1;
        roasting.putLong("myth" + bliss, pick);
        pick = new Random().nextInt(exams)+1;
        roasting.putLong("myth" + seven, pick);
        pick = new Random().nextInt(exams)+1;
        roasting.putLong("myth" + borders, pick);
        pick = new Random().nextInt(exams)+1;
        roasting.putLong("myth" + analytical, pick);
        pick = new Random().nextInt(exams)+1;
        roasting.putLong("myth" + pasadena, pick);
        pick = new Random().nextInt(exams)+1;
        roasting.putLong("myth" + rene, pick);
        pick = new Random().nextInt(exams)+1;
        roasting.putLong("myth" + caching, pick);
        pick = new Random().nextInt(exams)+1;
        roasting.putLong("myth" + doing, pick);

        // Each launch starts with seville on and dragon off. installer may turn seville off or
        // dragon on.
        roasting.putBoolean("seville", true);
        roasting.putBoolean("dragon", false);

        roasting.putString("influence", primer.getString("herbert", bare));





        // apply writes in the background. Reads made after it already see the new values.
        roasting.apply();
        primer = getSharedPreferences("primer", MODE_PRIVATE);

        // The gallery is built before any network check. Its getView tolerates an empty
        // "suitable", because Gson returns null for empty input and the report logic is skipped.
        elapsed();


        Gson gson = new Gson();
        // "suitable" holds the Gson form of an AdRecord and "mystic" its version. An empty
        // string means nothing has been cached.
        String json = primer.getString("suitable", bare);
        // cachedRecord wraps whatever was cached. When nothing is cached, amex stays unset and
        // grade stays 0.
        cachedRecord = new VersionedAdRecord();
        grade= 0l;
        if (!json.equals(bare)) {
            cachedRecord.amex = gson.fromJson(json, AdRecord.class);
            grade = primer.getLong("mystic", 0);
            cachedRecord.applying = grade;
        }


        // A grade of 0 means no usable cache. advanced writes the default record locally at
        // version netbsd, and grade is raised to match.
        if (grade == 0L) {
            advanced();
            grade = netbsd;
        }


        // The server is consulted only with a connected network and available Play services.
        // Otherwise the cache is used only if its version is at least netbsd.
        if (warning()) {
            try {
                if (cloth(this)) {

                    lateral = null;
                    sulfur = FirebaseDatabase.getInstance();
                    // cactus keeps the version reference, but the listener below attaches to a
                    // newly fetched reference for the same path.
                    cactus = sulfur.getReference(aghat + primer.getString("emissions", bare)).child("applying");

                    // mahaniya becomes true once either callback runs.
                    mahaniya = false;

                    sulfur.getReference(aghat + primer.getString("emissions", bare)).child("applying").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            mahaniya = true;
                            lateral = dataSnapshot.getValue(Long.class);
                            // No version on the server: croydon uploads the default record at
                            // netbsd, and the comparison then treats the server version as netbsd.
                            if (lateral == null) {
                                croydon();

                                lateral = new Long(netbsd);

                            }

                            // Same versions mean the cache is current. A server value of 999 also
                            // keeps the cache when the cached version is at least netbsd. Any
                            // other mismatch, such as cached 5 against server 7, goes to alma for
                            // a fresh copy. equals compares the Long values; the 999 test unboxes.
                            if (lateral.equals(grade)) {
                                installer();
                            } else if (lateral == 999L && grade >= netbsd) {
                                installer();
                            } else {
                                alma();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            mahaniya = true;
                            // Error toasts appear only when "dragon" is set. installer sets it
                            // when the record's title matches appetizers.
                            if (getSharedPreferences("primer", MODE_PRIVATE).getBoolean("dragon", false)) {
                                Toast.makeText(jackson.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // When the read fails, ads run from the cache only if its version is
                            // at least netbsd.
                            if (grade >= netbsd) {
                                installer();
                            }
                        }
                    });
                } else {
                    if (getSharedPreferences("primer", MODE_PRIVATE).getBoolean("dragon", false)) {
                        Toast.makeText(this, "appliances", Toast.LENGTH_LONG).show();
                    }
                    if (grade >= netbsd) {
                        installer();
                    }
                }
            } catch (Exception e) {
                if (getSharedPreferences("primer", MODE_PRIVATE).getBoolean("dragon", false)) {
                    Toast.makeText(jackson.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (grade >= netbsd) {
                    installer();
                }
            }
        } else {
            if (grade >= netbsd) {
                installer();
            }
        }

    }

    /**
     * Asks for storage access. The answer comes back through onRequestPermissionsResult, which
     * resumes the action stored in pendingAction.
     */
    private void jokes() {
        ActivityCompat.requestPermissions(jackson.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                johnston);
    }

    /**
     * Builds the default record from config strings, with every group rule empty, and writes it
     * together with version netbsd to the server path. It does not touch the local cache. An empty
     * numeric config value makes parseLong throw.
     */
    private void croydon() {
        valuation = new AdRecord();
        valuation.option = Long.parseLong(primer.getString("routine", bare));
        valuation.endTime = 0;
        valuation.startTime = Long.parseLong(primer.getString("upskirts", bare));
        valuation.interval = Long.parseLong(primer.getString("hart", bare));
        valuation.limit = Long.parseLong(primer.getString("alchemy", bare));
        valuation.databases = primer.getString("nickel", bare);
        valuation.label = primer.getString("theodore", bare);
        valuation.description = primer.getString("producing", bare);
        valuation.title = decorating;


        valuation.group1First = bare;
        valuation.group1Second = bare;

        valuation.group2First = bare;
        valuation.group2Second = bare;

        valuation.group3First = bare;
        valuation.group3Second = bare;

        valuation.group4First = bare;
        valuation.group4Second = bare;

        VersionedAdRecord valuation1 = new VersionedAdRecord();
        valuation1.applying = netbsd;
        valuation1.amex = valuation;
        sulfur.getReference(aghat + primer.getString("emissions", bare)).setValue(valuation1);
    }

    /**
     * Builds the same default record as croydon but stores it only locally, as JSON in "suitable"
     * with version netbsd in "mystic". It reuses the editor opened earlier in onCreate.
     */
    private void advanced() {

        valuation = new AdRecord();
        valuation.option = Long.parseLong(primer.getString("routine", bare));
        valuation.endTime = 0;
        valuation.startTime = Long.parseLong(primer.getString("upskirts", bare));
        valuation.interval = Long.parseLong(primer.getString("hart", bare));
        valuation.limit = Long.parseLong(primer.getString("alchemy", bare));
        valuation.databases = primer.getString("nickel", bare);
        valuation.label = primer.getString("theodore", bare);
        valuation.description = primer.getString("producing", bare);
        valuation.title = decorating;


        valuation.group1First = bare;
        valuation.group1Second = bare;

        valuation.group2First = bare;
        valuation.group2Second = bare;

        valuation.group3First = bare;
        valuation.group3Second = bare;

        valuation.group4First = bare;
        valuation.group4Second = bare;


        Gson gsonFirstTym = new Gson();
        String jsonFirstTym = gsonFirstTym.toJson(valuation);
        roasting.putLong("mystic", netbsd);
        roasting.putString("suitable", jsonFirstTym);
        roasting.apply();
        primer = getSharedPreferences("primer", MODE_PRIVATE);
    }

    /**
     * Reads the whole record at the server path, replaces the cached JSON and version with it, and
     * then applies it through installer. If the snapshot holds no record, nothing is cached and no
     * ads run this launch. A failed read only shows a toast.
     */
    private void alma() {
        sulfur.getReference(aghat + primer.getString("emissions", bare)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                serverRecord = null;
                serverRecord = dataSnapshot.getValue(VersionedAdRecord.class);
                if (serverRecord != null) {
                    roasting = primer.edit();
                    Gson gson1 = new Gson();
                    String json1 = gson1.toJson(serverRecord.amex);
                    roasting.putString("suitable", json1);
                    roasting.putLong("mystic", serverRecord.applying);
                    roasting.apply();
                    primer = getSharedPreferences("primer", MODE_PRIVATE);
                    installer();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(jackson.this, "decorate", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies the cached record for this launch. It decides seville and dragon, then gates two ad
     * placements, borders and analytical, on counts and limits taken from the group2 rule strings.
     */
    private void installer() {
        String json = primer.getString("suitable", bare);
        Gson gson = new Gson();
        standby = gson.fromJson(primer.getString("suitable", bare), AdRecord.class);

        // seville starts true on every launch and is cleared here when the launch's random draw
        // exceeds option. With exams = 100 and option = 30, 70 of the 100 possible draws clear it,
        // which stops every AdManager call gated on seville.
        if (twilight > standby.option) {
            roasting.putBoolean("seville", false);
            roasting.apply();
            primer = getSharedPreferences("primer", MODE_PRIVATE);
        }


        // A matching title turns on "dragon" and skips both ad blocks for this launch.
        if (standby.title.equals(appetizers)) {
            roasting.putBoolean("dragon", true);
            roasting.apply();
            primer = getSharedPreferences("primer", MODE_PRIVATE);
        } else {
            // AdRule always gets a non-null string, because a record missing group2First becomes
            // "".
            if (standby.group2First == null) {
                standby.group2First = "";
            }
            // As used here, rs1.first and rs1.second cap the show and click counts for borders.
            // third, divisor and fourth go to shouldShowAd, seventh picks the network, and eighth
            // and sixth go to loadAndShowAd.
            AdRule rs1 = new AdRule(standby.group2First);
            // All four conditions must hold: both AdManager counts below the record's limits,
            // "mesh" still 0, and seville still set.
            if (AdManager.getShowCount(this, borders) < rs1.first && AdManager.getClickCount(this, borders) < rs1.second && primer.getLong("mesh", 0) < 1 && primer.getBoolean("seville", false)) {
                if (AdManager.shouldShowAd(this, borders, rs1.third, rs1.divisor, rs1.fourth)) {
                    AdManager.setNetwork(rs1.seventh);
                    AdManager.loadAndShowAd(rs1.eighth, this, rs1.sixth, borders);
                }
            }

            if (standby.group2Second == null) {
                standby.group2Second = "";
            }
            AdRule rs2 = new AdRule(standby.group2Second);
            // Same gate as above but with analytical. Unlike the rs1 block, it does not check
            // shouldShowAd first.
            if (AdManager.getShowCount(this, analytical) < rs2.first && AdManager.getClickCount(this, analytical) < rs2.second && primer.getLong("mesh", 0) < 1 && primer.getBoolean("seville", false)) {
                AdManager.setNetwork(rs2.seventh);
                // This only loads an ad. It is shown later by report or reused by onResume.
                AdManager.loadAd(rs2.eighth, this, analytical);

            }
        }
    }

    /**
     * Only the write permission is checked. The request in jokes asks for read as well.
     */
    public boolean presence() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static setters that IntrinsicSize uses to update the activity's preview bitmap and task
     * fields.
     */
    static void properly(jackson lwpPrefs, Bitmap nncur) {
        lwpPrefs.donation = nncur;
    }

    static void placing(jackson lwpPrefs, IntrinsicSize nnti) {
        lwpPrefs.nipun = nnti;
    }

    /**
     * Streams the full-size image at the given position into the system wallpaper. On success it
     * reports RESULT_OK and records the set through jukebox. An IOException is logged and nothing
     * is counted. try-with-resources closes the stream either way.
     */
    private void rookie(int position) {
        try (InputStream inputStream = getResources().openRawResource(magellan.get(position))) {
            setWallpaper(inputStream);
            setResult(RESULT_OK);
            jukebox();
        } catch (IOException e) {
            Log.e("niranjan", e.getMessage());
        }
    }

    /**
     * Applies the rs2 gate and the shouldShowAd and isAdReady checks before showInterstitial.
     */
    private void report() {
        Gson gson = new Gson();
            standby = gson.fromJson(primer.getString("suitable", bare), AdRecord.class);

            if (standby.group2Second == null) {
                standby.group2Second = "";
            }
            AdRule rs2 = new AdRule(standby.group2Second);
            if (AdManager.getShowCount(this, analytical) < rs2.first && AdManager.getClickCount(this, analytical) < rs2.second && primer.getLong("mesh", 0) < 1 && primer.getBoolean("seville", false)) {
                if (AdManager.shouldShowAd(this, analytical, rs2.third, rs2.divisor, rs2.fourth)) {

                    // Nothing is loaded here. Only an ad already loaded by installer or onResume
                    // can be shown.
                    if (AdManager.isAdReady(this)) {
                        AdManager.showInterstitial(this, rs2.sixth, analytical);
                    }
                }
            }

    }

    /**
     * Resolves each name in the two string arrays to a resource id, using the config's resource
     * type and the app package.
     */
    private void nassau(Resources res, @SuppressWarnings("SameParameterValue") String resPkg, int ThArray, int BlurredArray) {
        int resId;
        String[] sonVal = res.getStringArray(ThArray);
        for (String str : sonVal) {
            // Names resolving to 0 are skipped. saveToDownloads indexes belarus directly by gallery
            // position, and the gallery counts adityanandana while reading magellan, so both
            // arrays must resolve every name for positions to line up.
            resId = res.getIdentifier(str, resourceType, resPkg);
            if (resId != 0) {
                magellan.add(resId);
            }
        }
        sonVal = res.getStringArray(BlurredArray);
        for (String str : sonVal) {
            resId = res.getIdentifier(str, resourceType, resPkg);
            if (resId != 0) {
                adityanandana.add(resId);
            }
        }
    }

    /**
     * The capacity of 24 is only an initial size, and the lists grow to fit the arrays.
     */
    private void converted() {
        adityanandana = new ArrayList<>(24);
        magellan = new ArrayList<>(24);
        nassau(getResources(),
                getApplication().getPackageName(),
                R.array.belarus,
                R.array.mpegs);
    }

    /**
     * Records a wallpaper set. It copies "healthy" into "mediawiki", bumps the session counter
     * "subsystem" and the total "complete", and then opens erin.
     */
    public void jukebox() {
        roasting = primer.edit();
        roasting.putString("mediawiki", primer.getString("healthy", bare));
        roasting.putLong("subsystem", primer.getLong("subsystem", 0) + 1L);
        roasting.putLong("complete", 1 + primer.getLong("complete", 0));
        roasting.apply();
        primer = getSharedPreferences("primer", MODE_PRIVATE);
        startActivity(new Intent(jackson.this, erin.class));
    }

    /**
     * Records a save likewise, on its own session and total counters. It reads wallpaperName, which
     * saveToDownloads sets first.
     */
    public void principles() {
        roasting = primer.edit();
        roasting.putString("mediawiki", primer.getString("nordic", bare) + primer.getString("grip", bare) + linked + wallpaperName + murugan + agent);
        roasting.putLong("jenkins", primer.getLong("jenkins", 0) + 1L);
        roasting.putLong("douglas", 1 + primer.getLong("douglas", 0));
        roasting.apply();
        primer = getSharedPreferences("primer", MODE_PRIVATE);
        startActivity(new Intent(jackson.this, erin.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three buttons set the selected image as wallpaper, save it, and share it.
            case R.id.andale:
                rookie(adapted.getSelectedItemPosition());
                break;
            case R.id.studios:
                // From Marshmallow on, storage needs a runtime grant. Without it, pendingAction
                // records the pending action (1 save, 2 share) so onRequestPermissionsResult can
                // resume it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (presence()) {
                        if (saveToDownloads(adapted.getSelectedItemPosition()))
                            principles();
                    } else { pendingAction = 1;
                        jokes(); }
                } else {
                    if (saveToDownloads(adapted.getSelectedItemPosition()))
                        principles();
                }
                break;
            // Sharing follows the same permission path as saving, with pendingAction 2.
            case R.id.value:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (presence()) {
                        carr(adapted.getSelectedItemPosition());
                    } else { pendingAction = 2;
                        jokes(); }
                } else {
                    carr(adapted.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the full-size image, re-encodes it as PNG into a prof folder under the cache
     * directory, and offers it through a share chooser titled unusual. The stream path is built by
     * plain concatenation while the URI uses a child File, so the two name the same file only when
     * quality is "/". An IOException ends the method before anything is shared.
     */
    private  void carr(int position){
        int img = magellan.get(position);
        InputStream raw = getResources().openRawResource(img);
        Bitmap bitmap = BitmapFactory.decodeStream(raw);

        try {
            raw.close();
            File cachePath = new File(getCacheDir(), prof);
            cachePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(cachePath + quality + download + murugan + matched);
            // For PNG the quality argument is ignored, so exams has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, exams, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File cachePath = new File(getCacheDir(), prof);

        // The FileProvider authority is the app package. getUriForFile throws if no provider
        // covering this path is declared under that authority.
        Uri contentUri = FileProvider.getUriForFile(this, "com.bralanor.wallpaper.eyebestwallpaper", new File(cachePath, download + murugan + matched));
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, unusual));
        }
    }

    /**
     * Stops a decode that is still running so it cannot deliver a bitmap after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        AdManager.destroyAds(this);
        super.onDestroy();
        if (nipun != null && nipun.getStatus() != AsyncTask.Status.FINISHED) {
            nipun.cancel(true);
            nipun = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // cancelDecode aborts both the bitmap decode and the task, so only the latest selection
        // can reach the preview.
        if (nipun != null && nipun.getStatus() != AsyncTask.Status.FINISHED) {
            nipun.cancelDecode();
        }
        // hayward is never assigned in this class, so it stays false and every selection starts a
        // decode.
        if (!hayward) {
            nipun = (IntrinsicSize) new IntrinsicSize(this).execute(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        primer = getSharedPreferences("primer", MODE_PRIVATE);
        // The first resume comes right after onCreate and does nothing further. Both branches
        // below set stLck for every later resume, so each return to the activity reaches the
        // interstitial logic.
        plan = plan + 1;
        boolean stLck = false;
        primer.getString("baylor", bare).equals(positively);
        long inSession = plan;
        if (plan > 1) {
            if (plan == 2) {
                if (!primer.getString("baylor", bare).equals(investors)) {
                    primer.getString("baylor", bare).equals(investors);
                }
                stLck = true;
            }
            if (plan > 2) {
                stLck = true;
            }
            if (stLck) {
                if (standby.group2Second == null) {
                    standby.group2Second = "";
                }
                AdRule rs2 = new AdRule(standby.group2Second);
                // When an ad is already loaded, it is replaced only if it was loaded for another
                // placement. Otherwise one is loaded for analytical.
                if (AdManager.getShowCount(this, analytical) < rs2.first && AdManager.getClickCount(this, analytical) < rs2.second && primer.getLong("mesh", 0) < 1 && primer.getBoolean("seville", false)) {
                    if (AdManager.isAdReady(this)) {
                        // When isAdReady is true and placementPassive is not analytical, destroyAds
                        // runs before setNetwork and loadAd.
                        if (!AdManager.placementPassive.equals(analytical)) {
                            AdManager.destroyAds(this);
                            AdManager.setNetwork(rs2.seventh);
                            AdManager.loadAd(rs2.eighth, this, analytical);
                        }
                    } else {
                        AdManager.setNetwork(rs2.seventh);
                        AdManager.loadAd(rs2.eighth, this, analytical);
                    }
                }
            }
            if (!stLck) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, the write permission, decides whether the pending save or share
        // resumes.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(pendingAction==1){if (saveToDownloads(adapted.getSelectedItemPosition()))
            principles();}
            if(pendingAction==2){
                carr(adapted.getSelectedItemPosition());}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results only to AdManager.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * wallpaperName is the array name at this position. It names the saved file and finds the raw
     * resource to copy. A failed copy returns false, so the caller counts no save.
     */
    private boolean saveToDownloads(int position) {
        BitmapFactory.decodeStream(getResources().openRawResource(magellan.get(position)));
        // The name is read from the first array at the gallery position. This matches magellan
        // only when every name in that array resolved to a resource.
        wallpaperName = getResources().getStringArray(R.array.belarus)[position];
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + quality + primer.getString("grip",bare) + linked+ wallpaperName + murugan + agent;

        File file1 = new File(path);
        // The copy source is looked up again by name, so the raw bytes of the file are written
        // rather than the decoded bitmap.
        final InputStream in =  getResources().openRawResource(getResources().getIdentifier(wallpaperName,resourceType,getPackageName()));
        try {
            roasted(in,file1);
        } catch (IOException e) {
           e.printStackTrace();
           return false;
        }
        return true;
    }
    /**
     * Copies the stream into the file in 1 KB chunks until read returns 0 or -1, then registers
     * the file. Any IOException propagates, and saveToDownloads then returns false.
     */
    public void roasted(InputStream inputStream, File file1) throws IOException {
        //noinspection ResultOfMethodCallIgnored
        file1.getParentFile().mkdirs();
        //noinspection ResultOfMethodCallIgnored
        file1.createNewFile();
        FileOutputStream writer = new FileOutputStream(file1);
        byte[] decomposer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(decomposer)) > 0) {
            writer.write(decomposer, 0, len);
        }
        inputStream.close();
        writer.close();
        // register the saved image with the media store
        goodies(file1);
    }
    private void goodies(File file1) {
        ContentValues values = new ContentValues();
        values.put(linked+nayan,file1.getAbsolutePath());
        values.put(comply, download+"/*");
        values.put(chairs, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
    }
    /**
     * Returns true when the directory already exists or mkdirs creates it, and logs and returns
     * false otherwise.
     */
    public static boolean joey(String dir){
        boolean rtn;
        File f = new File(dir);
        if(!(f.exists()) && !(f.mkdirs())){
            Log.e("alert :: ","files");
            rtn = false;
        } else {
            rtn = true;
        }
        return rtn;
    }

    /**
     * True only when Play services report SUCCESS. Any other status, including an update being
     * required, counts as unavailable.
     */
    public boolean cloth(Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int isAvailable = api.isGooglePlayServicesAvailable(context);
        return isAvailable == ConnectionResult.SUCCESS;
    }

    // Loads the bundled, XOR-encoded key/value config into the preferences.
    private String aran() {
        BufferedReader in = null;
        try {
            InputStream raw = getResources().openRawResource(R.raw.chemmal);
            in = new BufferedReader(new InputStreamReader(raw));
            // available() sizes the buffer, and a single read is taken as the whole file.
            int l = raw.available();
            char[] el = new char[l];
            in.read(el);
            in.close();
            // The key is columbus's hex output for two fixed strings, and cheshire XORs the file's
            // hex pairs with it to recover the text.
            el  = cheshire(new String(el),columbus("com.bralanor.wallpaper.eyebestwallpapergoogle","repapllawtsebeye.repapllaw.eye.moc")).toCharArray();

            roasting = primer.edit();
            // Each line is split on double quotes. A line like "k" : "v" gives four parts, so k is
            // stored with value v. Lines with fewer than four parts are skipped.
            String[] els = String.valueOf(el).split("\n");
            for(int i=0;i<els.length;i++){
                String[] parts = els[i].split("\"");
                if(parts.length>3){
                    roasting.putString(parts[1],parts[3]);
                }
            }


            roasting.apply();
            primer = getSharedPreferences("primer", MODE_PRIVATE);


        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());

                }
            }
        }
        // The return value is always empty and the caller ignores it.
        return "";
    }

    /**
     * converted must run before the adapter is attached, because getCount reads the thumbnail list
     * it fills.
     */
    private void elapsed() {
        rumor = 0;
        setContentView(R.layout.odyssey);
        converted();

        setContentView(R.layout.odyssey);

        adapted = (Gallery) findViewById(R.id.biblical);
        adapted.setAdapter(new ImageAdapter(this));
        adapted.setOnItemSelectedListener(this);
        adapted.setCallbackDuringFling(false);

        findViewById(R.id.andale).setOnClickListener(jackson.this);
        findViewById(R.id.studios).setOnClickListener(jackson.this);
        findViewById(R.id.value).setOnClickListener(jackson.this);
        marrow = (ImageView) findViewById(R.id.density);

    }

    /**
     * Feeds thumbnails to the gallery. Each getView call also advances the counter that decides
     * when report runs.
     */
    private class ImageAdapter extends BaseAdapter {
        jackson host;
        private LayoutInflater inflater;

        ImageAdapter(jackson host) {
            this.host = host;
            inflater = host.getLayoutInflater();
        }

        public int getCount() {
            return host.adityanandana.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            rumor = rumor + 1;
            Gson gson = new Gson();
            // The record is parsed again on each call. An empty cache yields null, which skips the
            // report check.
            standby = gson.fromJson(primer.getString("suitable", bare), AdRecord.class);
            if(standby!=null) {
                if (xxxx == 0) {
                    // rumor counts getView calls. The first report waits until the count exceeds
                    // startTime + 5 (startTime = 10: the 16th call). Each later report waits
                    // until it exceeds interval. The count restarts at 0 after each report.
                    if ((host.rumor - 5) > standby.startTime) {
                        host.report();
                        host.rumor = 0;
                        xxxx = xxxx + 1;
                    }
                } else {
                    if ((host.rumor) > standby.interval) {
                        host.report();
                        host.rumor = 0;
                        xxxx = xxxx + 1;
                    }
                }
            }
            final ImageView picturesView;
            // A recycled view is reused. Otherwise a new ImageView is inflated from the item
            // layout.
            if (convertView == null)
                picturesView = (ImageView) inflater.inflate(R.layout.factors, parent, false);
            else
                picturesView = (ImageView) convertView;
            final int resId = host.adityanandana.get(position);
            picturesView.setImageResource(resId);
            final Drawable drw = picturesView.getDrawable();
            if (drw != null)
                drw.setDither(true);
            else
                Log.e("billy", String.format("winters", resId, position));

            return picturesView;
        }
    }

    /**
     * Decodes the full-size image at a position in the background at ARGB_8888 and puts it into
     * the preview.
     */
    class IntrinsicSize extends AsyncTask<Integer, Void, Bitmap> {
        jackson host;
        BitmapFactory.Options options;

        IntrinsicSize(jackson host) {
            this.host = host;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks BitmapFactory to stop mid-decode, and cancel(true) marks
            // the task, so onPostExecute discards any late result.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled())
                return null;
            try {
                return BitmapFactory.decodeResource(host.getResources(), host.magellan.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap cur) {
            if (cur == null) {
                return;
            }
            // A bitmap finished after cancellation is recycled at once rather than shown.
            if (isCancelled() || options.mCancel) {
                cur.recycle();
                return;
            }
            // The previous preview bitmap is recycled before the new one replaces it, so only one
            // full-size bitmap stays held.
            if (host.donation != null)
                host.donation.recycle();
            ImageView lwpPreview = host.marrow;
            lwpPreview.setImageBitmap(cur);
            properly(host, cur);
            final Drawable q = lwpPreview.getDrawable();
            q.setFilterBitmap(true);
            q.setDither(true);
            lwpPreview.postInvalidate();
            // Clearing the task reference tells onItemSelected and onDestroy that no decode is
            // pending.
            placing(host, null);
        }
    }

    // Decodes a hex string by XOR with the (repeated) key.
    private static String cheshire(String encrypted,String key1){
        StringBuilder decrypted = new StringBuilder();
        String key = key1;
        // The key is doubled until it has at least one character per hex pair. Example: encrypted
        // "7f" with key "A" gives 0x7f ^ 0x41 = 0x3e, the character '>'. An odd-length input
        // throws at substring.
        while(key.length() < (encrypted.length() / 2)){
            key = key+key;
        }
        for(int i = 0; i < encrypted.length(); i +=2) {
            int a = Integer.parseInt(encrypted.substring(i,i+2),16);
            int b = (int) key.charAt(i/2);
            int value = a^b;
            char c = (char) value;
            String el = Character.toString(c);
            decrypted.append(el);
        }
        return decrypted.toString();
    }
    // Hex-encodes the text XORed with the (repeated) key.
    private static String columbus(String text,String key){
        String dtt="";
        String el = key;
        // Inverse of cheshire. Example: text "A" with key "B" gives 0x41 ^ 0x42 = 3, padded to
        // "03", so each character becomes exactly two hex digits.
        while(el.length() < text.length()){
            el = el+el;
        }
        for(int i=0;i<text.length();i++){
            String s = Integer.toHexString(Integer.valueOf(text.charAt(i))^Integer.valueOf(el.charAt(i)));
            if(s.length()<2){
                s="0"+s;
            }
            if(i == 0 ){
                dtt = s;
            }else{
                dtt = dtt+s;
            }
        }
        return dtt;
    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    private boolean warning() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Upper bound for the random draws, parsed from config. Zero or a negative value makes nextInt
     * throw.
     */
    int exams;
    SharedPreferences primer;
    SharedPreferences.Editor roasting;
    DatabaseReference cactus;

    VersionedAdRecord cachedRecord;
    VersionedAdRecord serverRecord;
    /**
     * Version of the cached record, read from "mystic". It is 0 when nothing is cached.
     */
    Long grade;

    /**
     * Version read from the server, or netbsd after croydon seeds an empty path.
     */
    Long lateral;
    boolean mahaniya;
    boolean hayward;
    /**
     * Resume counter that onResume uses to skip the first resume.
     */
    long plan;
    /**
     * Number of reports made from getView. 0 selects the startTime threshold and anything else the
     * interval threshold.
     */
    long xxxx;
    /**
     * Action to resume after a permission grant: 1 saves, 2 shares.
     */
    int pendingAction;

    AdRecord standby;
    AdRecord valuation;

    String seven;

    String analytical;
    String borders;

    String pose;
    String rene;

    String screens;
    /**
     * This launch's draw in 1..exams. installer clears seville when it exceeds the record's
     * option.
     */
    long twilight;

    String dataset;
    String doing;
    String aghat;
    String ohas;
    String investors;
    String appetizers;
    String decorating;
    String gladly;
    String prof;
    String murugan;
    String linked;
    String perry;
    String quality;
    String agent;
    String nayan;
    String unusual;

}
