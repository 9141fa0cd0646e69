/*
 * Loads images, sounds and MIDI tracks into the static fields of SoundBank in groups, and then
 * switches the engine to the scene that uses each group. Each group has its own static flag, so it
 * is read from storage only on its first request. The scene's update pass loads the base group and
 * moves on to MenuScreen; the static loaders are called later with the engine to load further
 * groups on demand. While a group loads, a ProgressDialog is shown and dismissed by runnables
 * posted to the activity's UI thread, while the loading runs on the calling thread. Every static
 * loader except loadNoteSounds reads textureLoader, which only update sets, so an instance must be
 * built and updated once first.
 */
package com.bratanix.renlpianotenshen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import com.game.framework.Canvas;
import com.game.framework.GameEngine;
import com.game.framework.GameScene;
import com.game.framework.impl.GameHost;

/**
 * A GameScene whose render and lifecycle callbacks do nothing; all of its work happens in update.
 * Most of its state is static so the static loaders can reach it without an instance, and that
 * state outlives any one instance.
 */
public class AssetLoadScreen
  extends GameScene
{
  /**
   * Holds the engine cast to Activity. The constructor and every static screen loader reassign it,
   * and the dialog runnables read it at run time to build the dialog and fetch its strings.
   */
  static Activity activity;
  /**
   * Shared by loadLessonScreen and loadLevelLessonScreen, so once either has loaded the book
   * images the other skips straight to its level check.
   */
  static boolean bookLoaded;
  /**
   * Guard for loadMenuScreen's four button images.
   */
  static boolean menuLoaded;
  /**
   * Per instance, unlike the rest of the state. It is set from the stored isFirstTime preference
   * in the constructor and read only by update's two dialog runnables.
   */
  boolean firstRun = false;
  /**
   * Guards update's base group. It is written on the UI thread by the dismiss runnable and on the
   * game thread after setAliases, and it is read only by update.
   */
  static boolean imagesLoaded;
  /**
   * Shared by loadNoteCountScreen and loadIntervalScreen, which load the same files into the same
   * fields; after either has run, both only switch scenes.
   */
  static boolean intervalLoaded;
  /**
   * Holds the dialog from the most recent show by any loader. Nothing here sets it back to null,
   * so the null checks before each dismiss only matter until the first dialog has been shown.
   */
  public static ProgressDialog loadingDialog;
  /**
   * Guard for loadDiscScreen; its null-guarded fields can also be filled by the lesson loaders.
   */
  static boolean discLoaded;
  /**
   * The engine's graphics, assigned at the top of every update and used by the static loaders for
   * loadImage. update must have run at least once before any of those loaders is called, or this
   * is still null.
   */
  static Canvas textureLoader;
  static boolean midiLoaded;
  static boolean staffLoaded;
  /**
   * Shared by loadFingerWarmupScreen and loadHandWarmupScreen, so the warm-up images are loaded
   * once for both.
   */
  static boolean warmupLoaded;
  /**
   * The engine cast to GameHost. Only the constructor assigns it, and only loadLessonScreen reads
   * it, through loadLevel.
   */
  static GameHost game;
  
  /**
   * The engine is cast to both GameHost and Activity, so it must be both or a ClassCastException
   * is thrown. The constructor clears all eight static flags, so after a new instance is built
   * every group loads again on its next request. SoundBank fields that the loaders protect with a
   * null test keep their earlier values and are not reloaded.
   */
  public AssetLoadScreen(GameEngine paramGameEngine)
  {
    super(paramGameEngine);
    game = (GameHost)paramGameEngine;
    midiLoaded = false;
    discLoaded = false;
    menuLoaded = false;
    warmupLoaded = false;
    intervalLoaded = false;
    staffLoaded = false;
    bookLoaded = false;
    imagesLoaded = false;
    
    activity = (Activity)paramGameEngine;
    
    // Remember whether this is the very first launch; the flag is cleared right away
    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isFirstTime", true))
    {
      firstRun = true;
      // commit stores the value synchronously. On every later launch getBoolean finds false, so
      // firstRun stays false and update shows the dialog unless gameMode is set.
      PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isFirstTime", false).commit();
    }
    else
    {
      firstRun = false;
    }}
  
  /**
   * Draws nothing; while update loads, the ProgressDialog over the activity is the only visible
   * feedback.
   */
  @Override
  public void render(float deltaSeconds)
  {
  }
  
  /**
   * No lifecycle work in this or the next two callbacks: the scene owns no resources, since
   * everything it loads is stored in SoundBank.
   */
  @Override
  public void onPause()
  {
  }
  
  @Override
  public void onResume()
  {
  }
  
  @Override
  public void onDestroy()
  {
  }
  
  /**
   * Runs the base load on the first pass after construction and hands control to MenuScreen on
   * every pass, so the scene normally lives for a single update. Loading happens synchronously on
   * the thread that calls update. The dialog's show and dismiss are posted to the UI thread and
   * run whenever that thread gets to them.
   */
  @Override
  public void update(float deltaSeconds)
  {
    // Refreshed on every pass, before the flag test, so the static loaders use this engine's
    // graphics even when the base images were loaded earlier.
    textureLoader = this.engine.getGraphics();
    if (!imagesLoaded)
    {
      // No loading dialog on the first launch
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if ((!AndroidBandGame.gameMode) && (!AssetLoadScreen.this.firstRun))
          {
            // Indeterminate dialog (last argument true) with the loading_app title and please_wait
            // message. Its result replaces whatever loadingDialog held before.
            AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.loading_app), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
            // Cancelable lets the user close the dialog with Back. That only hides it; the loads
            // on the calling thread carry on to the end regardless.
            AssetLoadScreen.loadingDialog.setCancelable(true);
          }
        }
      });
      // Every image in this class uses ARGB4444: 4 bits per channel, 2 bytes per pixel, half of
      // ARGB8888. A 256 by 256 image therefore takes 131072 bytes instead of 262144. None of the
      // images in this group has a null test, so each one is replaced whenever imagesLoaded is
      // false.
      SoundBank.whiteRounded = textureLoader.loadImage("white_rounded.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.freestyleButton = textureLoader.loadImage("freestyle.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.magicKey = textureLoader.loadImage("magic_key.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.progressImage = textureLoader.loadImage("progress.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.deleteButton = textureLoader.loadImage("delete.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.scoreBackground = textureLoader.loadImage("score_bg.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.loveIcon = textureLoader.loadImage("love.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.likeIcon = textureLoader.loadImage("like.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.happyIcon = textureLoader.loadImage("happy.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.sadIcon = textureLoader.loadImage("sad.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.restartIcon = textureLoader.loadImage("restart.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.songPlayIcon = textureLoader.loadImage("song_play.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.shareIcon = textureLoader.loadImage("share.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.mainMenuBackground = textureLoader.loadImage("main_menu_bg.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.bluePanel = textureLoader.loadImage("blue_panel.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.blackMenuBackground = textureLoader.loadImage("black_menu_bg.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.speedSeeker = textureLoader.loadImage("speed_seeker.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.perfectImage = textureLoader.loadImage("perfect.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.goodImage = textureLoader.loadImage("good.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.leftHand1 = textureLoader.loadImage("lefthand1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHand1 = textureLoader.loadImage("righthand1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.leftHand2 = textureLoader.loadImage("lefthand2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHand2 = textureLoader.loadImage("righthand2.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.noteImage = textureLoader.loadImage("note.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.recAnimOne = textureLoader.loadImage("rec_anim_one.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.recAnimTwo = textureLoader.loadImage("rec_anim_two.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.recImage = textureLoader.loadImage("rec.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.pianoTopPanel = textureLoader.loadImage("piano_top_panel.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.pianoScroller = textureLoader.loadImage("piano_scroller.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.c1Piano = textureLoader.loadImage("c1piano.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.c2Piano = textureLoader.loadImage("c2piano.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.c3Piano = textureLoader.loadImage("c3piano.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.c4Piano = textureLoader.loadImage("c4piano.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.c5Piano = textureLoader.loadImage("c5piano.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.c6Piano = textureLoader.loadImage("c6piano.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.pianoNavigator = textureLoader.loadImage("piano_navigator.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.currentPiano = textureLoader.loadImage("current_piano.png", Canvas.PixelFormat.ARGB4444);
      
      // Note images come in pairs, a plain image and a Hit image, for c through b. The c5 to e5
      // pairs and the lilShadow pair follow.
      SoundBank.cShadow = textureLoader.loadImage("cSha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cShadowHit = textureLoader.loadImage("cShaHit.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.dShadow = textureLoader.loadImage("dSha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.dShadowHit = textureLoader.loadImage("dShaHit.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.eShadow = textureLoader.loadImage("eSha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.eShadowHit = textureLoader.loadImage("eShaHit.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.fShadow = textureLoader.loadImage("fSha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.fShadowHit = textureLoader.loadImage("fShaHit.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.gShadow = textureLoader.loadImage("gSha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.gShadowHit = textureLoader.loadImage("gShaHit.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.aShadow = textureLoader.loadImage("aSha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.aShadowHit = textureLoader.loadImage("aShaHit.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.bShadow = textureLoader.loadImage("bSha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.bShadowHit = textureLoader.loadImage("bShaHit.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.c5Shadow = textureLoader.loadImage("c5Sha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.c5ShadowHit = textureLoader.loadImage("c5ShaHit.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.d5Shadow = textureLoader.loadImage("d5Sha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.d5ShadowHit = textureLoader.loadImage("d5ShaHit.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.e5Shadow = textureLoader.loadImage("e5Sha.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.e5ShadowHit = textureLoader.loadImage("e5ShaHit.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.lilShadow = textureLoader.loadImage("lilShadow.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.lilShadowHit = textureLoader.loadImage("lilShadowHit.png", Canvas.PixelFormat.ARGB4444);
      
      // Note sounds belong to the base group, loaded with this scene's engine, so they are in
      // place before MenuScreen starts. loadNoteSounds has no flag of its own and reloads every
      // sound each time it runs.
      loadNoteSounds(this.engine);
      
      // Sounds go through the engine's audio rather than textureLoader.
      SoundBank.applauseSound = this.engine.getAudio().loadSound("applause.ogg");
      


      // Posted after the show runnable from the same thread, so the UI queue runs the show first
      // and this dismiss closes the dialog the show stored. The test mirrors only the firstRun
      // half of the show condition. When gameMode suppressed the show, loadingDialog still holds
      // any dialog from an earlier loader, or null if none was shown yet.
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if ((!AssetLoadScreen.this.firstRun) && (AssetLoadScreen.loadingDialog != null)) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
          // The game thread also sets this flag below without waiting for this runnable, so update
          // never depends on when the UI thread reaches this point.
          AssetLoadScreen.imagesLoaded = true;
        }
      });
      // setAliases runs after every group in this class, once all of that group's fields are
      // assigned and before its flag is set.
      SoundBank.setAliases();
      // Set only after every load above has returned. If a load throws, the flag stays false and
      // the next update begins the whole group again.
      imagesLoaded = true;
    }
    // Outside the flag test, so every update, loading or not, replaces this scene with a fresh
    // MenuScreen.
    this.engine.setScene(new MenuScreen(this.engine));
  }
  
  /**
   * Loads the four menu button images once, then always switches to a new ScoreFormatter scene.
   * Unlike update, this loader shows its dialog regardless of gameMode or the first launch.
   */
  public static void loadMenuScreen(GameEngine paramGameEngine)
  {
    if (!menuLoaded)
    {
      // Rebinds activity to the engine passed in, so the dialog is built on the activity the
      // caller handed over. Every static loader below does the same.
      activity = (Activity)paramGameEngine;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.loading_app), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
          AssetLoadScreen.loadingDialog.setCancelable(true);
        }
      });
      // Runs on the caller's thread while the dialog is still only queued. textureLoader is the
      // graphics object update last stored, not taken from this method's engine.
      SoundBank.backButton = textureLoader.loadImage("back.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.spinIcon = textureLoader.loadImage("spin.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.learnButton = textureLoader.loadImage("learn.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.songsButton = textureLoader.loadImage("songs.png", Canvas.PixelFormat.ARGB4444);
      // The show was only posted, so the dismiss is posted behind it and closes the dialog that
      // the show stores.
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (AssetLoadScreen.loadingDialog != null) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
        }
      });
      SoundBank.setAliases();
      // As with the other flags, it is set last, so a load that throws leaves the group to be
      // tried again on the next call.
      menuLoaded = true;
    }
    // Reached whether or not the group was just loaded, so a repeat call costs only the new scene.
    paramGameEngine.setScene(new ScoreFormatter(paramGameEngine));
  }
  
  /**
   * Loads the disc images, countdown digits, play and pause buttons, and two sounds once, then
   * picks the next scene from MenuScreen.inGame. Like update, it skips the dialog when
   * AndroidBandGame.gameMode is set, and it tests the same flag again before dismissing, so show
   * and dismiss stay paired.
   */
  public static void loadDiscScreen(GameEngine paramGameEngine)
  {
    if (!discLoaded)
    {
      activity = (Activity)paramGameEngine;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (!AndroidBandGame.gameMode)
          {
            AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.loading_app), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
            AssetLoadScreen.loadingDialog.setCancelable(true);
          }
        }
      });
      // A null test keeps an instance already in SoundBank, whether another loader filled the
      // field or it survived a constructor reset, instead of reading the file again. numberOne
      // through pauseButton have no such test and are reloaded each time discLoaded is false.
      if (SoundBank.discImage == null) {
        SoundBank.discImage = textureLoader.loadImage("disc.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.lilDiscImage == null) {
        SoundBank.lilDiscImage = textureLoader.loadImage("lil_disc.png", Canvas.PixelFormat.ARGB4444);
      }
      SoundBank.numberOne = textureLoader.loadImage("1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.numberTwo = textureLoader.loadImage("2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.numberThree = textureLoader.loadImage("3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.playGameButton = textureLoader.loadImage("play_game.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.pauseButton = textureLoader.loadImage("pause.png", Canvas.PixelFormat.ARGB4444);
      if (SoundBank.oneHandImage == null) {
        SoundBank.oneHandImage = textureLoader.loadImage("one_hand.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.manyMissesImage == null) {
        SoundBank.manyMissesImage = textureLoader.loadImage("many_misses.png", Canvas.PixelFormat.ARGB4444);
      }
      // starSound and ohSound are also filled by the lesson loaders; whichever runs first loads
      // them, and later ones keep that instance.
      if (SoundBank.starSound == null) {
        SoundBank.starSound = paramGameEngine.getAudio().loadSound("star_sound.ogg");
      }
      if (SoundBank.starImage == null) {
        SoundBank.starImage = textureLoader.loadImage("star.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.blueGradient == null) {
        SoundBank.blueGradient = textureLoader.loadImage("blue_gradient.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.ohSound == null) {
        SoundBank.ohSound = paramGameEngine.getAudio().loadSound("oh.ogg");
      }
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if ((!AndroidBandGame.gameMode) && (AssetLoadScreen.loadingDialog != null)) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
        }
      });
      SoundBank.setAliases();
      discLoaded = true;
    }
    // inGame is consumed here: it is cleared before the switch. Example: inGame true opens
    // PianoScreen and leaves inGame false, so a second call, unless something sets inGame again,
    // opens PianoGameScene2.
    if (MenuScreen.inGame)
    {
      MenuScreen.inGame = false;
      paramGameEngine.setScene(new PianoScreen(paramGameEngine));
    }
    else
    {
      paramGameEngine.setScene(new PianoGameScene2(paramGameEngine));
    }
  }
  
  /**
   * Loads the song images and ten MIDI tracks once, then always opens PianoScreen2. The tracks go
   * through getAudio().loadMusic rather than loadSound, and the dialog uses the just_a_moment
   * title instead of loading_app.
   */
  public static void loadSongsScreen(GameEngine paramGameEngine)
  {
    if (!midiLoaded)
    {
      activity = (Activity)paramGameEngine;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.just_a_moment), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
          AssetLoadScreen.loadingDialog.setCancelable(true);
        }
      });
      SoundBank.stopBeat = textureLoader.loadImage("stop_beat.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.playButton = textureLoader.loadImage("play.png", Canvas.PixelFormat.ARGB4444);
      // File names are passed to loadMusic unchanged, spaces and mixed case included, so they have
      // to match the asset names character for character.
      SoundBank.furEliseMidi = paramGameEngine.getAudio().loadMusic("Beethoven_Fur_Elise.mid");
      SoundBank.apologizeMidi = paramGameEngine.getAudio().loadMusic("Apologize-One public, Timbaland.mid");
      SoundBank.greensleevesMidi = paramGameEngine.getAudio().loadMusic("Anonym_Greensleeves.mid");
      SoundBank.canonMidi = paramGameEngine.getAudio().loadMusic("Canon in D-Johann Pachelbel.mid");
      SoundBank.silentNightMidi = paramGameEngine.getAudio().loadMusic("Silent Night.mid");
      SoundBank.amazingGraceMidi = paramGameEngine.getAudio().loadMusic("Amazing Grace.mid");
      
      SoundBank.weWishYouMidi = paramGameEngine.getAudio().loadMusic("We Wish You a Merry Christmas.mid");
      SoundBank.jingleBellsMidi = paramGameEngine.getAudio().loadMusic("Jingle Bells-James Pierpont.mid");
      SoundBank.happyBirthdayMidi = paramGameEngine.getAudio().loadMusic("Happy Birthday.mid");
      SoundBank.twinkleMidi = paramGameEngine.getAudio().loadMusic("twinkle.mid");
      
      SoundBank.beatAnim1 = textureLoader.loadImage("beatAnim1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.beatAnim2 = textureLoader.loadImage("beatAnim2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.beatLoader = textureLoader.loadImage("beat_loader.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.trackLoader = textureLoader.loadImage("track_loader.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.loadRecs = textureLoader.loadImage("load_recs.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.pauseFreestyle = textureLoader.loadImage("pauseFreestyle.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.setAliases();
      // Here the flag is set before the dismiss is posted, the reverse of the other loaders.
      // Nothing between the two statements reads it, so the order does not change the result.
      midiLoaded = true;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (AssetLoadScreen.loadingDialog != null) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
        }
      });
    }
    // Reached on every call, loaded or not.
    paramGameEngine.setScene(new PianoScreen2(paramGameEngine));
  }
  
  /**
   * Loads the lesson book assets once, then sends the player to a lesson group based on
   * game.loadLevel().
   */
  public static void loadLessonScreen(GameEngine paramGameEngine)
  {
    // bookLoaded also guards loadLevelLessonScreen, which loads the same book images and the same
    // null-guarded ones. Whichever of the two runs first does the work for both.
    if (!bookLoaded)
    {
      activity = (Activity)paramGameEngine;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.just_a_moment), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
          AssetLoadScreen.loadingDialog.setCancelable(true);
        }
      });
      // loveBig, oneHandImage and manyMissesImage may already be set by loadLevelLessonScreen
      // after a constructor reset, or by loadDiscScreen for the last two, so the null test keeps
      // those instances.
      if (SoundBank.loveBig == null) {
        SoundBank.loveBig = textureLoader.loadImage("love_big.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.oneHandImage == null) {
        SoundBank.oneHandImage = textureLoader.loadImage("one_hand.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.manyMissesImage == null) {
        SoundBank.manyMissesImage = textureLoader.loadImage("many_misses.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.starSound == null) {
        SoundBank.starSound = paramGameEngine.getAudio().loadSound("star_sound.ogg");
      }
      if (SoundBank.starImage == null) {
        SoundBank.starImage = textureLoader.loadImage("star.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.blueGradient == null) {
        SoundBank.blueGradient = textureLoader.loadImage("blue_gradient.png", Canvas.PixelFormat.ARGB4444);
      }
      // These images have no null test, so each is replaced whenever bookLoaded is false.
      SoundBank.grandStaff1 = textureLoader.loadImage("grand_staff1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.grandStaff2 = textureLoader.loadImage("grand_staff2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.twinkleTimeSignature = textureLoader.loadImage("twinkle_time_signature.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.padlock = textureLoader.loadImage("padlock.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.trebleClefFingering = textureLoader.loadImage("treble_clef_fingering.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.bassClefFingering = textureLoader.loadImage("bass_clef_fingering.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.tocImage = textureLoader.loadImage("toc.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book1 = textureLoader.loadImage("book1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book2 = textureLoader.loadImage("book2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book3 = textureLoader.loadImage("book3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book4 = textureLoader.loadImage("book4.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book5 = textureLoader.loadImage("book5.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book6 = textureLoader.loadImage("book6.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.lilBook = textureLoader.loadImage("lilbook.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.prevButton = textureLoader.loadImage("prev.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.nextButton = textureLoader.loadImage("next.png", Canvas.PixelFormat.ARGB4444);
      // Posted after this method's show, so the UI queue closes the dialog the show stored.
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (AssetLoadScreen.loadingDialog != null) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
        }
      });
      SoundBank.setAliases();
      bookLoaded = true;
    }
    // Levels up to 3 use the warm-up lessons, up to 20 the interval lessons
    if (game.loadLevel() <= 3) {
      // loadLevel is called afresh for each test. Example: level 2 passes the first test and goes
      // through loadFingerWarmupScreen to PianoGameScreen2. If the book group was also loading,
      // the UI queue receives show, dismiss, show, dismiss in that order, and each dismiss reads
      // loadingDialog after its own show has stored it, so both dialogs close.
      loadFingerWarmupScreen(paramGameEngine);
    } else if (game.loadLevel() <= 20) {
      // Example: level 12 fails the first test and passes the second, so it goes through
      // loadNoteCountScreen to PianoGameScene. A level above 20 matches neither branch, so no
      // scene is set and the current one stays.
      loadNoteCountScreen(paramGameEngine);
    }
  }
  
  /**
   * Loads the warm-up lesson images once and opens PianoGameScreen2. It shares warmupLoaded with
   * loadHandWarmupScreen, which assigns the same SoundBank fields from the same files; after
   * either has run, both only switch scenes.
   */
  public static void loadFingerWarmupScreen(GameEngine paramGameEngine)
  {
    if (!warmupLoaded)
    {
      activity = (Activity)paramGameEngine;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.just_a_moment), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
          AssetLoadScreen.loadingDialog.setCancelable(true);
        }
      });
      // No field in this group has a null test, so every one is replaced whenever warmupLoaded is
      // false.
      SoundBank.fingersNumber = textureLoader.loadImage("fingers_number.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.twoThreePointer = textureLoader.loadImage("two_three_pointer.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.lowHighSounds = textureLoader.loadImage("low_high_sounds.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.twoHands = textureLoader.loadImage("two_hands.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.threeHands = textureLoader.loadImage("three_hands.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHandCPosition = textureLoader.loadImage("righthand_c_position.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.leftHandCPosition = textureLoader.loadImage("lefthand_c_position.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.trebleClefSign = textureLoader.loadImage("treble_clef_sign.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.bassClefSign = textureLoader.loadImage("the_bass_clef_sign.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHandWarmUp = textureLoader.loadImage("right_hand_warm_up.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.leftHandWarmUp = textureLoader.loadImage("left_hand_warm_up.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.leftHandWarmUp2 = textureLoader.loadImage("left_hand_warm_up2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.leftHandWarmUp3 = textureLoader.loadImage("left_hand_warm_up3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHandWarmUp2 = textureLoader.loadImage("right_hand_warm_up2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHandWarmUp3 = textureLoader.loadImage("right_hand_warm_up3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.odeToJoy1 = textureLoader.loadImage("ode_to_joy1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.odeToJoy2 = textureLoader.loadImage("ode_to_joy2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.aboutQuarterNote = textureLoader.loadImage("aboutQuarterNote.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.aboutHalfNote = textureLoader.loadImage("aboutHalfNote.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.aboutWholeNote = textureLoader.loadImage("aboutWholeNote.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.auraLee1 = textureLoader.loadImage("aura_lee1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.auraLee2 = textureLoader.loadImage("aura_lee2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightLeftHandPosition = textureLoader.loadImage("right_left_hand_position.png", Canvas.PixelFormat.ARGB4444);
      // grandStaff is also assigned, from the same file and with no null test, by both interval
      // loaders, so each of those loads replaces the instance set here.
      SoundBank.grandStaff = textureLoader.loadImage("the_grand_staff.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.timeSignature = textureLoader.loadImage("time_signature.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.timeSignature2 = textureLoader.loadImage("time_signature2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.timeSignature4Beats = textureLoader.loadImage("time_signature_4beats.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.quarterNoteOneBeat = textureLoader.loadImage("quarter_note_one_beat.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.mexicanHatDance1 = textureLoader.loadImage("mexican_hat_dance1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.mexicanHatDance2 = textureLoader.loadImage("mexican_hat_dance2.png", Canvas.PixelFormat.ARGB4444);
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (AssetLoadScreen.loadingDialog != null) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
        }
      });
      SoundBank.setAliases();
      warmupLoaded = true;
    }
    // Reached on every call, whether or not the images were just loaded.
    paramGameEngine.setScene(new PianoGameScreen2(paramGameEngine));
  }
  
  /**
   * Loads the interval lesson images once and opens PianoGameScene. It shares intervalLoaded with
   * loadIntervalScreen, which loads the same files into the same fields and opens GameScreen
   * instead.
   */
  public static void loadNoteCountScreen(GameEngine paramGameEngine)
  {
    if (!intervalLoaded)
    {
      activity = (Activity)paramGameEngine;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.just_a_moment), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
          AssetLoadScreen.loadingDialog.setCancelable(true);
        }
      });
      // Images without a null test, here and below, are replaced whenever intervalLoaded is false.
      SoundBank.oneHandInverted = textureLoader.loadImage("one_hand_inverted.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.notesCount = textureLoader.loadImage("notes_count.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.assigningCounts = textureLoader.loadImage("assigning_counts.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.oneTwoThree = textureLoader.loadImage("123.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.trebleClefOptions = textureLoader.loadImage("treble_clef_otpions.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.bassClefOptions = textureLoader.loadImage("bass_clef_otpions.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.grandStaff = textureLoader.loadImage("the_grand_staff.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.addOneG = textureLoader.loadImage("add_one_g.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.addOneC = textureLoader.loadImage("add_one_c.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.addOneF = textureLoader.loadImage("add_one_f.png", Canvas.PixelFormat.ARGB4444);
      // As in the other loaders, starSound, starImage and blueGradient keep an instance loaded
      // earlier by another loader.
      if (SoundBank.starSound == null) {
        SoundBank.starSound = paramGameEngine.getAudio().loadSound("star_sound.ogg");
      }
      if (SoundBank.starImage == null) {
        SoundBank.starImage = textureLoader.loadImage("star.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.blueGradient == null) {
        SoundBank.blueGradient = textureLoader.loadImage("blue_gradient.png", Canvas.PixelFormat.ARGB4444);
      }
      SoundBank.nameNoteOne = textureLoader.loadImage("name_note_one.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.nameNoteTwo = textureLoader.loadImage("name_note_two.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cdefg = textureLoader.loadImage("cdefg.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.numbers12345 = textureLoader.loadImage("12345.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.nameNoteThree = textureLoader.loadImage("name_note_three.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodicIntervals = textureLoader.loadImage("melodic_intervals.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.auClaire = textureLoader.loadImage("au_claire.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.tisket1 = textureLoader.loadImage("tisket1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.tisket2 = textureLoader.loadImage("tisket2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic1 = textureLoader.loadImage("melodic1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic2 = textureLoader.loadImage("melodic2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic3 = textureLoader.loadImage("melodic3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4 = textureLoader.loadImage("melodic4.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic5 = textureLoader.loadImage("melodic5.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic6 = textureLoader.loadImage("melodic6.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic7 = textureLoader.loadImage("melodic7.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicIntervals1 = textureLoader.loadImage("harmonic_intervals_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicRockinIntervals1 = textureLoader.loadImage("harmonic_rockin_intervals_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicRockinIntervals2 = textureLoader.loadImage("harmonic_rockin_intervals_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicIntervals2 = textureLoader.loadImage("harmonic_intervals_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicIntervals3 = textureLoader.loadImage("harmonic_intervals_3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th = textureLoader.loadImage("melodic_4th_5th.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.goodKing1 = textureLoader.loadImage("good_king_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.goodKing2 = textureLoader.loadImage("good_king_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.myFifth1 = textureLoader.loadImage("my_fifth_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.myFifth2 = textureLoader.loadImage("my_fifth_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th2 = textureLoader.loadImage("melodic_4th_5th_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th3 = textureLoader.loadImage("melodic_4th_5th_3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th4 = textureLoader.loadImage("melodic_4th_5th_4.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th5 = textureLoader.loadImage("melodic_4th_5th_5.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th6 = textureLoader.loadImage("melodic_4th_5th_6.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th7 = textureLoader.loadImage("melodic_4th_5th_7.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonic4th5ths = textureLoader.loadImage("harmonic_4th_5ths.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonic4th5ths2 = textureLoader.loadImage("harmonic_4th_5ths_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.jingleBells1 = textureLoader.loadImage("jingle_bells_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.jingleBells2 = textureLoader.loadImage("jingle_bells_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.jingleBells4 = textureLoader.loadImage("jingle_bells_4.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajorChord = textureLoader.loadImage("c_major_chord.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajor2 = textureLoader.loadImage("c_major_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajorChordsLH = textureLoader.loadImage("c_major_chords_LH.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajorChordsRH = textureLoader.loadImage("c_major_chords_RH.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajorChordsBH = textureLoader.loadImage("c_major_chords_BH.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.brotherJohn1 = textureLoader.loadImage("brother_john_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.brotherJohn2 = textureLoader.loadImage("brother_john_2.png", Canvas.PixelFormat.ARGB4444);
      // ohSound is shared with loadDiscScreen; whichever runs first loads it.
      if (SoundBank.ohSound == null) {
        SoundBank.ohSound = paramGameEngine.getAudio().loadSound("oh.ogg");
      }
      // Posted after this method's show from the same thread, so the dialog the show stored is the
      // one dismissed.
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (AssetLoadScreen.loadingDialog != null) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
        }
      });
      SoundBank.setAliases();
      intervalLoaded = true;
    }
    // Reached on every call, loaded or not.
    paramGameEngine.setScene(new PianoGameScene(paramGameEngine));
  }
  
  /**
   * Same loads as loadLessonScreen under the same bookLoaded guard. The level here comes from the
   * static ScoreFormatter.level instead of game.loadLevel(), and the branches go to
   * loadHandWarmupScreen and loadIntervalScreen. It never reads game, so it does not depend on the
   * constructor having run, only on update having set textureLoader.
   */
  public static void loadLevelLessonScreen(GameEngine paramGameEngine)
  {
    if (!bookLoaded)
    {
      activity = (Activity)paramGameEngine;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.just_a_moment), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
          AssetLoadScreen.loadingDialog.setCancelable(true);
        }
      });
      if (SoundBank.loveBig == null) {
        SoundBank.loveBig = textureLoader.loadImage("love_big.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.oneHandImage == null) {
        SoundBank.oneHandImage = textureLoader.loadImage("one_hand.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.manyMissesImage == null) {
        SoundBank.manyMissesImage = textureLoader.loadImage("many_misses.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.starSound == null) {
        SoundBank.starSound = paramGameEngine.getAudio().loadSound("star_sound.ogg");
      }
      if (SoundBank.starImage == null) {
        SoundBank.starImage = textureLoader.loadImage("star.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.blueGradient == null) {
        SoundBank.blueGradient = textureLoader.loadImage("blue_gradient.png", Canvas.PixelFormat.ARGB4444);
      }
      // Same files and fields as loadLessonScreen, with tocImage loaded first. Nothing reads these
      // fields until the group is finished, so the order within the group has no effect.
      SoundBank.tocImage = textureLoader.loadImage("toc.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.grandStaff1 = textureLoader.loadImage("grand_staff1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.grandStaff2 = textureLoader.loadImage("grand_staff2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.twinkleTimeSignature = textureLoader.loadImage("twinkle_time_signature.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.padlock = textureLoader.loadImage("padlock.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.trebleClefFingering = textureLoader.loadImage("treble_clef_fingering.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.bassClefFingering = textureLoader.loadImage("bass_clef_fingering.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book1 = textureLoader.loadImage("book1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book2 = textureLoader.loadImage("book2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book3 = textureLoader.loadImage("book3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book4 = textureLoader.loadImage("book4.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book5 = textureLoader.loadImage("book5.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.book6 = textureLoader.loadImage("book6.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.lilBook = textureLoader.loadImage("lilbook.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.prevButton = textureLoader.loadImage("prev.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.nextButton = textureLoader.loadImage("next.png", Canvas.PixelFormat.ARGB4444);
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (AssetLoadScreen.loadingDialog != null) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
        }
      });
      SoundBank.setAliases();
      bookLoaded = true;
    }
    // Example: level 3 goes through loadHandWarmupScreen to PianoGameScreen, and level 21 matches
    // neither branch and leaves the scene unchanged. Because warmupLoaded is shared, if
    // loadFingerWarmupScreen has already run, loadHandWarmupScreen loads nothing and only sets its
    // scene.
    if (ScoreFormatter.level <= 3) {
      loadHandWarmupScreen(paramGameEngine);
    } else if (ScoreFormatter.level <= 20) {
      loadIntervalScreen(paramGameEngine);
    }
  }
  
  /**
   * Counterpart of loadFingerWarmupScreen: the same file list, fields and warmupLoaded flag, but
   * it ends in PianoGameScreen.
   */
  public static void loadHandWarmupScreen(GameEngine paramGameEngine)
  {
    if (!warmupLoaded)
    {
      activity = (Activity)paramGameEngine;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.just_a_moment), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
          AssetLoadScreen.loadingDialog.setCancelable(true);
        }
      });
      SoundBank.fingersNumber = textureLoader.loadImage("fingers_number.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.twoThreePointer = textureLoader.loadImage("two_three_pointer.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.lowHighSounds = textureLoader.loadImage("low_high_sounds.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.twoHands = textureLoader.loadImage("two_hands.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.threeHands = textureLoader.loadImage("three_hands.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHandCPosition = textureLoader.loadImage("righthand_c_position.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.leftHandCPosition = textureLoader.loadImage("lefthand_c_position.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.trebleClefSign = textureLoader.loadImage("treble_clef_sign.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.bassClefSign = textureLoader.loadImage("the_bass_clef_sign.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHandWarmUp = textureLoader.loadImage("right_hand_warm_up.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.leftHandWarmUp = textureLoader.loadImage("left_hand_warm_up.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.leftHandWarmUp2 = textureLoader.loadImage("left_hand_warm_up2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.leftHandWarmUp3 = textureLoader.loadImage("left_hand_warm_up3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHandWarmUp2 = textureLoader.loadImage("right_hand_warm_up2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightHandWarmUp3 = textureLoader.loadImage("right_hand_warm_up3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.odeToJoy1 = textureLoader.loadImage("ode_to_joy1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.odeToJoy2 = textureLoader.loadImage("ode_to_joy2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.aboutQuarterNote = textureLoader.loadImage("aboutQuarterNote.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.aboutHalfNote = textureLoader.loadImage("aboutHalfNote.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.aboutWholeNote = textureLoader.loadImage("aboutWholeNote.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.auraLee1 = textureLoader.loadImage("aura_lee1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.auraLee2 = textureLoader.loadImage("aura_lee2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.rightLeftHandPosition = textureLoader.loadImage("right_left_hand_position.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.grandStaff = textureLoader.loadImage("the_grand_staff.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.timeSignature = textureLoader.loadImage("time_signature.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.timeSignature2 = textureLoader.loadImage("time_signature2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.timeSignature4Beats = textureLoader.loadImage("time_signature_4beats.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.quarterNoteOneBeat = textureLoader.loadImage("quarter_note_one_beat.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.mexicanHatDance1 = textureLoader.loadImage("mexican_hat_dance1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.mexicanHatDance2 = textureLoader.loadImage("mexican_hat_dance2.png", Canvas.PixelFormat.ARGB4444);
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (AssetLoadScreen.loadingDialog != null) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
        }
      });
      SoundBank.setAliases();
      warmupLoaded = true;
    }
    // Reached on every call, so the scene is set even when the warm-up images came from
    // loadFingerWarmupScreen.
    paramGameEngine.setScene(new PianoGameScreen(paramGameEngine));
  }
  
  /**
   * Counterpart of loadNoteCountScreen: the same files, fields and intervalLoaded flag, but it
   * ends in GameScreen.
   */
  public static void loadIntervalScreen(GameEngine paramGameEngine)
  {
    if (!intervalLoaded)
    {
      activity = (Activity)paramGameEngine;
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          AssetLoadScreen.loadingDialog = ProgressDialog.show(AssetLoadScreen.activity, AssetLoadScreen.activity.getResources().getString(R.string.just_a_moment), AssetLoadScreen.activity.getResources().getString(R.string.please_wait), true);
          AssetLoadScreen.loadingDialog.setCancelable(true);
        }
      });
      SoundBank.oneHandInverted = textureLoader.loadImage("one_hand_inverted.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.notesCount = textureLoader.loadImage("notes_count.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.assigningCounts = textureLoader.loadImage("assigning_counts.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.oneTwoThree = textureLoader.loadImage("123.png", Canvas.PixelFormat.ARGB4444);
      
      SoundBank.trebleClefOptions = textureLoader.loadImage("treble_clef_otpions.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.bassClefOptions = textureLoader.loadImage("bass_clef_otpions.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.grandStaff = textureLoader.loadImage("the_grand_staff.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.addOneG = textureLoader.loadImage("add_one_g.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.addOneC = textureLoader.loadImage("add_one_c.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.addOneF = textureLoader.loadImage("add_one_f.png", Canvas.PixelFormat.ARGB4444);
      // As in loadNoteCountScreen, these three keep any instance another loader stored earlier.
      if (SoundBank.starSound == null) {
        SoundBank.starSound = paramGameEngine.getAudio().loadSound("star_sound.ogg");
      }
      if (SoundBank.starImage == null) {
        SoundBank.starImage = textureLoader.loadImage("star.png", Canvas.PixelFormat.ARGB4444);
      }
      if (SoundBank.blueGradient == null) {
        SoundBank.blueGradient = textureLoader.loadImage("blue_gradient.png", Canvas.PixelFormat.ARGB4444);
      }
      SoundBank.nameNoteOne = textureLoader.loadImage("name_note_one.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.nameNoteTwo = textureLoader.loadImage("name_note_two.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cdefg = textureLoader.loadImage("cdefg.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.numbers12345 = textureLoader.loadImage("12345.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.nameNoteThree = textureLoader.loadImage("name_note_three.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodicIntervals = textureLoader.loadImage("melodic_intervals.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.auClaire = textureLoader.loadImage("au_claire.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.tisket1 = textureLoader.loadImage("tisket1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.tisket2 = textureLoader.loadImage("tisket2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic1 = textureLoader.loadImage("melodic1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic2 = textureLoader.loadImage("melodic2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic3 = textureLoader.loadImage("melodic3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4 = textureLoader.loadImage("melodic4.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic5 = textureLoader.loadImage("melodic5.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic6 = textureLoader.loadImage("melodic6.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic7 = textureLoader.loadImage("melodic7.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicIntervals1 = textureLoader.loadImage("harmonic_intervals_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicRockinIntervals1 = textureLoader.loadImage("harmonic_rockin_intervals_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicRockinIntervals2 = textureLoader.loadImage("harmonic_rockin_intervals_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicIntervals2 = textureLoader.loadImage("harmonic_intervals_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonicIntervals3 = textureLoader.loadImage("harmonic_intervals_3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th = textureLoader.loadImage("melodic_4th_5th.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.goodKing1 = textureLoader.loadImage("good_king_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.goodKing2 = textureLoader.loadImage("good_king_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.myFifth1 = textureLoader.loadImage("my_fifth_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.myFifth2 = textureLoader.loadImage("my_fifth_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th2 = textureLoader.loadImage("melodic_4th_5th_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th3 = textureLoader.loadImage("melodic_4th_5th_3.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th4 = textureLoader.loadImage("melodic_4th_5th_4.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th5 = textureLoader.loadImage("melodic_4th_5th_5.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th6 = textureLoader.loadImage("melodic_4th_5th_6.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.melodic4th5th7 = textureLoader.loadImage("melodic_4th_5th_7.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonic4th5ths = textureLoader.loadImage("harmonic_4th_5ths.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.harmonic4th5ths2 = textureLoader.loadImage("harmonic_4th_5ths_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.jingleBells1 = textureLoader.loadImage("jingle_bells_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.jingleBells2 = textureLoader.loadImage("jingle_bells_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.jingleBells4 = textureLoader.loadImage("jingle_bells_4.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajorChord = textureLoader.loadImage("c_major_chord.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajor2 = textureLoader.loadImage("c_major_2.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajorChordsLH = textureLoader.loadImage("c_major_chords_LH.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajorChordsRH = textureLoader.loadImage("c_major_chords_RH.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.cMajorChordsBH = textureLoader.loadImage("c_major_chords_BH.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.brotherJohn1 = textureLoader.loadImage("brother_john_1.png", Canvas.PixelFormat.ARGB4444);
      SoundBank.brotherJohn2 = textureLoader.loadImage("brother_john_2.png", Canvas.PixelFormat.ARGB4444);
      if (SoundBank.ohSound == null) {
        SoundBank.ohSound = paramGameEngine.getAudio().loadSound("oh.ogg");
      }
      activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (AssetLoadScreen.loadingDialog != null) {
            AssetLoadScreen.loadingDialog.dismiss();
          }
        }
      });
      SoundBank.setAliases();
      intervalLoaded = true;
    }
    // Reached on every call, so the scene is set even when the images came from
    // loadNoteCountScreen.
    paramGameEngine.setScene(new GameScreen(paramGameEngine));
  }
  
  /**
   * Loads every piano note sound into SoundBank with no flag or null test, so each call loads the
   * full set again and replaces the earlier instances. Within this class only update calls it,
   * once per load of the base group. Files are named by note letter and octave digit, and a second
   * set carries an m after the digit.
   */
  public static void loadNoteSounds(GameEngine paramGameEngine)
  {
    // Plain notes from c4 up to e5 come first. Every file sits at the asset root, named note,
    // octave and .ogg.
    SoundBank.c4Sound = paramGameEngine.getAudio().loadSound("c4.ogg");
    SoundBank.d4Sound = paramGameEngine.getAudio().loadSound("d4.ogg");
    SoundBank.e4Sound = paramGameEngine.getAudio().loadSound("e4.ogg");
    SoundBank.f4Sound = paramGameEngine.getAudio().loadSound("f4.ogg");
    SoundBank.g4Sound = paramGameEngine.getAudio().loadSound("g4.ogg");
    SoundBank.a4Sound = paramGameEngine.getAudio().loadSound("a4.ogg");
    SoundBank.b4Sound = paramGameEngine.getAudio().loadSound("b4.ogg");
    SoundBank.c5Sound = paramGameEngine.getAudio().loadSound("c5.ogg");
    SoundBank.d5Sound = paramGameEngine.getAudio().loadSound("d5.ogg");
    SoundBank.e5Sound = paramGameEngine.getAudio().loadSound("e5.ogg");
    
    // The m files cover only c, d, f, g and a of an octave, here in octave 4, plus c5 and d5 that
    // follow the plain range above. Other m groups below follow the same pattern.
    SoundBank.c4mSound = paramGameEngine.getAudio().loadSound("c4m.ogg");
    SoundBank.d4mSound = paramGameEngine.getAudio().loadSound("d4m.ogg");
    SoundBank.f4mSound = paramGameEngine.getAudio().loadSound("f4m.ogg");
    SoundBank.g4mSound = paramGameEngine.getAudio().loadSound("g4m.ogg");
    SoundBank.a4mSound = paramGameEngine.getAudio().loadSound("a4m.ogg");
    SoundBank.c5mSound = paramGameEngine.getAudio().loadSound("c5m.ogg");
    SoundBank.d5mSound = paramGameEngine.getAudio().loadSound("d5m.ogg");
    
    SoundBank.f5Sound = paramGameEngine.getAudio().loadSound("f5.ogg");
    SoundBank.g5Sound = paramGameEngine.getAudio().loadSound("g5.ogg");
    SoundBank.a5Sound = paramGameEngine.getAudio().loadSound("a5.ogg");
    SoundBank.b5Sound = paramGameEngine.getAudio().loadSound("b5.ogg");
    SoundBank.c6Sound = paramGameEngine.getAudio().loadSound("c6.ogg");
    SoundBank.d6Sound = paramGameEngine.getAudio().loadSound("d6.ogg");
    SoundBank.e6Sound = paramGameEngine.getAudio().loadSound("e6.ogg");
    
    SoundBank.f5mSound = paramGameEngine.getAudio().loadSound("f5m.ogg");
    SoundBank.g5mSound = paramGameEngine.getAudio().loadSound("g5m.ogg");
    SoundBank.a5mSound = paramGameEngine.getAudio().loadSound("a5m.ogg");
    
    SoundBank.c6mSound = paramGameEngine.getAudio().loadSound("c6m.ogg");
    SoundBank.d6mSound = paramGameEngine.getAudio().loadSound("d6m.ogg");
    SoundBank.f6mSound = paramGameEngine.getAudio().loadSound("f6m.ogg");
    SoundBank.g6mSound = paramGameEngine.getAudio().loadSound("g6m.ogg");
    SoundBank.a6mSound = paramGameEngine.getAudio().loadSound("a6m.ogg");
    
    SoundBank.d7mSound = paramGameEngine.getAudio().loadSound("d7m.ogg");
    
    // The lower octaves are loaded after the higher ones. Nothing reads these fields until the
    // method returns, so the order of the groups has no effect.
    SoundBank.f3Sound = paramGameEngine.getAudio().loadSound("f3.ogg");
    SoundBank.g3Sound = paramGameEngine.getAudio().loadSound("g3.ogg");
    SoundBank.a3Sound = paramGameEngine.getAudio().loadSound("a3.ogg");
    SoundBank.b3Sound = paramGameEngine.getAudio().loadSound("b3.ogg");
    SoundBank.c3Sound = paramGameEngine.getAudio().loadSound("c3.ogg");
    SoundBank.d3Sound = paramGameEngine.getAudio().loadSound("d3.ogg");
    SoundBank.e3Sound = paramGameEngine.getAudio().loadSound("e3.ogg");
    
    SoundBank.c3mSound = paramGameEngine.getAudio().loadSound("c3m.ogg");
    SoundBank.d3mSound = paramGameEngine.getAudio().loadSound("d3m.ogg");
    SoundBank.f3mSound = paramGameEngine.getAudio().loadSound("f3m.ogg");
    SoundBank.g3mSound = paramGameEngine.getAudio().loadSound("g3m.ogg");
    SoundBank.a3mSound = paramGameEngine.getAudio().loadSound("a3m.ogg");
    
    SoundBank.f2Sound = paramGameEngine.getAudio().loadSound("f2.ogg");
    SoundBank.g2Sound = paramGameEngine.getAudio().loadSound("g2.ogg");
    SoundBank.a2Sound = paramGameEngine.getAudio().loadSound("a2.ogg");
    SoundBank.b2Sound = paramGameEngine.getAudio().loadSound("b2.ogg");
    
    SoundBank.f2mSound = paramGameEngine.getAudio().loadSound("f2m.ogg");
    SoundBank.g2mSound = paramGameEngine.getAudio().loadSound("g2m.ogg");
    SoundBank.a2mSound = paramGameEngine.getAudio().loadSound("a2m.ogg");
  
    SoundBank.c1Sound = paramGameEngine.getAudio().loadSound("c1.ogg");
    SoundBank.d1Sound = paramGameEngine.getAudio().loadSound("d1.ogg");
    SoundBank.e1Sound = paramGameEngine.getAudio().loadSound("e1.ogg");
    SoundBank.f1Sound = paramGameEngine.getAudio().loadSound("f1.ogg");
    SoundBank.g1Sound = paramGameEngine.getAudio().loadSound("g1.ogg");
    SoundBank.a1Sound = paramGameEngine.getAudio().loadSound("a1.ogg");
    SoundBank.b1Sound = paramGameEngine.getAudio().loadSound("b1.ogg");
    SoundBank.c2Sound = paramGameEngine.getAudio().loadSound("c2.ogg");
    SoundBank.d2Sound = paramGameEngine.getAudio().loadSound("d2.ogg");
    SoundBank.e2Sound = paramGameEngine.getAudio().loadSound("e2.ogg");
    
    SoundBank.c1mSound = paramGameEngine.getAudio().loadSound("c1m.ogg");
    SoundBank.d1mSound = paramGameEngine.getAudio().loadSound("d1m.ogg");
    SoundBank.f1mSound = paramGameEngine.getAudio().loadSound("f1m.ogg");
    SoundBank.g1mSound = paramGameEngine.getAudio().loadSound("g1m.ogg");
    SoundBank.a1mSound = paramGameEngine.getAudio().loadSound("a1m.ogg");
    SoundBank.c2mSound = paramGameEngine.getAudio().loadSound("c2m.ogg");
    SoundBank.d2mSound = paramGameEngine.getAudio().loadSound("d2m.ogg");

    // The top plain range, f6 to e7, comes last, after the octave 1 and 2 groups.
    SoundBank.f6Sound = paramGameEngine.getAudio().loadSound("f6.ogg");
    SoundBank.g6Sound = paramGameEngine.getAudio().loadSound("g6.ogg");
    SoundBank.a6Sound = paramGameEngine.getAudio().loadSound("a6.ogg");
    SoundBank.b6Sound = paramGameEngine.getAudio().loadSound("b6.ogg");
    SoundBank.c7Sound = paramGameEngine.getAudio().loadSound("c7.ogg");
    SoundBank.d7Sound = paramGameEngine.getAudio().loadSound("d7.ogg");
    SoundBank.e7Sound = paramGameEngine.getAudio().loadSound("e7.ogg");
  }
}
