/*
 * Runs the settings screen: it loads preference items from a resource, appends footer views below
 * them, and wires two checkboxes that hide the recordings folder from media players or from file
 * managers. Hiding from file managers moves recordings between a visible folder (chosenDir,
 * savedDir) and a hidden folder built from a detected mount point or the external storage root.
 * The move runs on a background task behind a progress dialog. Folder choices persist in default
 * shared preferences under prefChosenDir and prefSavedDir, which restoreDirs reads back on start.
 * The screen also requests an interstitial ad, then native or banner ads, stepping through a fixed
 * rotation when a request fails.
 */
package com.bratanix.renlpianotenshen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

/**
 * A PreferenceActivity, so findPreference and getListView return the settings items only after
 * addPreferencesFromResource in onCreate has built them.
 */
public class Preferences extends PreferenceActivity {

    TextView storageLabel;
    TextView dirLabel;
    Button browseButton;
    Button resetButton;
    Button proButton;

    Resources resources;
    /**
     * Starts as a relative suffix. onCreate prefixes it with a mount point or the storage root,
     * and every test for a hidden folder matches the substring "/.rpt/".
     */
    String hiddenDir = "/.rpt/";
    /**
     * The visible folder that recordings return to when hiding is turned off. It is set by
     * restoreDirs and by both directory buttons.
     */
    String savedDir;
    /**
     * The current recording folder. initChosenDir fills it with the default path, then restoreDirs
     * overwrites it from prefChosenDir.
     */
    private String chosenDir = "";
    /**
     * Never reassigned in this class, so the directory chooser is always told that creating
     * folders is allowed.
     */
    private boolean defaultEnabled = true;

    /**
     * Replaced with a fresh instance after every failed load and every close.
     */
    private InterstitialAd interstitialAd;

    AdView adView;
    ListView listView;
    /**
     * Counts failed ad requests to pick the next ad format; the sequence is traced in
     * onAdFailedToLoad in loadNativeAds and in loadBannerAd.
     */
    int adAttempts;

    AdLoader nativeAdLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and addPreferencesFromResource.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        resources = getResources();
        // Needs resources already assigned, because the default path ends with a string resource.
        // restoreDirs below uses this value as its fallback.
        initChosenDir();

        addPreferencesFromResource(R.xml.settings);

        storageLabel = new TextView(Preferences.this);
        storageLabel.setText(resources.getString(R.string.storage));
        storageLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        storageLabel.setPadding(10, 10, 10, 20);

        dirLabel = new TextView(Preferences.this);
        dirLabel.setPadding(10, 10, 10, 20);

