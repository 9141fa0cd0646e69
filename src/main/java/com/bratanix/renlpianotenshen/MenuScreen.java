/*
 * Draws the main menu and turns touches into navigation. Each update first cancels any loading
 * dialog still showing, then acts on a pending songs request or a notification launch, and only
 * otherwise reads the touch batch. Touches on the main tiles start activities, switch scenes or
 * open a mode dialog. While dialogOpen is set, the same method checks touches against the dialog's
 * close and option boxes instead, and render draws the dialog from that flag. The online result
 * from the constructor fixes where the close tile is drawn and hit-tested for the scene's
 * lifetime.
 */
package com.bratanix.renlpianotenshen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.impl.GameHost;
import com.game.framework.impl.PlayerActivity;
import com.game.framework.input.TouchEvent;

import java.util.List;
import java.util.Random;

public class MenuScreen extends GameScene {

	GameHost host;
	Activity activity;
	boolean fromNotification;
	boolean dialogOpen;
	boolean online;
	boolean paused;

	public static boolean firstLaunch, inGame;

	public static boolean songsPending = false;

	/**
	 * The engine is cast to both GameHost and Activity, so it must be both. Each new menu sets the
	 * shared static firstLaunch flag back to true.
	 */
	public MenuScreen(GameEngine engine_i) {
		super(engine_i);
		host = (GameHost) engine_i;
		activity = (Activity) engine_i;
		fromNotification = false;
		dialogOpen = false;
		online = isOnline();
		firstLaunch = true;
		paused = false;
	}

	@Override
	public void update(float deltaTime_i) {
		if (AssetLoadScreen.loadingDialog != null && AssetLoadScreen.loadingDialog.isShowing())
			AssetLoadScreen.loadingDialog.cancel();

		// Both static flags are set outside this scene, and each is cleared once its launch is
		// made, so the next frame falls through to touch handling. On a frame that launches, this
		// scene handles no touches.
		if (songsPending) {
			activity.startActivityForResult(new Intent(activity, GameSongs.class), 1);
			songsPending = false;
		} else if (AndroidBandGame.gameMode) {
			AndroidBandGame.gameMode = false;
			Intent intent = new Intent(activity, GameSongs.class);
			intent.putExtra("fromNoti", "");
			activity.startActivityForResult(intent, 1);
		} else {
			handleTouches(engine.getInput().getTouchEvents(), deltaTime_i);
		}
	}

