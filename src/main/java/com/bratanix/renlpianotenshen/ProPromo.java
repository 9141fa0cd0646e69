/*
 * Shows a narrow promo window that advertises one of two store listings, chosen by the isStackJump
 * preference. While the flag is set, which is the default, the first promo's background, title and
 * text replace the layout's. Tapping get opens that listing and, if a network is connected, clears
 * the flag, so later visits advertise the second listing. Both buttons finish the activity.
 */
package com.bratanix.renlpianotenshen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public class ProPromo extends Activity {
	boolean isStackJump;
	RelativeLayout parentLayout;
	Resources resources;
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState){
		// Window features must be requested before setContentView, so this comes ahead of the
		// layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pro_promo);
		parentLayout = (RelativeLayout) findViewById(R.id.parent);
		// A missing preference counts as true, so a first visit shows the first promo.
		isStackJump = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isStackJump", true);
		if (isStackJump){
			parentLayout.setBackgroundResource(R.drawable.stack_jump);
			((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.piano_stack));
			((TextView) findViewById(R.id.info)).setText(getResources().getString(R.string.top_apps)+"\n \n"+getResources().getString(R.string.come_play_with_me));
			
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The window takes 90% of the screen width at full height; for example, 1080 px gives 972.
		int width = (int)(dm.widthPixels * 0.9);
		getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			if (isStackJump){
				startActivity(new Intent(Intent.ACTION_VIEW, 
	                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.promoone")));
				// The flag is cleared only while a network is connected, so an offline tap leaves
				// the first promo to show again.
				if (isNetworkConnected()) PreferenceManager.getDefaultSharedPreferences(ProPromo.this).edit().putBoolean("isStackJump", false).commit();
			} else {startActivity(new Intent(Intent.ACTION_VIEW, 
                  Uri.parse("http://play.google.com/store/apps/details?id=com.example.promotwo")));}
			finish();
			}
		});
		
			resources = getResources();
}
	private boolean isNetworkConnected() {
	    // getActiveNetworkInfo returns null when no network is active, which the check below
	    // handles.
	    ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    if (ni == null) {
	       // There are no active networks.
	       return false;
	    } else
	       return ni.isConnected();
	}

}
