/*
 * Shows a screen that links the player's locally stored piano progress to the online games
 * service, with an ad slot and an interstitial. onCreate builds the views, computes the displayed
 * score, starts ad loading and reads the achievement flags. It then calls onSignInSucceeded or
 * onSignInFailed to set the sign-in bars. On success, uploadProgress unlocks achievements and
 * submits scores, each read through getters from the same encrypted preference store. The native
 * and banner ad listeners share adFailureCount, which moves the slot through alternating ad types
 * on each failure.
 */
package com.bratanix.renlpianotenshen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdLoader.Builder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

/**
 * The base game activity calls onSignInSucceeded and onSignInFailed, and every clickable view on
 * the screen routes through the single onClick.
 */
public class GMSActivity extends BaseGameActivity implements OnClickListener {
	ImageButton backButton;
	RelativeLayout parentLayout;

	/**
	 * Counts ad load failures across the native and banner listeners. Values 0 to 3 alternate
	 * between native formats, 4 switches to a banner, and 5 hands control back to natives.
	 */
	int adFailureCount;
	/**
	 * Each score getter reassigns this with a fresh store, while loadAchievementFlags uses its own
	 * local instead.
	 */
	EncryptedPrefs prefs;
	Button leaderboardsButton, achievementsButton;
	private InterstitialAd interstitialAd;
	Resources resources;
	TextView highScoreText, helloText;
	/**
	 * Read once in onCreate and used by uploadProgress. Each flag stays false unless its stored
	 * text parses as true.
	 */
	private boolean survivorUnlocked, fastFingersUnlocked, heroUnlocked,
			veteranUnlocked, kingUnlocked;
	LinearLayout signInBar, signOutBar;