	/**
	 * Events are read in batch order. A launch or scene switch does not end the loop, so later
	 * events in the same batch are still tested.
	 */
	private void handleTouches(List<TouchEvent> touches_i, float deltaTime_i) {
		int len = touches_i.size();
		TouchEvent touch = null;
		for (int i = 0; i < len; i++) {
			try {
				touch = touches_i.get(i);
			} catch (Exception e) {
			}

			// The top row (y 90–350) splits into four columns at x 207/209, 427 and 597. The
			// bottom row starts just below y 350 (at y 380 or 413 on the left) and runs to 480. A
			// shared edge such as x 427 or 597 belongs to the left region only.
			if (!dialogOpen) {
				// Every region is tested on its own rather than as else-if, so a point inside two
				// boxes fires both. For example, (162, 420) lies in both the x 81–164 social box
				// and the x 160–278 box.
				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x >= 0 && touch.x <= 207) {
						if (touch.y >= 90 && touch.y <= 350) {
							AssetLoadScreen.loadMenuScreen(engine);
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x >= 209 && touch.x <= 427) {
						if (touch.y >= 90 && touch.y <= 350) {
							activity.startActivityForResult(new Intent(activity, GameSongs.class), 1);
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x > 427 && touch.x <= 597) {
						if (touch.y >= 90 && touch.y <= 350) {
							// The activity switch is posted to the UI thread, and finish ends this
							// activity after the slide transition is set.
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("NewApi")
								public void run() {
									activity.startActivity(new Intent(activity, GMSActivity.class));
									activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
									activity.finish();
								}
							});
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x > 597 && touch.x <= 800) {
						if (touch.y >= 90 && touch.y <= 350) {
							// Setting dialogOpen here sends later events of the same batch to the
							// dialog branch below, which handles the next one and then stops the
							// loop.
							dialogOpen = true;
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x >= 303 && touch.x <= 473) {
						if (touch.y > 350 && touch.y <= 480) {
							host.showOverlay(true);
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x > 473 && touch.x <= 643) {
						if (touch.y > 350 && touch.y <= 480) {
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("NewApi")
								public void run() {
									activity.startActivity(new Intent(activity, Preferences.class));
									activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
									activity.finish();
								}
							});
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x > 643 && touch.x <= 800) {
						if (touch.y > 350 && touch.y <= 480) {
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("NewApi")
								public void run() {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:ExampleStudio")));
								}
							});
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x >= 160 && touch.x <= 278) {
						if (touch.y >= 380 && touch.y <= 480) {
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("NewApi")
								public void run() {
									Random ran = new Random();
									if (ran.nextInt(2) == 1) {
										activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
									} else {
										activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
									}
								}
							});
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x >= 0 && touch.x <= 81) {
						if (touch.y >= 413 && touch.y <= 480) {
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("NewApi")
								public void run() {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com")));
								}
							});
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x > 81 && touch.x <= 164) {
						if (touch.y >= 413 && touch.y <= 480) {
							activity.runOnUiThread(new Runnable() {
								@SuppressLint("NewApi")
								public void run() {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com")));
								}
							});
						}
					}
				}
			} else {
				// This box matches the close tile drawn at (643, 75), or at (643, 95) when online.
				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x >= 643 && touch.x <= 743) {
						if (touch.y >= (online ? 95 : 75) && touch.y <= (online ? 195 : 175)) {
							dialogOpen = false;
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x >= 180 && touch.x <= 380) {
						if (touch.y >= 180 && touch.y <= 380) {
							// The left option sets inGame to true before prepareGame and leaves
							// through the songs activity. The right option sets it to false and
							// loads the songs scene inside the engine instead. Both clear
							// dialogOpen, so the plain menu shows on return.
							inGame = true;
							host.prepareGame();
							activity.startActivityForResult(new Intent(activity, GameSongs.class), 1);
							dialogOpen = false;
						}
					}
				}

				if (touch.type == TouchEvent.TOUCH_DOWN) {
					if (touch.x >= 420 && touch.x <= 620) {
						if (touch.y >= 180 && touch.y <= 380) {
							inGame = false;
							host.prepareGame();
							AssetLoadScreen.loadSongsScreen(engine);
							dialogOpen = false;
						}
					}
				}
				// while the dialog is open only the first event is handled
				break;
			}

		}

	}

	@Override
	public void render(float deltaTime_i) {
		Canvas g = engine.getGraphics();

		g.drawImage(SoundBank.menuBackground, 0, 0);

		g.drawText(PlayerActivity.startLabel, 20, 175, 50, Color.WHITE);
		g.drawText(PlayerActivity.songsLabel, 225, 175, 50, Color.WHITE);
		g.drawText(PlayerActivity.gamesLabel, 466, 175, 46, Color.WHITE);

		g.drawText(PlayerActivity.modeLabel, 623, 170, 33, Color.WHITE);

		g.drawRotatedText(PlayerActivity.overlayLabel, -22, 300, 435, 25, Color.WHITE);
		g.drawRotatedText(PlayerActivity.settingsLabel, -22, 485, 415, 25, Color.WHITE);
		g.drawRotatedText(PlayerActivity.moreAppsLabel, -22, 659, 416, 25, Color.WHITE);

		// The dialog is drawn last so it covers the menu labels. The white rectangle is 5 pixels
		// larger than the black one on each side, which leaves a white border.
		if (dialogOpen) {
			g.fillRect(130, 95, 540, 335, Color.WHITE);
			g.fillRect(135, 100, 530, 325, Color.BLACK);

			g.drawTitleText(PlayerActivity.modeLabel, 205, 170, 27, Color.WHITE);

			g.drawImage(SoundBank.optionFrame, 180, 180);
			g.drawImage(SoundBank.leftOptionIcon, 220, 220);

			g.drawTitleText(PlayerActivity.altModeLabel, 455, 170, 27, Color.WHITE);

			g.drawImage(SoundBank.optionFrame, 420, 180);
			g.drawImage(SoundBank.rightOptionIcon, 467, 225);

			if (online)
				g.drawImage(SoundBank.closeButton, 643, 95);
			else
				g.drawImage(SoundBank.closeButton, 643, 75);
		}
	}

	/**
	 * Connectivity is checked only once, in the constructor. The result only decides where the
	 * close tile is drawn and where its box is.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		PianoGameScene2.resetAll();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}
}
