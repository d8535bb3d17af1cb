/*
 * Builds a screen of eight image links whose labels, link keys and ad settings are read from the
 * private "primer" SharedPreferences in onCreate. Tapping an image passes a stored key to
 * clicking, which opens appPrefix plus that key in the app named by targetPackage when that app
 * can handle the URI, and otherwise opens storePrefix plus the key. onCreate then decodes a JSON
 * record into an AdRule and, if stored counters and flags allow it, asks AdManager to load and
 * show an ad. The options menu shares storePrefix plus this app's package name, and activity
 * results are forwarded to AdManager.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class thankful extends Activity {

    /**
     * Filled once in onCreate from "primer", with the empty string when a key is absent;
     * storePrefix, appPrefix, targetPackage and shareType are later read by clicking and the share
     * menu item, so both depend on onCreate having run first.
     */
    String storePrefix ,sadlyText ,farewellText , targetPackage , shareType,maestroText;
    String emptyString;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String userId, cacheKey , appPrefix;

    /**
     * Takes a View so that its signature matches what Android expects of an onClick handler named
     * in a layout; it closes the screen just like the "according" button.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.york);


        ((Button) findViewById(R.id.according)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Every label, link key, counter and flag on this screen comes from this one private
        // preferences file.
        prefs = getSharedPreferences("primer", MODE_PRIVATE);

        emptyString = "";
        
        // cacheKey from "bristol" is the key every AdManager counter and decision call below is
        // given.
        userId = prefs.getString("fairbanks", emptyString);
         cacheKey = prefs.getString("bristol", emptyString);
         appPrefix = prefs.getString("clue", emptyString);
         storePrefix = prefs.getString("efficiency", emptyString);
         sadlyText = prefs.getString("sadly", emptyString);
         farewellText = prefs.getString("farewell", emptyString);
         targetPackage = prefs.getString("toxicology", emptyString);
         shareType = prefs.getString("svenska", emptyString);
         maestroText = prefs.getString("maestro", emptyString);

        // Copies the "fairbanks" value into "baylor" in the same file; apply updates the in-memory
        // values at once and writes to disk in the background.
        SharedPreferences prefsv = getSharedPreferences("primer", MODE_PRIVATE);
        prefsv.edit().putString("baylor", userId).apply();


        ((TextView) findViewById(R.id.purse)).setText(prefs.getString("locus", emptyString));
        ((TextView) findViewById(R.id.notions)).setText(prefs.getString("shenzhen", emptyString));
        // Each of the eight image blocks follows one pattern: a title from its own key, a second
        // label always from the shared "achalendra" key, and a click that passes the value of
        // another key to clicking.
        ImageView imageLink1 = (ImageView) findViewById(R.id.joplin);
        ((TextView) findViewById(R.id.labor)).setText(prefs.getString("achalendra", emptyString));
        imageLink1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key is read when the image is tapped, not when the listener is set,
                        // so a change to "hsbc" after onCreate is still picked up.
                        clicking(thankful.this, prefs.getString("hsbc", emptyString));
                    }
                });


        ((TextView) findViewById(R.id.first)).setText(prefs.getString("universe", emptyString));
        ImageView imageLink2 = (ImageView) findViewById(R.id.reuse);
        ((TextView) findViewById(R.id.ride)).setText(prefs.getString("achalendra", emptyString));
        imageLink2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicking(thankful.this, prefs.getString("punt", emptyString));
                    }
                });


        ((TextView) findViewById(R.id.undercover)).setText(prefs.getString("switchfoot", emptyString));
        ImageView imageLink3 = (ImageView) findViewById(R.id.zeeshan);
        ((TextView) findViewById(R.id.nathaniel)).setText(prefs.getString("achalendra", emptyString));
        imageLink3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicking(thankful.this, prefs.getString("literary", emptyString));
                    }
                });


        ((TextView) findViewById(R.id.asian)).setText(prefs.getString("balamurugan", emptyString));
        ImageView imageLink4 = (ImageView) findViewById(R.id.maahir);
        ((TextView) findViewById(R.id.charset)).setText(prefs.getString("achalendra", emptyString));
        imageLink4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicking(thankful.this, prefs.getString("seriously", emptyString));
                    }
                });


        ((TextView) findViewById(R.id.plastic)).setText(prefs.getString("elegant", emptyString));
        ImageView imageLink5 = (ImageView) findViewById(R.id.animals);
        ((TextView) findViewById(R.id.ymca)).setText(prefs.getString("achalendra", emptyString));
        imageLink5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicking(thankful.this, prefs.getString("numbers", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.madison)).setText(prefs.getString("lasik", emptyString));
        ImageView imageLink6 = (ImageView) findViewById(R.id.equitable);
        ((TextView) findViewById(R.id.etiquette)).setText(prefs.getString("achalendra", emptyString));
        imageLink6.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicking(thankful.this, prefs.getString("teaspoon", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.brewers)).setText(prefs.getString("indoor", emptyString));
        ImageView imageLink7 = (ImageView) findViewById(R.id.slut);
        ((TextView) findViewById(R.id.cardiff)).setText(prefs.getString("achalendra", emptyString));
        imageLink7.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicking(thankful.this, prefs.getString("pushpak", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.with)).setText(prefs.getString("tiffany", emptyString));
        ImageView imageLink8 = (ImageView) findViewById(R.id.backing);
        ((TextView) findViewById(R.id.rather)).setText(prefs.getString("achalendra", emptyString));
        imageLink8.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicking(thankful.this, prefs.getString("wikimedia", emptyString));
                    }
                });

        ((RelativeLayout) findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0, 0, 0));


        // Gson maps the JSON fields onto AdRecord by name; a field missing from the JSON stays
        // null, which is why group4First is checked next.
        Gson gson = new Gson();
        String json = prefs.getString("suitable", emptyString);
        // The JSON under "suitable" must be an object; only a missing group4First field is
        // defaulted below, to the empty string, before the AdRule is built from it.
        AdRecord record = gson.fromJson(json, AdRecord.class);

        if (record.group4First == null) {
            record.group4First = emptyString;
        }
        // Settings are loaded before any counter or decision query below, so those calls see them.
        AdManager.loadSettings(this);
        // The single group4First string is the only input to the rule whose fields supply the
        // limits and arguments used below.
        AdRule rule = new AdRule(record.group4First);

        // checks are short-circuited in order; later ones only run if earlier ones pass
        if (AdManager.getShowCount(this, cacheKey) < rule.first && AdManager.getClickCount(this, cacheKey) < rule.second
                && prefs.getLong("mesh", 0L) < 1L && prefs.getBoolean("seville", false)) {
            // setNetwork and loadAndShowAd run only when shouldShowAd returns true and all four
            // conditions above held, so both need the counters under their AdRule limits, "mesh"
            // below 1 and "seville" set to true.
            if (AdManager.shouldShowAd(this, cacheKey,rule.third, rule.divisor, rule.fourth)) {
                // The network is set before the ad request so that loadAndShowAd runs with the one
                // chosen by rule.seventh.
                AdManager.setNetwork(rule.seventh);
                AdManager.loadAndShowAd(rule.eighth, this, rule.sixth, cacheKey);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the "jumper" menu, which must hold the action_share item that
        // onOptionsItemSelected checks for.
        getMenuInflater().inflate(R.menu.jumper, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is storePrefix followed by this app's package name; an absent
            // "efficiency" key leaves only the package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, storePrefix + getPackageName());
            // The MIME type comes from the "svenska" key rather than being fixed here.
            sendIntent.setType(shareType);
            startActivity(sendIntent);
            return true;
        }

        // Items other than share go to the superclass, which for a plain Activity returns false.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    // Opens the link in the target app if installed, otherwise falls back to the store URL
    public void clicking(Context context, String name) {
        // The URI is appPrefix followed by the key, so with an empty appPrefix the bare key is
        // parsed as the URI.
        final Intent share2Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPrefix + name));
        // Lists every activity able to view this URI; flags 0 adds no filtering.
        final List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share2Intent, 0);
        boolean isProtected = false;
        for (int x = 0; x < resInfo.size(); x++) {
            final ResolveInfo resolveInfo = resInfo.get(x);
            // Only the first match whose package equals targetPackage is launched; for example,
            // with three matches where only the second is from targetPackage, the loop starts the
            // second and breaks. An empty targetPackage matches no package name, so the store
            // fallback runs.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                final ComponentName componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                share2Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share2Intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                share2Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Naming the component explicitly sends the intent to that one activity, so the
                // system shows no app chooser.
                share2Intent.setComponent(componentName);
                context.startActivity(share2Intent);
                isProtected = true;
                break;
            }
        }
        if (!isProtected) {
            // Reached when no resolved activity belongs to targetPackage, including when the query
            // returns an empty list.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePrefix + name)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdManager.onActivityResult without calling super.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }
}
