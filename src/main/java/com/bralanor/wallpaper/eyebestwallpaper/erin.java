/*
 * Shows a prompt screen whose texts, keys and ad settings all come from the "primer" preferences,
 * and in onCreate decides whether to show a rating bar, hide the secondary button, or show or
 * preload interstitials through AdManager. The main button opens a view intent or runs clicking,
 * which raises the "mesh" counter; every ad gate here needs "mesh" below 1. The secondary button
 * shows the preloaded interstitial or closes the screen. The "baylor" preference is shared state:
 * a marker is written before leaving, and onResume checks it on return to stay open or finish,
 * then resets it to pose.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class erin extends Activity {
	Button cornell, europa;
	String pose, appraisal;
	long indrakanta, plan;
	SharedPreferences royals;
	SharedPreferences.Editor blueprint;

	/**
	 * Read once in onCreate; listeners and onResume use these copies, so later preference changes
	 * are not seen through them.
	 */
	String 
		pasadena, rene, investors, ohas, existence, ishwar, alone, efficacy, bare, gladly, download, murugan, perry,
		quality, matched, agent, cartoon, bonus, cowboy, trilok, mythology, innings;
	
	AdRecord settings;
	
	int burned;
	
	/**
	 * syndrome mirrors "mesh" and kusumakar mirrors "driving"; each is raised in memory next to
	 * its stored value, so checks in the same instance see the change without rereading.
	 */
	long sleeping, complex, austin, bahuleya, syndrome, kusumakar;

	private InterstitialAd interstitial;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Counts onResume calls for this instance; the first one, right after onCreate, is skipped
		// in onResume.
		plan = 0;

		settings = new AdRecord();
		
		royals = getSharedPreferences("primer", Context.MODE_PRIVATE);	
		pose = royals.getString("seal", "");
		pasadena = royals.getString("someone", ""); 
		rene = royals.getString("damp", ""); 
		investors = royals.getString("enrolled", ""); 
		ohas = royals.getString("arrived", ""); 
		existence = royals.getString("sars", ""); 
		ishwar = royals.getString("repay", ""); 
		alone = royals.getString("suction", "");
		efficacy = royals.getString("buddhadeva", ""); 
		appraisal = royals.getString("toxicology", "");
		
		bare = "";
		gladly = royals.getString("exemplary", "");
		download = royals.getString("femdom", ""); 
		murugan = royals.getString("relatively", "");
		perry = royals.getString("workers", "");
		quality = royals.getString("acclaim", ""); 
		matched = royals.getString("rhymes", ""); 
		agent = royals.getString("dragonfly", ""); 
		cartoon = royals.getString("clue", "");
		bonus = royals.getString("efficiency", "");
		cowboy = royals.getString("sadly", "");
		trilok = royals.getString("farewell", "");
		mythology = royals.getString("purifier", "");
		innings = royals.getString("praised", "");
		// The "cruel" string, or the "purifier" value when "cruel" is absent, must parse as an
		// int; the result becomes the flags of the view intent in MainListener.
		burned = Integer.parseInt( royals.getString("cruel", mythology) );
		// Setting "baylor" to pose means that an onResume with no launch in between, such as a
		// return from the home screen, finds pose and stays open.
		getSharedPreferences("primer", Context.MODE_PRIVATE).edit().putString("baylor", pose).apply();
		AdRecord settings = new Gson().fromJson(royals.getString("suitable",""), AdRecord.class);
		
		// Each counter reads as 0 until it has been written.
		austin = royals.getLong("subsystem",0);
		indrakanta = royals.getLong("jenkins", 0);
		sleeping = royals.getLong("complete", 0); 
		complex = royals.getLong("douglas", 0);
		bahuleya = royals.getLong("salarjung", 0);
		syndrome = royals.getLong("mesh", 0L);
		kusumakar = royals.getLong("driving", 0L);
		
		setContentView(R.layout.spindle);   
		
		cornell = (Button) findViewById(R.id.lagoon);
		cornell.setText(royals.getString("global", "")); 

		europa = (Button) findViewById(R.id.redesign);
		europa.setText(royals.getString("policy", "")); 
	    
	    cornell.setOnClickListener(new MainListener(this));
	    europa.setOnClickListener(new SecondaryListener(this));
	    
	    Button amature = (Button) findViewById(R.id.amature);
	    final RatingBar nausea = (RatingBar) findViewById(R.id.nausea);
	    nausea.setVisibility(View.GONE);
	    amature.setOnClickListener(new CloseListener(this));

	    if (settings.group3First == null) settings.group3First = "";
	    AdManager.loadSettings(this);
	    AdRule promptRule = new AdRule(settings.group3First);
	    
		// The && chain short-circuits, so shouldShowAd is called only when the other four conditions
		// hold. It also requires "mesh" below 1 and "seville" true.
		boolean showPromptAd = ( (AdManager.getShowCount(erin.this, pasadena) < promptRule.first))
			 	&& (( AdManager.getClickCount(erin.this, pasadena) < promptRule.second))
			 	&& (royals.getLong("mesh", 0L) < 1)
			 	&& royals.getBoolean("seville", false)
			 	&& ( AdManager.shouldShowAd(erin.this, pasadena, promptRule.third, promptRule.divisor, promptRule.fourth) );

	    // The rating path. Example: "driving" stored as 4 gives kusumakar 4, justify raises the
	    // stored value to 5, and on the next onCreate kusumakar < 5 fails, so the "reject" text is
	    // shown instead.
	    if ((AdManager.getShowCount(erin.this, ishwar) == 0) && (!showPromptAd) && (syndrome < 1) && (kusumakar < 5)  ) {
		     final TextView latino = (TextView) findViewById(R.id.latino);
		     latino.setText(royals.getString("vault", ""));
		     	
		     nausea.setVisibility(View.VISIBLE);
				
			settings = new Gson().fromJson(royals.getString("suitable",""), AdRecord.class);
			if (settings.group3Second == null) settings.group3Second = "";
		    new AdRule(settings.group3Second);
			
		    boolean justify = false;
		    // Example: "seville" off, austin 2 plus indrakanta 1 gives 3, above a limit of 2, and
		    // databases equals innings, so justify is set. Otherwise sleeping 10 plus complex 6
		    // gives 16, above 15, and 2 is above 1, which also sets it.
		    if ((!royals.getBoolean("seville", false) || AdManager.getShowCount(erin.this, ishwar) == 0)
		    		&& (austin + indrakanta) > settings.limit
		    		&& settings.databases.equals(innings)) { justify = true; } else 
		    	if ( (sleeping + complex) > 15 && (austin + indrakanta) > 1  ) { justify = true; }
		    
			if ( justify ){
				// only the main button stays, centred in the layout
				findViewById(R.id.redesign).setVisibility(View.GONE);

				RelativeLayout.LayoutParams layoutOk = (RelativeLayout.LayoutParams) cornell.getLayoutParams();
				layoutOk.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutOk.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				cornell.setLayoutParams(layoutOk);
			
				blueprint = royals.edit();
			    // The stored count and kusumakar rise together, so MainListener's kusumakar >= 5
			    // test sees the new value during this session.
			    blueprint.putLong("driving", royals.getLong("driving",0L) + 1);
				blueprint.apply();
			    
			    royals = getSharedPreferences("primer", Context.MODE_PRIVATE);
		    	kusumakar++;
			}
	    } else {
	    	final TextView latino = (TextView) findViewById(R.id.latino);
	    	latino.setText(royals.getString("reject", ""));
	    }
	    
		final TextView eleventh = ( TextView ) findViewById(R.id.seem);
		eleventh.setText(royals.getString("hats", ""));
		
	    final TextView sixty = ( TextView ) findViewById(R.id.myriad);
		sixty.setText(royals.getString("mediawiki", ""));
		
	    // The prompt ad uses promptRule's seventh field for the network and its eighth and sixth
	    // fields for loading and showing, tagged with pasadena.
	    if (showPromptAd){
	    	AdManager.setNetwork(promptRule.seventh);
			AdManager.loadAndShowAd(promptRule.eighth, this, promptRule.sixth, pasadena);
	    }

		if (settings.group3Second == null) settings.group3Second = "";
	    AdRule passiveRule = new AdRule(settings.group3Second);
	
	    // Preloads the passive interstitial under rene, so SecondaryListener can show it at once
	    // when isAdReady reports it.
	    if ((AdManager.getShowCount(erin.this, rene) < passiveRule.first)
	    		&& (AdManager.getClickCount(erin.this, rene) < passiveRule.second)
	    		&& (royals.getLong("mesh", 0L) < 1)
	    		&& royals.getBoolean("seville", false) ){
	    	
	    	AdManager.setNetwork(passiveRule.seventh);
			AdManager.loadAd(passiveRule.eighth, this, rene);
	    }
	} 
	
	/**
	 * Its settings are parsed once, when the listener is built in onCreate.
	 */
	class MainListener implements View.OnClickListener 
    { AdRecord settings;
      final erin majorminor;
      
	  MainListener(erin majorminorIn) {
    	  this.majorminor = majorminorIn;
    	  settings = new Gson().fromJson(royals.getString("suitable",""), AdRecord.class);
		}
	  public void onClick(View cabin) {
	    	
		    // Taken when the rating path is not offered: ishwar has been shown, clicking already
		    // ran in this session, or justify has fired five or more times. Otherwise clicking
		    // runs.
		    if ((AdManager.getShowCount(majorminor, ishwar) != 0) || (majorminor.syndrome >= 1) || (majorminor.kusumakar >= 5)  ) 
		    		{
		    	
	    	// Taken when austin plus indrakanta is even, e.g. 2 plus 2, and label matches
	    	// alone. It is also taken whenever label matches efficacy.
	    	if  ( ((majorminor.austin + majorminor.indrakanta) % 2 == 0 && settings.label.toLowerCase().equals(alone))
	    			|| settings.label.toLowerCase().equals(efficacy) ) {
	    		Intent giving = new Intent(Intent.ACTION_VIEW, Uri.parse(
	    				cowboy + royals.getString("producing", "")));
	    		giving.addFlags(burned);
	    		
	    		try {
	    			// Writes existence as the "baylor" marker before leaving, so onResume on
	    			// return finishes the screen unless existence equals investors, ohas or pose.
	    			// If no activity takes the intent, the screen closes at once.
	    			getSharedPreferences("primer", Context.MODE_PRIVATE).edit().putString("baylor", existence).apply();
		    		startActivity(giving);
	    		} catch(ActivityNotFoundException actf) {
	    			majorminor.finish();
	    		}
	    		
		    } else {  startActivity(new Intent(  majorminor, thankful.class  )); }	
	    	
		    		} else {
		    
		    try {
				// Any ActivityNotFoundException thrown inside clicking skips the counter update
				// below and closes the screen.
				clicking(majorminor, majorminor.getPackageName());
				
				blueprint = majorminor.royals.edit();
				// Example: "mesh" goes from 0 to 1, after which every mesh < 1 test fails, so no
				// ad is loaded or shown here again.
				blueprint.putLong("mesh", 1 + majorminor.royals.getLong("mesh", 0L) );
				blueprint.apply();
			
				royals = getSharedPreferences("primer", Context.MODE_PRIVATE);
				
	    		// Mirrors the stored raise, so the next click in this session takes the first
	    		// branch.
	    		majorminor.syndrome++;
			} catch (ActivityNotFoundException atnf) {    
				majorminor.finish();
			} 
	    }  } 	
	  }
    
    class CloseListener implements View.OnClickListener 
    {
      final erin dressing;

      CloseListener(erin dressingIn) {
    	  this.dressing = dressingIn;
		}
	  public void onClick(View cabin) {
		  dressing.finish();
	  }
    }	 
    
    class SecondaryListener implements View.OnClickListener 
    {
      final erin dressing;

      SecondaryListener(erin dressingIn) {
    	  this.dressing = dressingIn;
		}
	  public void onClick(View cabin) 
	  {
		  // The settings are reread on every click. This is the same gate as at the end of
		  // onCreate, with shouldShowAd added.
		  AdRecord settings = new Gson().fromJson(royals.getString("suitable",""), AdRecord.class);

		  if (settings.group3Second == null) settings.group3Second = "";
		    AdRule passiveRule = new AdRule(settings.group3Second);
			
		    if ((AdManager.getShowCount(dressing, rene) < passiveRule.first)
				    		&& (AdManager.getClickCount(dressing, rene) < passiveRule.second)
				    		&& (royals.getLong("mesh", 0L) < 1)
				    		&& royals.getBoolean("seville", false)
		 	&& ( AdManager.shouldShowAd(dressing, rene, passiveRule.third, passiveRule.divisor, passiveRule.fourth) )
				  ){

	 	if (AdManager.isAdReady(dressing)) {
	    	 	// Showing the interstitial leaves the screen open; onResume then decides on return
	    	 	// whether it stays.
	    	 	AdManager.showInterstitial(dressing, passiveRule.sixth, rene);
	    } else { dressing.finish(); }
	  
		    } else {
	    	dressing.finish();
		    }
	} 	}	

     /**
      * First builds the view intent for cartoon plus packing; if a resolving activity belongs to
      * the package named by appraisal, that activity is started explicitly. Otherwise bonus plus
      * packing is opened with whatever handles it. A failed start propagates to MainListener,
      * which closes the screen.
      */
     public void clicking(Context context, final String packing) {

    	 Intent involving = new Intent(Intent.ACTION_VIEW, 
					 Uri.parse(cartoon+packing));
	    	 
	    	boolean attribute = false;
			final PackageManager managerWork = context.getPackageManager();
			final List<ResolveInfo> packets = managerWork.queryIntentActivities(involving, 0);
			for (ResolveInfo resolveInfo : packets) {
			if (resolveInfo.activityInfo.applicationInfo.packageName.equals(appraisal) ){
				final ActivityInfo activity = resolveInfo.activityInfo;
				final ComponentName streisand = new ComponentName(activity.applicationInfo.packageName, activity.name);
				involving.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				involving.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				involving.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				involving.setComponent(streisand);
				
					context.startActivity(involving);	
					attribute = true;
				
				// Stops at the first matching activity, so only one is started even when the
				// package has several.
				break; 
			} }
			
			if (!attribute) 
            {
            	context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bonus+packing)));
            } 
  }
   
	@Override
	protected void onDestroy(){
		// Resets the marker on destroy, so a launch marker does not linger for the next instance.
		getSharedPreferences("primer", Context.MODE_PRIVATE).edit().putString("baylor", pose).apply();
		super.onDestroy();
}	

    @Override protected void onResume() {

        super.onResume();
        // onResume also runs right after onCreate with plan at 1, so only later returns reach the
        // marker check.
        plan++;

        if (plan > 1){
        
        boolean umbrella = false;

        // stay open only when the stored "baylor" marker is one of the expected values
        if (getSharedPreferences("primer", Context.MODE_PRIVATE).
        		getString("baylor", "").equals(investors)) {
        	umbrella = true;
        } else if (getSharedPreferences("primer", Context.MODE_PRIVATE).
        		getString("baylor", "").equals(ohas)) {
        	// With the "arrived" marker, the screen stays open only when adTag equals
        	// pasadena.
        	umbrella = AdManager.adTag.equals(pasadena);
        	if (!umbrella) {
        		AdManager.adTag.equals(rene);
        	}
        } else {
        	// Any other marker keeps the screen open only when it equals pose, the value reset on
        	// every pass.
        	umbrella = getSharedPreferences("primer", Context.MODE_PRIVATE).
        			getString("baylor", "").equals(pose);
        }
                     
         // A fresh passive ad is loaded under the same gate as in onCreate, so SecondaryListener
         // can find one ready after a return.
         if (umbrella){
        	    settings = new Gson().fromJson(royals.getString("suitable",""), AdRecord.class);
				if (settings.group3Second == null) settings.group3Second = "";
    		    AdRule passiveRule = new AdRule(settings.group3Second);
    			
        	    if ((AdManager.getShowCount(erin.this, rene) < passiveRule.first)
        	    		&& (AdManager.getClickCount(erin.this, rene) < passiveRule.second)
        	    		&& (royals.getLong("mesh", 0L) < 1)
        	    		&& royals.getBoolean("seville", false)
        			 	) {
        	    	
        	    	if (AdManager.isAdReady(erin.this)) {
        	    		
        	    	// The ad path runs only when placementPassive is not rene. When isAdReady is false it
        	    	// runs unconditionally.
        	    	if (!AdManager.placementPassive.equals(rene)) {  
        	    		AdManager.destroyAds(erin.this);
        	    		AdManager.setNetwork(passiveRule.seventh);
        			    AdManager.loadAd(passiveRule.eighth, erin.this, rene);
        	    	}
        	    		
        	    	} else {
        	    		AdManager.setNetwork(passiveRule.seventh);
	  				    AdManager.loadAd(passiveRule.eighth, erin.this, rene);
        	    	}
        	    }
         }
         
         // Both branches reset the marker to pose, so each return is judged only by the marker
         // written since the last resume.
         if (!umbrella){
        	getSharedPreferences("primer", Context.MODE_PRIVATE).edit().putString("baylor", pose).apply();
		 	erin.this.finish();
		 } else {
			getSharedPreferences("primer", Context.MODE_PRIVATE).edit().putString("baylor", pose).apply();
		 } 
        }
    }

   	@Override
       protected void onActivityResult(int requestCode, int resultCode, Intent data) {
   		// All activity results are forwarded unchanged to AdManager.onActivityResult.
   		AdManager.onActivityResult(requestCode, resultCode, data);
   	}

   }