	/**
	 * gamesRequestCode tags the leaderboard and achievement screens that are started for a result.
	 */
	final int resolveRequestCode = 5000, gamesRequestCode = 5001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Title removal has to be requested before setContentView or the platform throws, so it
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gms);
		resources = getResources();

		leaderboardsButton = (Button) findViewById(R.id.leaderboards);
		achievementsButton = (Button) findViewById(R.id.achievements);
		backButton = (ImageButton) findViewById(R.id.back);
		// The back icon is the 142×89 region cut from the asset sheet at x 429, y 299.
		backButton.setImageDrawable(new BitmapDrawable(getResources(),
				loadAssetBitmap("items2.png", 429, 299, 142, 89)));
		highScoreText = (TextView) findViewById(R.id.highScore);

		// The displayed and submitted high score is the sum of the two lesson counters, for
		// example 120 and 80 give 200.
		highScore = LessonsSongs.totalHits(this)
				+ LessonsSongs.correctHits(this);

		highScoreText.setText(ScoreFormatter.formatNumber(highScore));

		ImageButton imageButton = (ImageButton) findViewById(R.id.iV);
		// nextInt(7) yields 0 to 6, which is stored as characterType 1 to 7 so the tap handler can
		// pick the matching store page.
		switch (new Random().nextInt(7)) {
		case 0:
			characterType = 1;
			imageButton.setImageResource(R.drawable.funny_talking_boy);
			break;
		case 1:
			characterType = 2;
			imageButton.setImageResource(R.drawable.funny_talking_girl);
			break;
		case 2:
			characterType = 3;
			imageButton.setImageResource(R.drawable.talking_cat_deluxe);
			break;
		case 3:
			characterType = 4;
			imageButton.setImageResource(R.drawable.talking_monkey_deluxe);
			break;
		case 4:
			characterType = 5;
			imageButton.setImageResource(R.drawable.talking_parrot_deluxe);
			break;
		case 5:
			characterType = 6;
			imageButton.setImageResource(R.drawable.amazing_girl);
			break;
		case 6:
			characterType = 7;
			imageButton.setImageResource(R.drawable.amazing_boy);
			break;
		}

		helloText = (TextView) findViewById(R.id.hello);
		findViewById(R.id.sign_in_button).setOnClickListener(this);
		findViewById(R.id.sign_out_button).setOnClickListener(this);

		parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
		// The background is the 480×800 region taken from the top-left corner of the sheet.
		parentLayout
				.setBackgroundDrawable(new BitmapDrawable(getResources(),
						loadAssetBitmap("items1.png", 0, 0, 480, 800)));
		imageButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		leaderboardsButton.setOnClickListener(this);
		achievementsButton.setOnClickListener(this);

		signInBar = (LinearLayout) findViewById(R.id.sign_in_bar);
		signOutBar = (LinearLayout) findViewById(R.id.sign_out_bar);

		// Reset before the first native load because the failure listener branches on this count.
		adFailureCount = 0;
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		// Starts with an app-install native ad. Failures escalate through the listener built in
		// loadNativeAds.
		loadNativeAds(true, false);
		// The interstitial is only requested here. showInterstitial displays it later from
		// onResume, and only if it has finished loading.
		InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd = interstitial;
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);

		// The flags must be loaded before the sign-in branch, because onSignInSucceeded uploads
		// them straight away.
		loadAchievementFlags();
		// Runs after the bars and hello text are found, since both callbacks change them.
		if (isSignedIn()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Keep-screen-on defaults to true when the preference has never been set.
		boolean keepOn = prefs.getBoolean("prefKeepScreenOn", true);
		if (keepOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}

	/**
	 * Decodes the whole asset, then crops a w×h rectangle starting at (srcx, srcy). Returns null
	 * when the asset cannot be opened. The rectangle must lie inside the decoded image, or
	 * createBitmap throws.
	 */
	private Bitmap loadAssetBitmap(String fileName, int srcx, int srcy, int w,
			int h) {
		Bitmap bitmap = null;
		AssetManager assets = getAssets();
		InputStream is = null;
		try {
			is = assets.open(fileName);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			bitmap = Bitmap.createBitmap(bitmap, srcx, srcy, w, h, null, false);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Does nothing until the interstitial reports loaded, so an early call is skipped without any
	 * message.
	 */
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded())
			interstitialAd.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, including the first one after onCreate, offers the interstitial.
		showInterstitial();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The two game buttons and the back button are matched by reference, and the character
		// image and sign-in/out buttons by id.
		if (v == leaderboardsButton) {

			// The game screens need a connected client, so when signed out an alert is shown
			// instead.
			if (isSignedIn()) {
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
						gamesRequestCode);
			} else {
				showAlert(getString(R.string.leaderboards_not_available));

			}
		} else if (v == achievementsButton) {
			if (isSignedIn()) {
				startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),
						gamesRequestCode);
			} else {
				showAlert(getString(R.string.achievements_not_available));

			}
		} else if (v.getId() == R.id.iV) {

			// The initial value covers any characterType outside 1 to 7.
			String packageName = "com.mobobi.realtalkingcat";
			switch (characterType) {
			case 1:
				packageName = "com.mobobi.realtalkingcat";
				break;
			case 2:
				packageName = "com.mobobi.talkingsanta";
				break;
			case 3:
				packageName = "com.example.tarocards";
				break;
			case 4:
				packageName = "com.mobobi.dancingtalkingelephants";
				break;
			case 5:
				packageName = "com.mobobi.realtalkingmonkey";
				break;
			case 6:
				packageName = "com.mobobi.realtalkingcat";
				break;
			case 7:
				packageName = "com.nojoke.truecallerplussmstalker";
				break;
			}

			// Opens the chosen package's store listing through whichever app handles the view
			// intent.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ packageName)));
		} else if (v.getId() == R.id.sign_in_button) {
			beginUserInitiatedSignIn();
		} else if (v.getId() == R.id.sign_out_button) {
			// After signOut, the same UI reset as onSignInFailed is applied directly here.
			signOut();
			helloText.setText(getString(R.string.signed_out_greeting));
			signInBar.setVisibility(View.VISIBLE);
			signOutBar.setVisibility(View.GONE);
		} else if (v == backButton) {
			// Returns to the main game screen with a slide-right transition, then finishes this
			// screen so it does not stay on the back stack.
			startActivity(new Intent(GMSActivity.this, AndroidBandGame.class));
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
		}
	}

	@Override
	public void onSignInFailed() {
		helloText.setText(getString(R.string.signed_out_greeting));
		signInBar.setVisibility(View.VISIBLE);
		signOutBar.setVisibility(View.GONE);
	}

	@Override
	public void onSignInSucceeded() {
		signInBar.setVisibility(View.GONE);
		signOutBar.setVisibility(View.VISIBLE);
		// A null current player gives a greeting with an empty name.
		Player player = Games.Players.getCurrentPlayer(getApiClient());
		String displayName;
		if (player == null) {
			displayName = "";
		} else {
			displayName = player.getDisplayName();
		}
		helloText.setText("Hello, " + displayName);
		// Uploads on every successful sign-in, including the one triggered from onCreate when the
		// player is already signed in.
		uploadProgress();
		Toast.makeText(this, getString(R.string.your_progress_will_be_uploaded),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Any exception from the store keeps the flags read so far and leaves the rest false.
	 * parseBoolean turns null, or any text other than "true", into false.
	 */
	void loadAchievementFlags() {
		try {
			EncryptedPrefs prefs = new EncryptedPrefs(
					getApplicationContext(), "besiPreferences", "YOUR_PREFS_SECRET_KEY",
					true);
			survivorUnlocked = Boolean.parseBoolean(prefs.get("survivor"));
			fastFingersUnlocked = Boolean.parseBoolean(prefs
					.get("fastfingers"));
			heroUnlocked = Boolean.parseBoolean(prefs.get("isHero"));
			veteranUnlocked = Boolean.parseBoolean(prefs.get("isVeteran"));
			kingUnlocked = Boolean.parseBoolean(prefs.get("isKing"));
		} catch (Exception e) {
		}
	}

	/**
	 * Unlocks only the achievements whose flag is set, then submits the overall, learning,
	 * game-total and missed-hit scores plus one score per song.
	 */
	void uploadProgress() {
		if (survivorUnlocked) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_survivor));
		}
		if (fastFingersUnlocked) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_fast_fingers));
		}
		if (heroUnlocked) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_hero));
		}
		if (veteranUnlocked) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_veteran));
		}
		if (kingUnlocked) {
			Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_king));
		}

		// The overall score is the sum computed in onCreate, not a fresh read from storage.
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_high_score), highScore);
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_learn_high_score),
				getCorrectHits());
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_game_high_score),
				getTotalSongScore());
		// Missed hits can be -1 when nothing is stored, or 0 when reading fails.
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_missed_hits),
				getMissedHits());
		// Song leaderboards are matched to songTitles by position 0 to 38. Reordering the array or
		// its leaderboard ids mismatches them, and the array must hold at least 39 entries.
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_ode_to_joy),
				getStoredScore(GameSongs.songTitles[0]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_fur_elise__beethoven),
				getStoredScore(GameSongs.songTitles[1]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_jingle_bells),
				getStoredScore(GameSongs.songTitles[2]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_twinkle_twinkle_little_star),
				getStoredScore(GameSongs.songTitles[3]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_if_i_were_a_boy__beyonce),
				getStoredScore(GameSongs.songTitles[4]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_my_heart_will_go_on__celine_dion),
				getStoredScore(GameSongs.songTitles[5]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_silent_night__josef_mohr),
				getStoredScore(GameSongs.songTitles[6]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_careless_whisper),
				getStoredScore(GameSongs.songTitles[7]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_happy_birthday),
				getStoredScore(GameSongs.songTitles[8]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_brother_john),
				getStoredScore(GameSongs.songTitles[9]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_we_wish_you_a_merry_christmas),
				getStoredScore(GameSongs.songTitles[10]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_mexican_hat_dance),
				getStoredScore(GameSongs.songTitles[11]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_all_of_me__john_legend),
				getStoredScore(GameSongs.songTitles[12]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_minuet__boccherini),
				getStoredScore(GameSongs.songTitles[13]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_spring__vivaldi),
				getStoredScore(GameSongs.songTitles[14]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_aura_lee),
				getStoredScore(GameSongs.songTitles[15]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_la_bamba),
				getStoredScore(GameSongs.songTitles[16]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_waka_waka__shakira),
				getStoredScore(GameSongs.songTitles[17]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_see_you_again__wiz_khalifa_ft_charlie_puth),
				getStoredScore(GameSongs.songTitles[18]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_my_fifth),
				getStoredScore(GameSongs.songTitles[19]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_numb__linking_park),
				getStoredScore(GameSongs.songTitles[20]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_la_la_la__naughty_boy_ft_smith),
				getStoredScore(GameSongs.songTitles[21]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_what_a_wonderful_world),
				getStoredScore(GameSongs.songTitles[22]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_and_i_love_her__the_beatles),
				getStoredScore(GameSongs.songTitles[23]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_auld_lang_syne),
				getStoredScore(GameSongs.songTitles[24]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_ave_maria),
				getStoredScore(GameSongs.songTitles[25]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_away_in_a_manger),
				getStoredScore(GameSongs.songTitles[26]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_broken_angel__arash_ft_helena),
				getStoredScore(GameSongs.songTitles[27]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_cant_help_falling_in_love_with_you),
				getStoredScore(GameSongs.songTitles[28]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_good_king),
				getStoredScore(GameSongs.songTitles[29]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_every_breath_you_take__the_police),
				getStoredScore(GameSongs.songTitles[30]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_youre_beautiful__james_blunt),
				getStoredScore(GameSongs.songTitles[31]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_santa_claus_is_coming_to_town),
				getStoredScore(GameSongs.songTitles[32]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_faded__alan_walker),
				getStoredScore(GameSongs.songTitles[33]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_happy__pharell_williams),
				getStoredScore(GameSongs.songTitles[34]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_harry_porter__theme_song),
				getStoredScore(GameSongs.songTitles[35]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_hickory_dickory_dock),
				getStoredScore(GameSongs.songTitles[36]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_in_the_hall_of_the_mountain_king),
				getStoredScore(GameSongs.songTitles[37]));
		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_let_her_go__passenger),
				getStoredScore(GameSongs.songTitles[38]));
	}

	/**
	 * Set once in onCreate and reused by uploadProgress.
	 */
	int highScore = 0;
	int unusedCounter = 0;

	/**
	 * Holds 1 to 7 after onCreate and selects the store package in onClick.
	 */
	int characterType = 1;
	/**
	 * Each loadNativeAds call replaces this loader, and onAdClosed reloads whichever loader is
	 * current.
	 */
	AdLoader adLoader;
	AdView adView;
	FrameLayout adPlaceholder;

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back jumps to the main screen unless the activity was launched with the isFrmLst extra,
		// and it always finishes this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (!getIntent().hasExtra("isFrmLst")) {
					// The target is looked up by name. A missing class only prints a trace, and
					// the activity still finishes.
					startActivity(new Intent(GMSActivity.this, Class
							.forName("com.bratanix.renlpianotenshen.AndroidBandGame")));
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);	
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Parses the stored text for key. Any failure, including a non-numeric value, gives 0.
	 */
	public int getStoredScore(String key) {
		int score = 0;
		try {
			prefs = new EncryptedPrefs(getApplicationContext(),
					"besiPreferences", "YOUR_PREFS_SECRET_KEY", true);
			score = Integer.parseInt(prefs.get(key));
		} catch (Exception e) {
		}

		return score;
	}

	/**
	 * Reads prefCorrectHits, and any failure gives 0.
	 */
	private int getCorrectHits() {

		int correctHits = 0;
		try {
			prefs = new EncryptedPrefs(getApplicationContext(),
					"besiPreferences", "YOUR_PREFS_SECRET_KEY", true);
			correctHits = Integer.parseInt(prefs.get("prefCorrectHits"));
		} catch (Exception e) {
		}
		return correctHits;
	}

	/**
	 * Sums the stored score of every song title in array order.
	 */
	public int getTotalSongScore() {
		int songScore = 0;
		try {
			prefs = new EncryptedPrefs(getApplicationContext(),
					"besiPreferences", "YOUR_PREFS_SECRET_KEY", true);
			// A missing song score reads "0". One unparsable score throws and stops the loop, so
			// the total keeps only the scores added before it.
			for (int i = 0; i < GameSongs.songTitles.length; i++) {
				songScore += Integer.parseInt(prefs
						.get(GameSongs.songTitles[i]));
			}
		} catch (Exception e) {
		}

		return songScore;
	}

	/**
	 * Returns -1 when the key is absent or empty and the parsed value otherwise. It returns 0 if
	 * opening the store or parsing throws.
	 */
	private int getMissedHits() {
		int missedHits = 0;
		try {
			prefs = new EncryptedPrefs(getApplicationContext(),
					"besiPreferences", "YOUR_PREFS_SECRET_KEY", true);
			String prefMissed = prefs.get("prefMissedHits");
			if (prefMissed != null && !prefMissed.equals(""))
				missedHits = Integer.parseInt(prefMissed);
			else
				missedHits = -1;
		} catch (Exception e) {
		}
		return missedHits;
	}

	/**
	 * A network that is still connecting counts as available, so this can be true before traffic
	 * can flow.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return (info != null && info.isConnectedOrConnecting());
	}

	/**
	 * Each asset view is registered before it is read back and filled. setNativeAd comes last so
	 * the ad is bound to the fully populated view.
	 */
	private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView1) {

		adView1.setHeadlineView(adView1.findViewById(R.id.appinstall_headline));
		adView1.setBodyView(adView1.findViewById(R.id.appinstall_body));
		adView1.setCallToActionView(adView1
				.findViewById(R.id.appinstall_call_to_action));
		adView1.setIconView(adView1.findViewById(R.id.appinstall_app_icon));
		adView1.setPriceView(adView1.findViewById(R.id.appinstall_price));
		adView1.setStarRatingView(adView1.findViewById(R.id.appinstall_stars));
		adView1.setStoreView(adView1.findViewById(R.id.appinstall_store));

		((TextView) adView1.getHeadlineView()).setText(nativeAppInstallAd
				.getHeadline());
		((TextView) adView1.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView1.getCallToActionView()).setText(nativeAppInstallAd
				.getCallToAction());
		((ImageView) adView1.getIconView()).setImageDrawable(nativeAppInstallAd
				.getIcon().getDrawable());
		((Button) adView1.getCallToActionView())
				.setBackgroundColor(Color.parseColor("#70e2fe"));

		// Missing optional assets become INVISIBLE rather than GONE, so the layout keeps their
		// space.
		if (nativeAppInstallAd.getPrice() == null) {
			adView1.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView1.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView1.getPriceView())
					.setText(nativeAppInstallAd.getPrice());
		}

		if (nativeAppInstallAd.getStore() == null) {
			adView1.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView1.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView1.getStoreView())
					.setText(nativeAppInstallAd.getStore());
		}

		if (nativeAppInstallAd.getStarRating() == null) {
			adView1.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView1.getStarRatingView())
					.setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView1.getStarRatingView().setVisibility(View.VISIBLE);
		}

		adView1.setNativeAd(nativeAppInstallAd);
	}

	private void populateContentAd(NativeContentAd nativeContentAd,
			NativeContentAdView adView1) {

		adView1.setHeadlineView(adView1.findViewById(R.id.contentad_headline));
		adView1.setImageView(adView1.findViewById(R.id.contentad_image));
		adView1.setBodyView(adView1.findViewById(R.id.contentad_body));
		adView1.setCallToActionView(adView1.findViewById(R.id.contentad_call_to_action));
		adView1.setLogoView(adView1.findViewById(R.id.contentad_logo));
		adView1.setAdvertiserView(adView1.findViewById(R.id.contentad_advertiser));

		((TextView) adView1.getHeadlineView()).setText(nativeContentAd
				.getHeadline());
		((TextView) adView1.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView1.getCallToActionView()).setText(nativeContentAd
				.getCallToAction());
		((TextView) adView1.getAdvertiserView()).setText(nativeContentAd
				.getAdvertiser());

		// Only the first image is shown. An empty list leaves the image view as it was inflated.
		List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd
				.getImages();

		if (images.size() > 0) {
			((ImageView) adView1.getImageView()).setImageDrawable(images.get(0)
					.getDrawable());
		}

		com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd
				.getLogo();

		// The logo is optional, and its view is hidden when none is supplied.
		if (logoImage == null) {
			adView1.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView1.getLogoView()).setImageDrawable(logoImage
					.getDrawable());
			adView1.getLogoView().setVisibility(View.VISIBLE);
		}

		adView1.setNativeAd(nativeContentAd);
	}

	/**
	 * The flags choose which native format the loader accepts, and the callers here always pass
	 * exactly one as true. Each call builds a new loader and sends one request.
	 */
	private void loadNativeAds(boolean appInstall, boolean contentAd) {

		// Create AdLoader.Builder, passing in the Activity context and
		// the AdMob ad unit ID.
		Builder builder = new Builder(this,
				"YOUR_NATIVE_AD_UNIT_ID");

		// Specify the types of ads to request.
		if (appInstall)
			builder.forAppInstallAd(new OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(
						NativeAppInstallAd appInstallAd) {

					// Inflated without a parent, then added to the placeholder after population,
					// replacing any earlier ad.
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);

					// Assets are populated by calling methods on the adView,
					// referencing the assets provided by the NativeAppInstallAd.
					populateAppInstallAd(appInstallAd, adView);
					// Replace the content of the placeholder with the ad view.
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(adView);
				}
			});
		if (contentAd) {
			builder.forContentAd(new OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd nativeContentAd) {
					// Show the content ad.
					FrameLayout mediaView = (FrameLayout) findViewById(R.id.fl_adplaceholder);
					// Looks up the placeholder again by the same id that adPlaceholder already
					// holds.
					NativeContentAdView contentView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);

					populateContentAd(nativeContentAd, contentView);

					mediaView.removeAllViews();
					mediaView.addView(contentView);
				}
			});
		}

		adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The placeholder is shown only once an ad arrives, and it is hidden again on
				// failure.
				adPlaceholder.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Requests a fresh ad through the current loader when the ad is closed.
				adLoader.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adPlaceholder.setVisibility(View.GONE);
				// When offline, a failure retries an app-install ad straight away without
				// advancing the count.
				if (!isNetworkAvailable()) {
					loadNativeAds(true, false);
				} else {
					// Alternate ad types on failure, falling back to a banner.
					if (adFailureCount == 0 || adFailureCount == 2) {
						loadNativeAds(false, true);
						adFailureCount++;
					} else if (adFailureCount == 1 || adFailureCount == 3) {
						loadNativeAds(true, false);
						adFailureCount++;
					} else if (adFailureCount == 4) {
						loadBannerAd();
					}
				}
			}

		}).build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Once loaded, the banner replaces any native ad in the same placeholder.
	 */
	private void loadBannerAd() {
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// this will load when user closes the ad.
				adView.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Starting from 4, the first banner failure retries and raises the count to 5. The
				// next failure resets it to 0 and returns to app-install natives.
				if (adFailureCount == 5) {
					adFailureCount = 0;
					loadNativeAds(true, false);
				} else {
					adView.loadAd(new AdRequest.Builder().build());
					adFailureCount++;
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Removes any native view before adding the banner.
				FrameLayout mediaView = (FrameLayout) findViewById(R.id.fl_adplaceholder);
				mediaView.removeAllViews();
				mediaView.addView(adView);
				mediaView.setVisibility(View.VISIBLE);
			}

		});
	}

}
