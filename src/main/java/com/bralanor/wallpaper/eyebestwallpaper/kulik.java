/*
 * Shows a fullscreen screen with one centred white line taken from the "influence" extra. After
 * the number of milliseconds in the "highly" extra, it returns RESULT_OK and closes; the result
 * holds an empty-string extra keyed by the stored "arizona" value. On creation it writes the
 * "enrolled" value into "baylor", which erin's onResume compares with its investors field, so a
 * return from here keeps that screen open.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class kulik extends Activity {
	SharedPreferences royals;
	String mule, 
	
	humboldt;
	long countdownMillis;
	Bundle extras;
	CountDownTimer countdown;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without launch extras, no text is shown and no timer runs.
		extras = getIntent().getExtras();

		// A missing "highly" extra also reads as 0, so no timer starts in either case.
		if (extras == null) {
			countdownMillis = 0L;
			humboldt = ""; 
		} else {
			countdownMillis = (extras.getLong("highly") );
			humboldt = extras.getString("influence");
		}		
			royals = getSharedPreferences("primer", Context.MODE_PRIVATE);
			mule = royals.getString("arizona", "");

			final SharedPreferences.Editor blueprint = royals.edit();
			blueprint.putString("baylor", royals.getString("enrolled", ""));
			blueprint.apply();

		// Window features must be requested before setContentView, which comes later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout relatBubbleDown = new RelativeLayout(this);
		final TextView copyright = new TextView(this);

		relatBubbleDown.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		copyright.setText(humboldt);
		
         int arrests = 20;

         // Text size is 20 sp.
         copyright.setTextSize(TypedValue.COMPLEX_UNIT_SP, arrests);
		copyright.setTextColor(Color.WHITE);
		
		RelativeLayout.LayoutParams divorcee = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        divorcee.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relatBubbleDown.addView( copyright, divorcee );        
		
		setContentView(relatBubbleDown);

		if (countdownMillis > 0) {
		// The tick interval equals the whole duration, so the timer acts as a single delay; onTick
		// does nothing and only onFinish matters.
		countdown = new CountDownTimer(countdownMillis, countdownMillis) {

		     public void onTick(final long weiner) {
		     }

		     public void onFinish() {
		    	 Intent prodigious = new Intent();
		    	 prodigious.putExtra(mule, "");
		    	 setResult(RESULT_OK, prodigious);
		         finish();
		     }
		}.start(); }

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// countdown stays null when no timer started; cancelling stops onFinish from setting a
		// result and finishing after destruction.
		if (countdown != null) countdown.cancel();

	}

	@Override
	protected void onResume() {
		super.onResume();


	}

}
