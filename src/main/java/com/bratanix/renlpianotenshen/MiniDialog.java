/*
 * Shows a small untitled list screen for one recording file. It displays the file name from the
 * launching intent and offers two actions: deleting the file, or sharing it through a chooser. A
 * successful delete, or Back when the screen was opened with a "fromEdit" extra, returns RESULT_OK
 * with a "deletedRec" extra to the caller. Alongside this it runs ads. An interstitial is loaded
 * in onCreate and shown at random on resume and on Back. A native ad fills a placeholder frame,
 * and its failure handler rotates between app-install, content and banner requests, using
 * adFailCount as shared state.
 */
package com.bratanix.renlpianotenshen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("NewApi")
public class MiniDialog extends ListActivity{
	/**
	 * Shows fileName once readIntentExtras has run.
	 */
	TextView recInfoView;
	Resources resources;
	/**
	 * Both names start empty and stay empty unless the "filePath" extra is present, in which case
	 * setupListMenu builds no menu.
	 */
	String filePath="",fileName="";	ListView listView;
	
	/**
	 * Loaded once per onCreate; every place that shows it first checks isLoaded, so nothing
	 * appears before loading completes.
	 */
	private InterstitialAd interstitialAd;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this line has to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mini_dialog);
		
		// Cached for the click handler, the share toast and the menu labels.
		resources = getResources();
		
		// Reset before the first native request, because the failure handler decides which format
		// to try next from this count.
		adFailCount = 0;
		// Must be found before loadNativeAds, whose listeners add views to it and change its
		// visibility.
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadNativeAds(true, false);
		
		// Looked up before readIntentExtras, which writes the file name into it.
		this.recInfoView = (TextView) this.findViewById(R.id.rec_info);
		
		listView=getListView();
		// Order matters: the extras fill fileName and filePath, and setupListMenu reads fileName
		// to decide whether to build the menu.
		readIntentExtras();
		setupListMenu();

		// Requested here so that onResume and Back can show it later, once it has loaded.
		interstitialAd=new InterstitialAd(this);
	    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    AdRequest request = new AdRequest.Builder().build();
	    interstitialAd.loadAd(request);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// nextInt(2) yields 0 or 1, so about half of all resumes try to show the interstitial.
		if(new Random().nextInt(2)==1){
			showInterstitialAd();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back shows the interstitial if it is ready, then finishes the activity in both
			// branches below.
			if(interstitialAd!=null && interstitialAd.isLoaded())
				interstitialAd.show();
			
			// Only a caller that passed "fromEdit" gets a result; it is told the same way as after
			// a delete.
			if (getIntent().hasExtra("fromEdit")) {
				Intent intent = getIntent();
				intent.putExtra("deletedRec", "");
				setResult(Activity.RESULT_OK, intent);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				finish();
			}else{
				finish();
			}
		}
		// The key event is still passed to the superclass after finish() has been called.
		return super.onKeyDown(keyCode, event);
	}

	private void readIntentExtras() {
		// "file" is read only when "filePath" is present; otherwise both fields keep their empty
		// defaults.
		if(getIntent().hasExtra("filePath")){
			this.filePath = getIntent().getStringExtra("filePath");
			this.fileName = getIntent().getStringExtra("file");
			this.recInfoView.setText(fileName);
		}
	}

	private void setupListMenu() {
		// With no file name the list stays without an adapter, so neither action is offered.
		if(!fileName.equals("")){
			ArrayList<FeedbackAttachment> menuItems=new ArrayList<FeedbackAttachment>();
			
			// The order of the adds fixes the positions the click switch relies on: 0 is delete, 1
			// is share.
			menuItems.add(new FeedbackAttachment(this,resources.getString(R.string.delete),null));
			menuItems.add(new FeedbackAttachment(this,resources.getString(R.string.share),null));
			
			NoteAdapter adapter=new NoteAdapter(this, menuItems);
			
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					switch(position){
					case 0:
						File recordingFile=new File(filePath);
						// A missing file, or one that cannot be deleted, does nothing: no toast,
						// no result and the dialog stays open.
						if(recordingFile.exists() && recordingFile.delete()){
							Toast.makeText(getApplicationContext(), resources.getString(R.string.success_deleted),Toast.LENGTH_SHORT).show();
							// Reuses the launching intent as the result, so the caller gets back
							// its own extras plus "deletedRec".
							Intent intent = getIntent();
							intent.putExtra("deletedRec","");
							setResult(Activity.RESULT_OK,intent);
							overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
							finish();
						}
						break;
						
					case 1:
						shareRecording();
						break;
					}
					
				}
			
			});
			
		}
		
	}
	
	private void shareRecording() {
		try {
			// Sends the recording as an EXTRA_STREAM attachment, with a MIME type chosen from the
			// saved file-type preference.
			Intent share = new Intent(Intent.ACTION_SEND);
			SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
		    // Maps the "prefFileType" setting to a MIME type: "0" 3gpp, "1" mp4, "2" amr; any other
		    // value falls back to ogg.
		    String fileType=prefs.getString("prefFileType", "0");
		    
		    if(fileType.equals("0")){
		    	share.setType("audio/3gpp");
		    }else if(fileType.equals("1")){
		    	share.setType("audio/mp4");
		    }else if(fileType.equals("2")){
		    	share.setType("audio/amr");
		    }else{
		    	share.setType("audio/ogg");
		    }

			// Points the share at filePath through a file URI.
			share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(filePath)));
			startActivity(Intent.createChooser(share, "Share Recording"));
		} catch (Exception e) {
			// Reached on any exception while building the intent or starting the chooser.
			Toast.makeText(getApplicationContext(), resources.getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Any exception thrown while checking or showing the ad is swallowed.
	 */
	public void showInterstitialAd() {
		try{
		       if(interstitialAd!=null && interstitialAd.isLoaded())
		               interstitialAd.show();
		} catch (Exception e) {}
	}
	
	//NATIVE ADS
	// Placeholder layout that holds the native or banner ad.
	private FrameLayout adPlaceholder;
	/**
	 * Steps through the ad rotation: 0 to 3 alternate content and app-install requests, 4 means
	 * the banner is in use, and 5 sends the rotation back to native ads.
	 */
	int adFailCount;
	/**
	 * Replaced by each loadNativeAds call, so onAdClosed reloads through the most recently built
	 * loader.
	 */
	AdLoader adLoader;
	/**
	 * Banner inflated only after four native failures in a row.
	 */
	AdView adView;
	// Returns whether an internet connection is available.
		public boolean isNetworkAvailable() {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

			// With no active network getActiveNetworkInfo returns null, which counts as
			// unavailable; a connection that is still connecting counts as available.
			return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
		}

		/**
		 * Registers each asset view with the ad view before filling it, so the ad view knows which
		 * child shows which asset.
		 */
		private void populateAppInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
			adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
			adView.setBodyView(adView.findViewById(R.id.appinstall_body));
			adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
			adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
			adView.setPriceView(adView.findViewById(R.id.appinstall_price));
			adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
			adView.setStoreView(adView.findViewById(R.id.appinstall_store));
			// Some assets are guaranteed to be in every NativeAppInstallAd.
			((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
			((TextView) adView.getBodyView()).setText(ad.getBody());
			((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
			((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());

			// INVISIBLE rather than GONE keeps the layout's space, so the other asset views do not
			// shift.
			if (ad.getPrice() == null){
				adView.getPriceView().setVisibility(View.INVISIBLE);
			}else {
				adView.getPriceView().setVisibility(View.VISIBLE);
				((TextView) adView.getPriceView()).setText(ad.getPrice());
			}
			if (ad.getStore() == null){
				adView.getStoreView().setVisibility(View.INVISIBLE);
			} else {
				adView.getStoreView().setVisibility(View.VISIBLE);
				((TextView) adView.getStoreView()).setText(ad.getStore());
			}

			// The rating is set before the bar is shown, so it never appears with a stale value.
			if (ad.getStarRating() == null){
				adView.getStarRatingView().setVisibility(View.INVISIBLE);
			} else {
				((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
				adView.getStarRatingView().setVisibility(View.VISIBLE);
			}

			// Assign native ad object to the native view.
			adView.setNativeAd(ad);
		}

		private void populateContentAd(NativeContentAd ad, NativeContentAdView adView) {
			adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
			adView.setImageView(adView.findViewById(R.id.contentad_image));
			adView.setBodyView(adView.findViewById(R.id.contentad_body));
			adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
			adView.setLogoView(adView.findViewById(R.id.contentad_logo));
			adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

			// Some assets are guaranteed to be in every NativeContentAd.
			((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
			((TextView) adView.getBodyView()).setText(ad.getBody());
			((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
			((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());

			// Only the first image is shown; with no images the image view keeps what the layout
			// gave it.
			List<NativeAd.Image> images = ad.getImages();

			if (images.size() > 0) {
				((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
			}

			// Some aren't guaranteed, however, and should be checked.
			NativeAd.Image logoImage = ad.getLogo();

			if (logoImage == null) {
				adView.getLogoView().setVisibility(View.INVISIBLE);
			} else {
				((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
				adView.getLogoView().setVisibility(View.VISIBLE);
			}

			// Assign native ad object to the native view.
			adView.setNativeAd(ad);
		}

		/**
		 * The flags choose which native formats this loader accepts; each call builds a fresh
		 * loader with its own listener.
		 */
		private void loadNativeAds(boolean appInstall,boolean content) {
			AdLoader.Builder builder = new AdLoader.Builder(this,	"YOUR_NATIVE_AD_UNIT_ID");
			if(appInstall){
				builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
					@Override
					public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
						// Inflated without a parent, then swapped in as the placeholder's only
						// child.
						NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
						populateAppInstallAd(ad, adView);
						adPlaceholder.removeAllViews();
						adPlaceholder.addView(adView);
					}
				});
			}

			if(content){
				builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
					@Override
					public void onContentAdLoaded(NativeContentAd ad) {
						// Looks up the same placeholder frame by id instead of using the field.
						FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
						NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
						populateContentAd(ad, adView);
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					}
				});
			}

			adLoader = builder.withAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// The placeholder becomes visible only after a request succeeds.
					adPlaceholder.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// Closing an ad requests another one with the same loader and formats.
					adLoader.loadAd(new AdRequest.Builder().build());
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

					// Hidden while the next attempt runs, so an empty frame takes no space.
					adPlaceholder.setVisibility(View.GONE);
					// Without a network, app-install ads are retried and adFailCount stays the
					// same, so the rotation resumes where it was.
					if(!isNetworkAvailable()){
						loadNativeAds(true,false);
					}else{
						// Traced with network: 0 tries content and goes to 1, 1 tries app-install
						// and goes to 2, 2 tries content and goes to 3, 3 tries app-install and
						// goes to 4, and 4 switches to the banner.
						if(adFailCount==0 || adFailCount==2){
							loadNativeAds(false,true);
							adFailCount++;
						}else if(adFailCount==1 || adFailCount==3){
							loadNativeAds(true,false);
							adFailCount++;
						}else if(adFailCount==4){
							// adFailCount stays at 4 here; from now on the banner listener
							// advances it.
							loadBannerAd();
						}
					}

				}
			}).build();

			adLoader.loadAd(new AdRequest.Builder().build());
		}

		private void loadBannerAd(){
			// Inflated without a parent; it is added to the placeholder only once it has loaded.
			adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();

					// Closing the banner loads a new one into the same view.
					adView.loadAd(new AdRequest.Builder().build());
				}

				@Override
				public void onAdFailedToLoad(int arg0) {
					super.onAdFailedToLoad(arg0);
					// Entered with 4: the first failure retries the banner and moves to 5, and a
					// second failure resets to 0 and restarts native app-install requests.
					if(adFailCount==5){
						adFailCount=0;
						loadNativeAds(true,false);
					}else{
						adView.loadAd(new AdRequest.Builder().build());
						adFailCount++;
					}

				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// A loaded banner replaces whatever native ad was in the placeholder.
					FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
					frameLayout.removeAllViews();
					frameLayout.addView(adView);
					frameLayout.setVisibility(View.VISIBLE);
				}
			});
		}
}