        browseButton = new Button(Preferences.this);
        browseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.browse, 0, 0, 0);
        browseButton.setPadding(4, 4, 4, 20);
        browseButton.setTextSize(18);

        resetButton = new Button(Preferences.this);
        resetButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reset, 0, 0, 0);
        resetButton.setPadding(0, 10, 10, 20);
        resetButton.setTextSize(18);

        // Runs before the label text is set, so the label shows the stored folder rather than the
        // default one.
        restoreDirs();

        // A folder under the hidden path is shown as a localized word instead of its full path.
        if (chosenDir.contains("/.rpt/")) {
            dirLabel.setText(resources.getString(R.string.hidden));
        } else {
            dirLabel.setText(chosenDir);
        }

        dirLabel.setPadding(10, 10, 10, 10);

        browseButton.setText(resources.getString(R.string.change_local_dir));
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final DirectoryChooser dc = new DirectoryChooser(Preferences.this, new DirectoryChooser.OnDirectoryChosenListener() {
                    @Override
                    public void onSelected(String chosenPath) {
                        // The picked folder becomes both the current and the saved visible folder,
                        // and hiding from file managers is switched off in storage.
                        chosenDir = chosenPath;


                        if (chosenDir.contains("/.rpt/")) {
                            dirLabel.setText(resources.getString(R.string.hidden));
                        } else {
                            dirLabel.setText(chosenDir);
                        }

                        saveChosenDir();

                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor prefsEditor = pref.edit();
                        prefsEditor.putBoolean("prefHideFromManagers", false);
                        prefsEditor.putString("prefSavedDir", chosenDir);
                        prefsEditor.commit();
                        savedDir = chosenDir;

                        CheckBoxPreference hideFromManagers = (CheckBoxPreference) findPreference("prefHideFromManagers");

                        // isChecked reads the preference object's in-memory state, which the
                        // commit above does not change, so this still reports whether hiding was
                        // on. If it was, recordings are moved out of the hidden folder into the
                        // newly picked one.
                        if (hideFromManagers.isChecked()) {
                            hideFromManagers.setChecked(false);

                            File cD = new File(savedDir);
                            if (!cD.exists()) {
                                cD.mkdir();
                            }

                            // mkdir creates only the last path element. If a parent is missing the
                            // folder stays absent, and listFileNames then returns an empty list,
                            // so no transfer starts.
                            File hD = new File(hiddenDir);
                            if (!hD.exists()) {
                                hD.mkdir();
                            }

                            if (listFileNames(hiddenDir).size() > 0) {
                                transferToVisible();
                            }

                        }
                    }
                });

                dc.setCreateAllowed(defaultEnabled);
                // The chooser opens at the current folder.
                dc.show(chosenDir);
            }
        });

        resetButton.setText(resources.getString(R.string.reset_local_dir));
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the default folder, then applies the same steps as a browse selection:
                // save it, clear hiding in storage and, if hiding was on, move recordings out of
                // the hidden folder.
                initChosenDir();
                saveChosenDir();
                dirLabel.setText(chosenDir);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor prefsEditor = pref.edit();
                prefsEditor.putBoolean("prefHideFromManagers", false);
                prefsEditor.putString("prefSavedDir", chosenDir);
                prefsEditor.commit();
                savedDir = chosenDir;


                CheckBoxPreference hideFromManagers = (CheckBoxPreference) findPreference("prefHideFromManagers");

                if (hideFromManagers.isChecked()) {
                    hideFromManagers.setChecked(false);

                    File cD = new File(savedDir);
                    if (!cD.exists()) {
                        cD.mkdir();
                    }

                    File hD = new File(hiddenDir);
                    if (!hD.exists()) {
                        hD.mkdir();
                    }

                    if (listFileNames(hiddenDir).size() > 0) {
                        transferToVisible();
                    }

                }
            }
        });

        proButton = new Button(Preferences.this);
        proButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro, 0, 0, 0);
        proButton.setText(resources.getString(R.string.go_pro));
        proButton.setTextSize(18);
        proButton.setPadding(10, 10, 10, 20);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.proversion")));
            }
        });


        // Native ads load asynchronously and are appended as footers, so they end up after the
        // buttons added below.
        listView = getListView();
        adAttempts = 0;
        // Starts the ad rotation at its first step, which asks for an app-install ad only.
        loadNativeAds(true, false);


        Button feedbackBtn = new Button(this);
        feedbackBtn.setText(resources.getString(R.string.request_feedback));
        feedbackBtn.setTextSize(20);

        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Preferences.this, Feedback.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        Button privacyBtn = new Button(this);
        privacyBtn.setText(resources.getString(R.string.privacy_policy));
        privacyBtn.setTextSize(18);

        privacyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/")));
            }
        });

        // Footers appear in the order added. The browse and reset buttons are added only below
        // KitKat.
        listView.addFooterView(storageLabel);
        listView.addFooterView(dirLabel);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            listView.addFooterView(browseButton);
            listView.addFooterView(resetButton);
        }
        listView.addFooterView(proButton);
        listView.addFooterView(feedbackBtn);
        listView.addFooterView(privacyBtn);


        /**
         * 'hide from players' checkbox
         */
        final CheckBoxPreference hideFromPlayers = (CheckBoxPreference) findPreference("prefHideFromPlayers");

        // The click listener runs after the checkbox has toggled, so isChecked is the new state.
        // Checked creates an empty .nomedia file in the current folder, which tells the media
        // scanner to skip it; unchecked deletes that file.
        hideFromPlayers.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (hideFromPlayers.isChecked()) {
                    File mediaDir = new File(chosenDir);
                    if (!mediaDir.exists()) {
                        mediaDir.mkdir();
                    }

                    File noMediaFile = new File(mediaDir, ".nomedia");
                    try {
                        // createNewFile returns false without error when the file already exists,
                        // so checking the box again is harmless.
                        noMediaFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    File mediaDir = new File(chosenDir);
                    if (!mediaDir.exists()) {
                        mediaDir.mkdir();
                    }

                    File noMediaFile = new File(mediaDir, ".nomedia");
                    // delete returns false when the file is absent, and that result is ignored.
                    noMediaFile.delete();
                }
                return true;
            }
        });


        /**
         * 'hide from file managers' checkbox
         */
        final CheckBoxPreference hideFromManagers = (CheckBoxPreference) findPreference("prefHideFromManagers");

        // The builder is filled only while empty, so one mount point is kept: the first in the
        // set's iteration order. A value without "/" or containing "]" falls back to the external
        // storage root, as does any exception.
        try {
            StringBuilder sb = new StringBuilder();
            for (String s : getMountPoints()) {
                if (sb.length() == 0) sb.append(s);
            }
            String extDir = sb.toString();

            if (!extDir.equals("") && extDir.contains("/") && !extDir.contains("]")) {

                // hiddenDir already starts with "/", so a mount point such as "/storage/sdcard1"
                // yields "/storage/sdcard1/.rpt/". Clicks happen only after onCreate returns, so
                // the listeners always see the full path.
                hiddenDir = extDir + hiddenDir;
            } else {
                hiddenDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + hiddenDir;
            }
        } catch (Exception e) {
            hiddenDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + hiddenDir;
        }

        hideFromManagers.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Checked: the hidden path becomes prefChosenDir and any files in the current
                // folder move across. The chosenDir field is left unchanged, so transferToHidden
                // reads it as the source.
                if (hideFromManagers.isChecked()) {
                    dirLabel.setText(resources.getString(R.string.hidden));

                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor prefsEditor = pref.edit();
                    prefsEditor.putString("prefChosenDir", hiddenDir);
                    prefsEditor.commit();

                    File hD = new File(hiddenDir);
                    if (!hD.exists()) {
                        hD.mkdir();
                    }

                    if(listFileNames(chosenDir).size() > 0) {
                        transferToHidden();
                    }
                } else {

                    // Unchecked: the saved visible folder becomes prefChosenDir again, and files
                    // in the hidden folder are moved back into it.
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor prefsEditor = pref.edit();
                    prefsEditor.putString("prefChosenDir", savedDir);
                    prefsEditor.commit();

                    if (savedDir.contains("/.rpt/")) {
                        dirLabel.setText(resources.getString(R.string.hidden));
                    } else {
                        dirLabel.setText(savedDir);
                    }

                    File cD = new File(savedDir);
                    if (!cD.exists()) {
                        cD.mkdir();
                    }

                    File hD = new File(hiddenDir);
                    if (!hD.exists()) {
                        hD.mkdir();
                    }

                    if (listFileNames(hiddenDir).size() > 0) {
                        transferToVisible();
                    }

                }
                return true;
            }
        });


		/* keep screen on? */
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefKeepScreenOn", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        //Interstitial
        this.interstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The listener is attached before loadAd, so onAdLoaded can show the ad as soon as it
        // arrives.
        setupInterstitialListener();
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);
    }

    private void setupInterstitialListener() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the interstitial as soon as it is loaded
                super.onAdLoaded();
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed request is replaced by a new instance with its own request and a newly
                // attached listener, so this retry repeats on each failure.
                super.onAdFailedToLoad(errorCode);

                //re-init ad
                interstitialAd = new InterstitialAd(Preferences.this);
                // set the ad unit ID
                interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                AdRequest adRequest = new AdRequest.Builder().build();

                // Load ads into Interstitial Ads
                interstitialAd.loadAd(adRequest);

                setupInterstitialListener();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdClosed() {
                // After the ad is dismissed, the field is replaced by a newly requested
                // interstitial.
                super.onAdClosed();

                //re-init ad
                interstitialAd = new InterstitialAd(Preferences.this);
                // set the ad unit ID
                interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                AdRequest adRequest = new AdRequest.Builder().build();

                // Load ads into Interstitial Ads
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * Get a list of all filenames in the directory, creating it if missing.
     */
    public ArrayList<String> listFileNames(String directory) {

        // Returns names only, not full paths, and does not descend into subfolders. listFiles
        // yields null for a path that is not a readable folder, which gives an empty list.
        ArrayList<String> recList = new ArrayList<String>();

        File cDirectory = new File(directory);
        if (!cDirectory.exists()){
            cDirectory.mkdir();
        }

        File[] files = cDirectory.listFiles();

        if (files != null && files.length != 0) {
            for (int i = 0; i < files.length; i++) {
                recList.add(files[i].getName());
            }
        }
        return recList;
    }

    /**
     * Sets chosenDir to the default recording folder. This is the local_rec_path string appended
     * to a detected mount point or, if none qualifies or detection throws, to the external storage
     * root.
     */
    private void initChosenDir() {

        try {
            // The first mount point is taken, for example "/storage/sdcard1"; joined, two or more
            // would form a path that cannot exist.
            StringBuilder sb = new StringBuilder();
            for (String s : getMountPoints()) {
                if (sb.length() == 0) sb.append(s);
            }
            String extDir = sb.toString();


            if (!extDir.equals("") && extDir.contains("/") && !extDir.contains("]")) {
                chosenDir = extDir + resources.getString(R.string.local_rec_path);
            } else {
                chosenDir = Environment.getExternalStorageDirectory().getAbsolutePath() + resources.getString(R.string.local_rec_path);
            }
        } catch (Exception e) {
            chosenDir = Environment.getExternalStorageDirectory().getAbsolutePath() + resources.getString(R.string.local_rec_path);
        }

    }

    /**
     * Collects writable external storage mount points from the output of the mount command.
     */
    public static HashSet<String> getMountPoints() {

        // The whole output of the mount command is read into one string, with error output merged
        // in. If the command cannot run, the string stays empty and an empty set is returned.
        String procMounts = "";
        HashSet<String> extDirs = new HashSet<>();

        try {
            Process process = new ProcessBuilder().command("mount")
                    .redirectErrorStream(true).start();
            process.waitFor();
            InputStream is = process.getInputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) != -1) {
                procMounts = procMounts + new String(buffer, 0, count);
            }
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps lines that mention vold, one of the listed file systems and rw, and skips lines
        // containing asec. From each kept line, every token that starts with "/" and does not
        // mention vold is added. For example, "/dev/block/vold/x /storage/sdcard1 vfat rw" adds
        // only "/storage/sdcard1"; the set drops duplicates across lines.
        String[] strMounts = procMounts.split("\n");
        for (String line : strMounts) {
            if (!line.toLowerCase(Locale.US).contains("asec")
                    && line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                for (String token : line.split(" ")) {
                    if (token.startsWith("/")
                            && !token.toLowerCase(Locale.US).contains("vold")) {
                        extDirs.add(token);
                    }
                }
            }
        }
        return extDirs;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On back, the saved language code (default "en") is applied to the base resources before
        // the main activity is started, so that screen is built in that language.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

            Locale locale = new Locale(sp.getString("prefLanguage", "en"));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            startActivity(new Intent(this, AndroidBandGame.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves currently selected directory to shared preferences.
     */
    private void saveChosenDir() {

        // Writes prefChosenDir only; the callers write prefSavedDir themselves.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Preferences.this);
        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putString("prefChosenDir", chosenDir);
        prefsEditor.commit();
    }

    /**
     * Retrieves previously selected directories on start up.
     */
    private void restoreDirs() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Preferences.this);
        // Falls back to the default set by initChosenDir when nothing is stored.
        chosenDir = pref.getString("prefChosenDir", chosenDir);

        // When the current folder is visible, the stored visible folder is used, or the current
        // folder if none is stored. When it is hidden, the visible folder is recomputed as the
        // default path and prefSavedDir is ignored.
        if (!chosenDir.contains("/.rpt/")) {
            savedDir = pref.getString("prefSavedDir", chosenDir);
        } else {
            try {
                StringBuilder sb = new StringBuilder();
                for (String s : getMountPoints()) {
                    if (sb.length() == 0) sb.append(s);
                }
                String extDir = sb.toString();


                if (!extDir.equals("") && extDir.contains("/") && !extDir.contains("]")) {
                    savedDir = extDir + resources.getString(R.string.local_rec_path);
                } else {
                    savedDir = Environment.getExternalStorageDirectory().getAbsolutePath() + resources.getString(R.string.local_rec_path);
                }
            } catch (Exception e) {
                savedDir = Environment.getExternalStorageDirectory().getAbsolutePath() + resources.getString(R.string.local_rec_path);
            }
        }
    }

    /**
     * Copies the whole current folder tree into the hidden folder, then deletes from the source
     * only entries whose names contain .3gp, .mp4 or .amr. It then deletes the source folder,
     * which File.delete removes only if it is empty by then.
     */
    private void transferToHidden() {

        new AsyncTask<String, Void, String>() {

            ProgressDialog progressDialog;

            //Background job
            @Override
            protected String doInBackground(String... arg) {

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                // Remembers the visible folder before moving, so turning hiding off can move
                // recordings back to it.
                if (!chosenDir.contains("/.rpt/")) {
                    SharedPreferences.Editor prefsEditor = pref.edit();
                    prefsEditor.putString("prefSavedDir", chosenDir);
                    prefsEditor.commit();
                }

                // A failed copy leaves the source as it is; any failure returns null, which
                // onTransferDone shows as a failed move.
                try {

                    File src = new File(chosenDir);
                    File dest = new File(hiddenDir);
                    try {
                        FileUtils.copyDirectory(src, dest);

                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }

                    src = new File(chosenDir);
                    if (src.exists()) {
                        String[] filePaths = src.list();
                        for (int i = 0; i < filePaths.length; i++) {

                            // Matching is by substring, so a name such as "take.mp4.bak" is
                            // deleted as well.
                            if (filePaths[i].contains(".3gp") || filePaths[i].contains(".mp4") || filePaths[i].contains(".amr")) {
                                File myFile = new File(chosenDir + "/" + filePaths[i]);
                                myFile.delete();
                            }
                        }
                    }

                    src.delete();
                } catch (Exception e) {
                    return null;
                }

                // An empty string marks success; onTransferDone treats only null as failure.
                return "";
            }

            @Override
            protected void onPostExecute(String result) {

                onTransferDone(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // An indeterminate dialog is shown on the UI thread before the copy starts and is
                // dismissed in onTransferDone.
                progressDialog = ProgressDialog.show(Preferences.this, resources.getString(R.string.trans_rec_toHidden),
                        resources.getString(R.string.please_wait), true);
            }

            protected void onTransferDone(String result) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), resources.getString(result != null ? R.string.success_recs_transferred : R.string.failed_recs_transferred), Toast.LENGTH_SHORT).show();
            }
        }.execute("");
    }

    /**
     * Mirrors transferToHidden in the other direction: it copies the hidden folder tree into
     * savedDir, deletes recording files from the hidden folder, then tries to delete that folder.
     * It does not write preferences; its callers do.
     */
    private void transferToVisible() {

        new AsyncTask<String, Void, String>() {

            ProgressDialog progressDialog;

            //Background job
            @Override
            protected String doInBackground(String... arg) {

                try {
                    File src = new File(hiddenDir);
                    File dest = new File(savedDir);
                    try {
                        FileUtils.copyDirectory(src, dest);

                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }

                    src = new File(hiddenDir);
                    if (src.exists()) {
                        String[] filePaths = src.list();
                        for (int i = 0; i < filePaths.length; i++) {
                            if (filePaths[i].contains(".3gp") || filePaths[i].contains(".mp4") || filePaths[i].contains(".amr")) {
                                File myFile = new File(hiddenDir + "/" + filePaths[i]);
                                myFile.delete();
                            }
                        }
                    }

                    src.delete();
                } catch (Exception e) {
                    return null;
                }

                return "";
            }

            @Override
            protected void onPostExecute(String result) {

                onTransferDone(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressDialog = ProgressDialog.show(Preferences.this, resources.getString(R.string.trans_rec_toVisible),
                        resources.getString(R.string.please_wait), true);
            }

            protected void onTransferDone(String result) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), resources.getString(result != null ? R.string.success_recs_transferred : R.string.failed_recs_transferred), Toast.LENGTH_SHORT).show();
            }
        }.execute("");
    }

    /**
     * Shows the interstitial only once it has finished loading; any exception thrown while showing
     * is swallowed.
     */
    public void showInterstitial() {

        // Show the ad if it's ready.
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds each asset view from the ad_app_install layout, fills it, and registers the ad last.
     * Headline, body, call to action and icon are always set. Price, store and rating are made
     * INVISIBLE, keeping their space, when the ad lacks them.
     */
    private void populateInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());

        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

   /**
    * Does the same binding for a content ad. Only the first image is shown, and the image view
    * keeps its inflated content when the ad has no images. A missing logo is hidden.
    */
   private  void populateContentAd(NativeContentAd ad, NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());

        List<NativeAd.Image> images = ad.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = ad.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

    /**
     * Builds a new AdLoader for the requested native format or formats, replacing nativeAdLoader,
     * and starts one request. Each loaded ad is inflated, populated and appended as a list footer.
     */
    private void loadNativeAds(boolean bIsInstallAd, boolean bIsContentAd) {

        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/1111111111");

        if (bIsInstallAd) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                    populateInstallAd(appInstallAd, adView);
                    listView.addFooterView(adView);
                }
            });
        }

        if (bIsContentAd) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {

                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content, null);
                    populateContentAd(contentAd, adView);
                    listView.addFooterView(adView);
                }
            });
        }

        nativeAdLoader = builder.withAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // A closed native ad triggers a new request on the same loader.
                nativeAdLoader.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Without a network, the install-ad request is repeated without counting an
                // attempt.
                if (!hasNetworkConnection()) {
                    loadNativeAds(true, false);
                } else {

                    // With a network, attempts 0 and 2 try a content ad and attempts 1 and 3 try
                    // an install ad, each raising the count. At 4 the count stays and a banner is
                    // requested. So repeated failures run install, content, install, content,
                    // install, then banner.
                    if (adAttempts == 0 || adAttempts == 2) {
                        loadNativeAds(false, true);
                        adAttempts++;

                    } else if (adAttempts == 1 || adAttempts == 3) {
                        loadNativeAds(true, false);
                        adAttempts++;

                    } else if (adAttempts == 4) {
                        loadBannerAd();


                    }
                }

            }
        }).build();

        nativeAdLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadBannerAd() {

        // Inflates a banner and requests it; the banner joins the list only from onAdLoaded.
        adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                adView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // This is reached with adAttempts at 4. The first banner failure retries the
                // banner and raises the count to 5. The next failure resets it to 0 and restarts
                // the rotation with an install ad.
                if (adAttempts == 5) {
                    adAttempts = 0;
                    loadNativeAds(true, false);
                } else {
                    adView.loadAd(new AdRequest.Builder().build());
                    adAttempts++;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The banner is added to the list only once a request succeeds; a reload removes
                // it first, so it is never added twice.
                listView.removeFooterView(adView);
                listView.addFooterView(adView);
            }
        });
    }

    /**
     * A network that is still connecting counts as available; no active network gives false.
     */
    public boolean hasNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
            return true;
        return false;
    }

}
